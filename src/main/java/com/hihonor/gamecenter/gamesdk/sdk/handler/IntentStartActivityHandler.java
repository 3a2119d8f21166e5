/*
 * Takes an Intent from the request body and hands a start action to VisibleActivityChecker, which
 * calls it back with an Activity to launch from. The reply is built as soon as the action is
 * handed over. A success reply therefore means only that the Intent was parsed, not that an
 * activity started. Launch errors are only logged inside StartActivityAction.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 接收Intent 启动activity
 */
public final class IntentStartActivityHandler implements RequestHandler {
    private final String tag = "IntentStartActivityHandler";

    @Override
    public Response handle(Request request) {
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object parcelable = request.getMessage().getBody()
                .getParcelable("msg_body_data");
        // A non-Intent value or a missing key becomes null and produces a parse-error reply.
        if (!(parcelable instanceof Intent)) {
            parcelable = null;
        }
        Intent intent = (Intent) parcelable;
        if (intent == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("Failed intent start activity "), null, 8);
        }
        SDKLog.INSTANCE.d(tag, "startActivity bean =" + intent);
        // The action keeps the Intent and this handler, and it uses the handler's tag when it
        // logs.
        VisibleActivityChecker.Companion.getInstance().checkActivity(new StartActivityAction(intent, this));
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("Success intent start activity"), null, 8);
    }

    /**
     * Starts the intent from the given activity and logs a failure.
     */
    final class StartActivityAction extends Lambda implements Function1 {
        final Intent intent;
        final IntentStartActivityHandler handler;

        /**
         * This is the generic Function1 entry point. It casts its argument to Activity, so any
         * other argument type throws ClassCastException, and it returns Unit as the Kotlin
         * function type expects.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Activity) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Activity activity) {
            Intent intent = this.intent;
            // Any Throwable from startActivity is logged and swallowed, so it never reaches
            // whoever invoked the callback.
            try {
                activity.startActivity(intent);
            } catch (Throwable exception) {
                SDKLog.INSTANCE.d(handler.tag, "startActivity Exception  " + exception.getMessage());
            }
        }

        StartActivityAction(Intent intent, IntentStartActivityHandler intentStartActivityHandler) {
            // The arity passed to Lambda is 1, which matches Function1.
            super(1);
            this.intent = intent;
            this.handler = intentStartActivityHandler;
        }
    }
}
