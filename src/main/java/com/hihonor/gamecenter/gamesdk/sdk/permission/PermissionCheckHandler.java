/*
 * Answers a permission-check request asynchronously. process asks VisibleActivityChecker for an
 * activity, and the reply is sent only when the checker invokes PermissionCheckAction with one.
 * The reply goes through the BlockingHandler callback, carrying a success result and the value
 * true. No response is sent from process itself, so the reply's timing depends on when the checker
 * calls back.
 */
package com.hihonor.gamecenter.gamesdk.sdk.permission;

import android.app.Activity;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.handler.BlockingHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCheckHandler extends BlockingHandler {

    /**
     * Keeps the callback and request so the response can be built later, once an activity arrives.
     * super(1) gives the lambda an arity of one.
     */
    static final class PermissionCheckAction extends Lambda<Unit> implements Function1<Activity, Unit> {
        final BlockingHandler.ResponseCallback callback;
        final Request request;

        PermissionCheckAction(BlockingHandler.ResponseCallback responseCallback, Request request) {
            super(1);
            this.callback = responseCallback;
            this.request = request;
        }

        public final void onActivity(Activity activity) {
            // A null activity throws here and no response is sent. Otherwise the reply is always
            // success with true.
            Intrinsics.checkNotNullParameter(activity, "it");
            this.callback.onResponse(new Response(this.request, ApiException.Companion.getSUCCESS_RESULT(), new MessageBooleanBean(true), null, 8));
        }

        @Override
        public Unit invoke(Activity activity) {
            onActivity(activity);
            return Unit.INSTANCE;
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.sdk.handler.BlockingHandler
    public void process(Request request, BlockingHandler.ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        VisibleActivityChecker.Companion.getInstance().checkActivity(new PermissionCheckAction(callback, request));
    }
}
