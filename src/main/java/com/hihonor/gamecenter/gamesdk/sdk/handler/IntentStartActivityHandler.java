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

import sgcgc2.Result;
import sgcgc2.ResultKt;
import sgcgc2.Unit;
import sgcgc2.sgc2.s49gmc.Function1;
import sgcgc2.sgc2.shngc.Lambda;

/**
 * 接收Intent 启动activity
 */
public final class IntentStartActivityHandler implements RequestHandler {
    private final String tag = "IntentStartActivityHandler";

    @Override
    public Response handle(Request request) {
        request.getMessage().getBundle().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object parcelable = request.getMessage().getBundle()
                .getParcelable("msg_body_data");
        if (!(parcelable instanceof Intent)) {
            parcelable = null;
        }
        Intent intent = (Intent) parcelable;
        if (intent == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("Failed intent start activity "), null, 8, null);
        }
        SDKLog.INSTANCE.d(tag, "startActivity bean =" + intent);
        VisibleActivityChecker.Companion.getInstance().checkActivity(new StartActivityAction(intent, this));
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("Success intent start activity"), null, 8, null);
    }

    /**
     * Starts the intent from the given activity and logs a failure.
     */
    final class StartActivityAction extends Lambda implements Function1 {
        final Intent intent;
        final IntentStartActivityHandler handler;

        @Override
        public Object invoke(Object o) {
            invoke((Activity) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Activity activity) {
            Intent intent = this.intent;
            Object result;
            try {
                Result.Companion companion = Result.Companion;

                activity.startActivity(intent);
                result = Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable e) {
                Result.Companion companion2 = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(e));
            }
            Throwable exception = Result.exceptionOrNull_impl(result);
            if (exception != null) {
                SDKLog.INSTANCE.d(handler.tag, "startActivity Exception  " + exception.getMessage());
            }
        }

        StartActivityAction(Intent intent, IntentStartActivityHandler intentStartActivityHandler) {
            super(1);
            this.intent = intent;
            this.handler = intentStartActivityHandler;
        }
    }
}
