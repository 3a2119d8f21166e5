/*
 * Translates the cloud side's reply to a jump-to-community request into exactly one APICallback
 * call. The message is parsed into a CloudGameMessage. State 0 holds a JumpCommunityResultBean
 * whose error code selects success or a specific failure, while state 1 holds an ApiException that
 * is passed through as is. Every unreadable message, null bean or unknown state becomes
 * NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY. Unlike InitResultHandler, it reports no timings and
 * changes no settings.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;

public final class JumpCommunityResultHandler implements MessageHandler {
    private final APICallback callback;
    private final CloudGameMessageConverter messageConverter;

    public JumpCommunityResultHandler(APICallback apiCallback) {
        this.callback = apiCallback;
        this.messageConverter = new CloudGameMessageConverter();
    }

    @Override
    public void handleMessage(String message) {
        CloudGameMessage cloudGameMessage = messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            switch (cloudGameMessage.getState()) {
                case 0:
                    SDKLog.INSTANCE.d("ProxyApi", "jump to community success result:" + message);
                    String jsonResultBean = cloudGameMessage.getBusinessBody();
                    JumpCommunityResultBean resultBean = JsonUtil.INSTANCE.parse(jsonResultBean, JumpCommunityResultBean.class);
                    SDKLog.INSTANCE.d("ProxyApi", "jump to community result bean:" + resultBean);
                    if (resultBean != null) {
                        // Error code 0 means the jump happened, and the community-not-configured
                        // code gets its own error. Any other non-zero code is reported as jumping
                        // not supported, not passed through.
                        if (resultBean.getErrorCode() == 0) {
                            // onSuccess receives a fixed text, not any field of the result bean.
                            callback.onSuccess("jump to community success");
                            SDKLog.INSTANCE.d("ProxyApi", "jump to community success");
                        } else if (resultBean.getErrorCode() == ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getCode()) {
                            SDKLog.INSTANCE.d("ProxyApi", "community not configured");
                            callback.onFailure(ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getCode(), ErrorCode.NO_GAME_COMMUNITY_CONFIGURED.getMessage());
                        } else {
                            callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
                        }
                    }
                    // Runs only when the body did not parse; a non-null bean was handled above and
                    // falls through to the break.
                    if (resultBean == null) {
                        callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
                        Unit emptyResult = Unit.INSTANCE;
                        break;
                    }
                    break;
                case 1:
                    SDKLog.INSTANCE.d("ProxyApi", "jump to community failure result:" + message);
                    String jsonApiException = cloudGameMessage.getBusinessBody();
                    ApiException apiException = JsonUtil.INSTANCE.parse(jsonApiException, ApiException.class);
                    SDKLog.INSTANCE.d("ProxyApi", "jump to community bean:" + apiException);
                    if (apiException != null) {
                        // The server's own code and message reach the caller here, so codes
                        // outside ErrorCode can appear only on this path.
                        callback.onFailure(apiException.getErrorCode(), apiException.getMessage());
                    }
                    if (apiException == null) {
                        callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
                        Unit emptyResult = Unit.INSTANCE;
                        break;
                    }
                    break;
                // Any state other than 0 or 1 counts as not supported, and the state value is
                // neither logged nor passed on.
                default:
                    callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
                    break;
            }
        } else {
            // An unreadable message gets the same not-supported error as a null bean or unknown
            // state.
            callback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(), ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
        }
    }
}
