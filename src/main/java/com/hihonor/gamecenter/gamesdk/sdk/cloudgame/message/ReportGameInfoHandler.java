/*
 * Converts the cloud game's reply to a game info report into exactly one APICallback call. On
 * state 0 the body is parsed as a MessageStringBean and its message goes to onSuccess. On state 1
 * the body is parsed as an ApiException and its code and message go to onFailure. A body that does
 * not parse, any other state, or a message that does not parse all give onFailure(-1, "").
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

public final class ReportGameInfoHandler implements MessageHandler {
    private final APICallback apiCallback;
    private final CloudGameMessageConverter messageConverter = new CloudGameMessageConverter();

    public ReportGameInfoHandler(APICallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void handleMessage(String message) {
        CloudGameMessage cloudGameMessage = this.messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            int state = cloudGameMessage.getState();
            if (state == 0) {
                SDKLog.INSTANCE.d("ProxyApi", "reportGameInfo success result:" + message);
                String businessBody = cloudGameMessage.getBusinessBody();
                MessageStringBean messageStringBean = (MessageStringBean) JsonUtil.INSTANCE.parse(businessBody, MessageStringBean.class);
                SDKLog.INSTANCE.d("ProxyApi", "reportGameInfo result bean:" + messageStringBean);
                // A success reply whose body does not parse is reported as a failure, not as
                // success with a null message.
                if (messageStringBean != null) {
                    this.apiCallback.onSuccess(messageStringBean.getMessage());
                } else {
                    this.apiCallback.onFailure(-1, "");
                }
            } else if (state != 1) {
                this.apiCallback.onFailure(-1, "");
            } else {
                SDKLog.INSTANCE.d("ProxyApi", "reportGameInfo failure result:" + message);
                String businessBody = cloudGameMessage.getBusinessBody();
                ApiException apiException = (ApiException) JsonUtil.INSTANCE.parse(businessBody, ApiException.class);
                SDKLog.INSTANCE.d("ProxyApi", "reportGameInfo bean:" + apiException);
                // The error code and text come from the reply body when it parses; otherwise -1
                // and "" are used.
                if (apiException != null) {
                    this.apiCallback.onFailure(apiException.getErrorCode(), apiException.getMessage());
                } else {
                    this.apiCallback.onFailure(-1, "");
                }
            }
            // Returning here keeps the fallback failure below only for messages that did not
            // parse.
            return;
        }
        this.apiCallback.onFailure(-1, "");
    }
}
