/*
 * Turns the cloud side's reply to a payment request into an IapClient.QuickPayCallback result plus
 * a payment report. State 0 yields a PurchaseResultInfo whose embedded product JSON is parsed a
 * second time into PurchaseProductInfo. State 1 yields an ApiException, and every other outcome
 * builds a local ApiException. Each failure goes through reportPayFailure, which reports and then
 * calls onFail, so each message leads to exactly one onSuccess or onFail.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

import com.hihonor.gamecenter.gamesdk.sdk.cloudproxy.CloudGameReporter;

public final class PayResultHandler implements MessageHandler {
    private final String logTag;
    private final IapClient.QuickPayCallback quickPayCallback;
    private final CloudGameMessageConverter messageConverter;

    public PayResultHandler(IapClient.QuickPayCallback quickPayCallback) {
        this.quickPayCallback = quickPayCallback;
        this.logTag = "LPFRMH";
        this.messageConverter = new CloudGameMessageConverter();
    }

    @Override
    public void handleMessage(String message) {
        // The raw message is logged before parsing, so unreadable replies also appear in the log.
        SDKLog.INSTANCE.d(logTag, "launchPayFlow result:" + message);
        CloudGameMessage cloudGameMessage = messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            switch (cloudGameMessage.getState()) {
                case 0:
                    String businessBody = cloudGameMessage.getBusinessBody();
                    PurchaseResultInfo purchaseResultInfo = JsonUtil.INSTANCE.parse(businessBody, PurchaseResultInfo.class);
                    SDKLog.INSTANCE.d(logTag, "launchPayFlow success bean:" + purchaseResultInfo);
                    // A null PurchaseResultInfo makes the product JSON null here. Any null result
                    // from the second parse then ends in the failure branch below with code
                    // 800010.
                    String json = purchaseResultInfo != null ? purchaseResultInfo.getPurchaseProductInfo() : null;
                    PurchaseProductInfo purchaseProductInfo = JsonUtil.INSTANCE.parse(json, PurchaseProductInfo.class);
                    if (purchaseProductInfo == null) {
                        SDKLog.INSTANCE.d(logTag, "success purchaseProductInfo is null");
                        reportPayFailure(new ApiException(800010, "handle pay result : purchaseProductInfo is null"));
                        return;
                    }
                    // The same product JSON is read again to attach it to the report, with null
                    // replaced by an empty string.
                    String productInfoJson = purchaseResultInfo != null ? purchaseResultInfo.getPurchaseProductInfo() : null;
                    // mask 128: the last report argument takes its default value
                    CloudGameReporter.reportPayOrder$default(CloudGameReporter.INSTANCE, "0", purchaseProductInfo.getOrderId(), purchaseProductInfo.isSandbox(), purchaseProductInfo.getPrice(), purchaseProductInfo.getPayMoney(), purchaseProductInfo.getPurchaseTime(), productInfoJson != null ? productInfoJson : "", null, 128, null);
                    // Success is reported with result code "0" before the callback runs, and
                    // onSuccess receives both the outer result and the parsed product info.
                    quickPayCallback.onSuccess(purchaseResultInfo, purchaseProductInfo);
                    break;
                case 1:
                    SDKLog.INSTANCE.d(logTag, "launchPayFlow fail ");
                    String error = cloudGameMessage.getBusinessBody();
                    ApiException apiException = JsonUtil.INSTANCE.parse(error, ApiException.class);
                    // An unreadable error body is replaced by a local ApiException with code
                    // 80012, the same code used for unknown states and unreadable messages.
                    if (apiException == null) {
                        reportPayFailure(new ApiException(80012, "apiException is null "));
                        return;
                    }
                    reportPayFailure(apiException);
                    break;
                default:
                    SDKLog.INSTANCE.d(logTag, "launchPayFlow fail else businessType is error");
                    reportPayFailure(new ApiException(80012, "businessType is error "));
                    break;
            }
        } else {
            reportPayFailure(new ApiException(80012, "cloudGameMessage is null "));
        }
    }

    /**
     * Reports the failure with the exception's code turned into a string, empty or zero order
     * fields and the exception message. It then passes the same exception to onFail, so the report
     * is made even if the callback throws.
     */
    private void reportPayFailure(ApiException apiException) {
        CloudGameReporter.INSTANCE.reportPayOrder(String.valueOf(apiException.errorCode), "", false, "", "", 0, "", apiException.message);
        quickPayCallback.onFail(apiException);
    }
}
