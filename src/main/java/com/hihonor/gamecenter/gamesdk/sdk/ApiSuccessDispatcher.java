/*
 * A Kotlin function object that holds an APICallback and relays a MessageStringBean result. invoke
 * takes the bean and posts notifySuccess through MultipleExecutor.runOnUiThread, and that method
 * calls onSuccess with the bean's message string on the UI thread.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiSuccessDispatcher extends Lambda implements Function1 {
    final APICallback callback;

    @Override
    public Object invoke(Object obj) {
        invoke((MessageStringBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        APICallback callback = this.callback;
        MultipleExecutor.runOnUiThread(() -> notifySuccess(callback, it));
    }

    /**
     * This runs inside the posted task and passes only the message text to the callback, not the
     * whole bean.
     */
    private static final void notifySuccess(APICallback callback, MessageStringBean it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "$it");
        callback.onSuccess(it.getMessage());
    }

    ApiSuccessDispatcher(APICallback $callback) {
        super(1);
        this.callback = $callback;
    }
}
