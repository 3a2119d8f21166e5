/*
 * Sits between the purchase client and the game's quick-pay callback, and is what the dispatcher's
 * quick-pay methods use. Each outcome goes first to GcJointDispatcher.reportPayFinishFor as a
 * pay-finish record, then unchanged to the wrapped callback when one exists.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

// Reports the payment result, then passes it on to the game's callback.
public final class PayResultForwarder implements IapClient.QuickPayCallback {
    final IapClient.QuickPayCallback delegate;

    /**
     * The callback may be null; both result methods check for that before forwarding.
     */
    PayResultForwarder(IapClient.QuickPayCallback quickPayCallback) {
        this.delegate = quickPayCallback;
    }

    @Override
    public void onSuccess(PurchaseResultInfo purchaseResultInfo, PurchaseProductInfo purchaseProductInfo) {
        // Success is reported with code "0" and the order id, sandbox flag, price, pay money and
        // purchase time from purchaseProductInfo, which therefore must not be null.
        GcJointDispatcher.reportPayFinishFor(GcJointDispatcher.instance, "0", purchaseProductInfo.getOrderId(), purchaseProductInfo.isSandbox(), purchaseProductInfo.getPrice(), purchaseProductInfo.getPayMoney(), purchaseProductInfo.getPurchaseTime(), purchaseResultInfo.getPurchaseProductInfo());
        IapClient.QuickPayCallback quickPayCallback = this.delegate;
        if (quickPayCallback != null) {
            quickPayCallback.onSuccess(purchaseResultInfo, purchaseProductInfo);
        }
    }

    @Override
    public void onFail(ApiException apiException) {
        GcJointDispatcher gcJointDispatcher = GcJointDispatcher.instance;
        // A null exception gives the text "null", because the Integer is null and String.valueOf
        // turns a null object into "null".
        String valueOf = String.valueOf(apiException != null ? Integer.valueOf(apiException.errorCode) : null);
        Boolean bool = false;
        // Failures carry no order details, so empty strings, false and a zero time fill those
        // fields.
        GcJointDispatcher.reportPayFinishFor(gcJointDispatcher, valueOf, "", bool, "", "", 0, "");
        IapClient.QuickPayCallback quickPayCallback = this.delegate;
        if (quickPayCallback != null) {
            quickPayCallback.onFail(apiException);
        }
    }
}
