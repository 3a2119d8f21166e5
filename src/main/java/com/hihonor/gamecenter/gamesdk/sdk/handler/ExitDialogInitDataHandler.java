/*
 * Reads a MessageStringBean from the request body, stores its message as the channel id in
 * AppSettings and replies with the success result. If the body holds no such bean, nothing is
 * stored and a parse-error response is returned instead.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/**
 * 页面结束退出对话框是否需要显示传递的数据
 */
public final class ExitDialogInitDataHandler implements RequestHandler {
    @Override
    public Response handle(Request request) {
        // The class loader is set before getParcelable so the Bundle can find the
        // MessageStringBean class when it unmarshals the value.
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        // A missing key and a value of another type both become null here and take the error path
        // below.
        if (!(parcelable instanceof MessageStringBean)) {
            parcelable = null;
        }

        MessageStringBean bean = (MessageStringBean) parcelable;
        if (bean == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("exit game dialog init data"), null, 8);
        }

        // Overwrites any channel id that was stored earlier.
        AppSettings.INSTANCE.setChannelId(bean.getMessage());
        // Logs the stored channel id and the cloud flag, which the message labels isLogin.
        SDKLog.INSTANCE.d("ExitDialogInitDataHandler", "exitDialogData=" + AppSettings.INSTANCE.getChannelId() + ",isLogin=" + AppSettings.INSTANCE.isCloudEnabled());
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("exit game data"), null, 8);
    }
}
