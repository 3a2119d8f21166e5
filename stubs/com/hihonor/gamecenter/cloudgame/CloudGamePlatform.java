// Stand-in for the cloud-game platform (a host that isn't here): the game runs "on cloud", and each request message
// the SDK sends is answered with the response message of the same business type (CloudGameResponseMessageConverter),
// the way the Game Center on the cloud answers: init logs in the cloud player (an account of this platform), a role
// report and the community jump succeed, and the IAP requests go to Honor IAP on the cloud (the local billing
// stand-in, which answers unpaid).
package com.hihonor.gamecenter.cloudgame;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.gamecenter.cloudgame.data.BusinessParameters;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameResponseMessageConverter;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpCommunityResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.IapClientImpl;
import com.hihonor.iap.sdk.IapTaskExecutor;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.task.IAPApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class CloudGamePlatform implements CloudGame, CloudGameFactory {
    private final CloudGameResponseMessageConverter converter = new CloudGameResponseMessageConverter();
    private final Context context;
    private final String openId = UUID.randomUUID().toString().replace("-", "");
    private final String unionId = UUID.randomUUID().toString().replace("-", "");
    private final String token = UUID.randomUUID().toString();
    private Receiver receiver;
    private volatile boolean runOnCloud = true;

    public CloudGamePlatform(Context context) {
        this.context = context;
    }

    @Override
    public CloudGame create() {
        return this;
    }

    @Override
    public boolean isRunOnCloud() {
        return runOnCloud;
    }

    /** For tests only: the game leaves the cloud (false), as when the same build runs on a phone. */
    public void setRunOnCloud(boolean runOnCloud) {
        this.runOnCloud = runOnCloud;
    }

    @Override
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void sendMessage(String message) {
        CloudGameMessage request = converter.parseCloudGameMessage(message);
        if (request == null || request.getState() != CloudGameMessage.REQUEST) {
            return;
        }
        String type = converter.convertToBusinessType(request);
        BusinessParameters parameters = request.getBusinessParameters();
        String messageId = parameters == null || parameters.getMessageId() == null ? "" : parameters.getMessageId();
        switch (type) {
            case "server_init":
                reply(type, CloudGameMessage.SUCCESS_RESPONSE, new ResultBean(account(), null, 0, token, false, false,
                        false, false, 0, false, unionId, "", ApiException.Companion.getSUCCESS_RESULT(), false, "", 0),
                        messageId);
                break;
            case "server_report_game_info":
                reply(type, CloudGameMessage.SUCCESS_RESPONSE, new MessageStringBean("report success"), messageId);
                break;
            case "server_jump_community":
                reply(type, CloudGameMessage.SUCCESS_RESPONSE, new JumpCommunityResultBean(0), messageId);
                break;
            case "msg_pms_launch_pay_flow":
            case "msg_price_launch_pay_flow":
                Object order = JsonUtil.INSTANCE.parse(request.getBusinessBody(), "msg_pms_launch_pay_flow".equals(type)
                        ? ProductOrderIntentReq.class : ProductOrderIntentWithPriceReq.class);
                new IapClientImpl(context).launchPayFlow(null, "sdk_cloud", order, new IapClient.QuickPayCallback() {
                    @Override
                    public void onSuccess(PurchaseResultInfo result, PurchaseProductInfo productInfo) {
                        reply(type, CloudGameMessage.SUCCESS_RESPONSE, result, messageId);
                    }

                    @Override
                    public void onFail(com.hihonor.iap.framework.data.ApiException e) {
                        reply(type, CloudGameMessage.FAILURE_RESPONSE, e, messageId);
                    }
                });
                break;
            default:
                Bundle body = new Bundle();
                body.putString("message_body_data", request.getBusinessBody());
                IapTaskExecutor.getInstance().execute(new IAPApiTask<Object>(context,
                                new IapMessage(type, IapClientImpl.getCallerInfo(context), body)))
                        .addOnSuccessListener(result -> reply(type, CloudGameMessage.SUCCESS_RESPONSE, result, messageId))
                        .addOnFailureListener(e -> reply(type, CloudGameMessage.FAILURE_RESPONSE, e, messageId));
                break;
        }
    }

    private String account() {
        try {
            return new JSONObject().put("openid", openId).put("unionId", unionId).put("token", token)
                    .put("isAdult", "1").put("displayName", "cloud player").put("headPictureURL", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void reply(String type, int state, Object bean, String messageId) {
        Receiver target = receiver;
        if (target != null) {
            target.onMessage(converter.convertSDKBeanToMessage(type, state, bean, openId, token, unionId, "",
                    context.getPackageName(), "", "", "", "", messageId));
        }
    }
}
