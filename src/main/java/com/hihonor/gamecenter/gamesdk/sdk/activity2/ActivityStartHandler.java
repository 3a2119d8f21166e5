package com.hihonor.gamecenter.gamesdk.sdk.activity2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/**
 * Starts the core's DialogActivity (the component named by the request) for the dialog task queue whose key it
 * carries.
 */
public final class ActivityStartHandler implements RequestHandler {
    private final String tag = "ActivityStartHandler";

    @Override
    public Response handle(Request request) {
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        DialogActivityBean bean = parcelable instanceof DialogActivityBean ? (DialogActivityBean) parcelable : null;
        if (bean == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("Failed start dialog activity"), null, 8);
        }
        Context context = AppContextProvider.INSTANCE.getSAppContext();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(bean.getPackageName(), bean.getActivityName()));
        intent.putExtra(Constants.CORE_ACTIVITY_INTENT_TASK_QUEUE_KEY, bean.getTaskQueueKey());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            SDKLog.INSTANCE.e(tag, "start dialog activity failed: " + e.getMessage());
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_INTERNAL_ERROR, String.valueOf(e.getMessage())),
                    new MessageStringBean("Failed start dialog activity"), null, 8);
        }
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("Success start dialog activity"), null, 8);
    }
}
