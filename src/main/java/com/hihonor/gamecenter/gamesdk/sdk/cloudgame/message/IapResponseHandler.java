/*
 * Turns one cloud game reply to an IAP request into exactly one onResponse call on the task call
 * this handler was built with. On state 0, the message code decides which result bean the body is
 * parsed into. That bean goes into a Bundle under "message_body_data" and is sent with a zero-code
 * ApiException. On state 1 the body itself is parsed as an ApiException and passed on with a null
 * bundle. Any other state, an unparseable body or an unparseable message gives code 80012 with a
 * short reason text and a null bundle.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import android.os.Bundle;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.cloudgame.data.CloudMessageType;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductInfoResult;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

import java.io.Serializable;

public final class IapResponseHandler implements MessageHandler {
    /**
     * The pending request whose context is passed back and whose onResponse receives every outcome
     * of this handler.
     */
    private final TaskApiCall<?> apiCall;
    private final CloudGameMessageConverter messageConverter = new CloudGameMessageConverter();
    private final String TAG = "IAPRMH";

    public IapResponseHandler(TaskApiCall<?> taskApiCall) {
        this.apiCall = taskApiCall;
    }

    @Override
    public void handleMessage(String message) {
        SDKLog.INSTANCE.d(this.TAG, "IAPResponse result:" + message);
        CloudGameMessage cloudGameMessage = this.messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            int state = cloudGameMessage.getState();
            if (state == 0) {
                SDKLog.INSTANCE.d(this.TAG, "IAPResponse success ");
                // If the message code matches none of the branches below, this bundle stays empty
                // but success is still reported.
                Bundle bundle = new Bundle();
                int messageCode = cloudGameMessage.getMessageCode();
                if (messageCode == CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_RESPONSE.getCode()) {
                    String businessBody = cloudGameMessage.getBusinessBody();
                    bundle.putSerializable("message_body_data", (Serializable) JsonUtil.INSTANCE.parse(businessBody, ConsumeResult.class));
                } else if (messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE.getCode()) {
                    String businessBody = cloudGameMessage.getBusinessBody();
                    bundle.putSerializable("message_body_data", (Serializable) JsonUtil.INSTANCE.parse(businessBody, OwnedPurchasesResult.class));
                } else if (messageCode == CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE.getCode()) {
                    String businessBody = cloudGameMessage.getBusinessBody();
                    bundle.putSerializable("message_body_data", (Serializable) JsonUtil.INSTANCE.parse(businessBody, ProductInfoResult.class));
                } else if (messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE.getCode()) {
                    String businessBody = cloudGameMessage.getBusinessBody();
                    bundle.putSerializable("message_body_data", (Serializable) JsonUtil.INSTANCE.parse(businessBody, OwnedPurchasesResult.class));
                } else {
                    CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE.getCode();
                }
                TaskApiCall<?> taskApiCall = this.apiCall;
                // Code 0 marks success. The parsed bean, which is null if the body did not parse,
                // goes into the bundle.
                taskApiCall.onResponse(taskApiCall.getContext(), new ApiException(0), bundle);
            } else if (state != 1) {
                SDKLog.INSTANCE.d(this.TAG, "state is error");
                TaskApiCall<?> taskApiCall = this.apiCall;
                // Any state other than 0 or 1 is reported with code 80012 and no payload.
                taskApiCall.onResponse(taskApiCall.getContext(), new ApiException(80012, "state is error"), null);
            } else {
                SDKLog.INSTANCE.d(this.TAG, "IAPResponse fail ");
                String businessBody = cloudGameMessage.getBusinessBody();
                // On failure the body carries the error. If the body does not parse, the code
                // below substitutes 80012 so the caller still receives a response.
                ApiException apiException = (ApiException) JsonUtil.INSTANCE.parse(businessBody, ApiException.class);
                if (apiException == null) {
                    TaskApiCall<?> taskApiCall = this.apiCall;
                    taskApiCall.onResponse(taskApiCall.getContext(), new ApiException(80012, "apiException is null"), null);
                    return;
                }
                TaskApiCall<?> taskApiCall = this.apiCall;
                taskApiCall.onResponse(taskApiCall.getContext(), apiException, null);
            }
        } else {
            // An unparseable message still completes the call with code 80012, so the request is
            // not left waiting.
            SDKLog.INSTANCE.d(this.TAG, "cloudGameMessage is null");
            TaskApiCall<?> taskApiCall = this.apiCall;
            taskApiCall.onResponse(taskApiCall.getContext(), new ApiException(80012, "cloudGameMessage is null"), null);
        }
    }
}
