// Stand-in for the Honor IAP billing service (a host that is not here): it answers unpaid. Every pay flow fails with
// ORDER_STATE_FAILED and nothing is owned; only a test's own call to setPaid(true) lets a pay flow finish, which
// records the purchase until it is consumed. It holds no key and verifies nothing.
package com.hihonor.iap.sdk;

import android.os.Bundle;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductInfoResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;
import com.hihonor.iap.sdk.utils.CountryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingStandIn {
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;
    public static final int ORDER_NOT_SUPPORTED = 60056;

    public static final BillingStandIn INSTANCE = new BillingStandIn();

    private boolean paid;
    private final List<PurchaseProductInfo> owned = new ArrayList<>();

    private BillingStandIn() {
    }

    /** For tests only: lets pay flows finish (true) or go back to answering unpaid (false, which also clears purchases). */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
        if (!paid) {
            owned.clear();
        }
    }

    synchronized PurchaseProductInfo pay(String packageName, Object orderIntentReq) throws BillingException {
        if (!paid) {
            throw new BillingException(new ApiException(ORDER_STATE_FAILED, "payment not completed"));
        }
        String productId = orderIntentReq instanceof ProductOrderIntentReq
                ? ((ProductOrderIntentReq) orderIntentReq).getProductId()
                : orderIntentReq instanceof ProductOrderIntentWithPriceReq
                        ? ((ProductOrderIntentWithPriceReq) orderIntentReq).getProductId() : null;
        PurchaseProductInfo info = new PurchaseProductInfo();
        info.setOrderId(UUID.randomUUID().toString());
        info.setProductId(productId);
        info.setPurchaseToken(packageName + "." + UUID.randomUUID());
        info.setSandbox(false);
        info.setPrice("");
        info.setPayMoney("");
        info.setPurchaseTime(System.currentTimeMillis());
        owned.add(info);
        return info;
    }

    void handle(TaskApiCall<?> call) {
        ApiException error = null;
        Serializable result = null;
        synchronized (this) {
            String eventType = call.getRequestBody().getEventType();
            switch (eventType) {
                case "msg_get_owned_purchased":
                case "msg_get_owned_purchase_record":
                    OwnedPurchasesResult purchases = new OwnedPurchasesResult();
                    for (PurchaseProductInfo info : owned) {
                        PurchaseResultInfo resultInfo = new PurchaseResultInfo();
                        resultInfo.setPurchaseProductInfo(JsonUtil.toJson(info));
                        purchases.getPurchaseList().add(resultInfo);
                    }
                    result = purchases;
                    break;
                case "msg_consume_product":
                    ConsumeReq req = JsonUtil.fromJson(body(call), ConsumeReq.class);
                    PurchaseProductInfo consumed = null;
                    for (PurchaseProductInfo info : owned) {
                        if (req != null && info.getPurchaseToken().equals(req.getPurchaseToken())) {
                            consumed = info;
                        }
                    }
                    if (consumed == null) {
                        error = new ApiException(ORDER_PRODUCT_NOT_OWNED, "product not owned");
                    } else {
                        owned.remove(consumed);
                        ConsumeResult consumeResult = new ConsumeResult();
                        consumeResult.setPurchaseToken(consumed.getPurchaseToken());
                        result = consumeResult;
                    }
                    break;
                case "msg_get_product_info":
                    result = new ProductInfoResult();
                    break;
                case "msg_check_env_ready":
                    IsEnvReadyResult envReady = new IsEnvReadyResult();
                    envReady.setEnvStatus(1);
                    envReady.setCountry(CountryUtils.INSTANCE.getGrsCountryCode());
                    result = envReady;
                    break;
                case "msg_cancel_subscription_product":
                    error = new ApiException(ORDER_PRODUCT_NOT_OWNED, "no subscription owned");
                    break;
                default:
                    error = new ApiException(ORDER_NOT_SUPPORTED, "unknown event " + eventType);
                    break;
            }
        }
        Bundle bundle = new Bundle();
        if (result != null) {
            bundle.putSerializable("message_body_data", result);
        }
        call.onResponse(call.getContext(), error != null ? error : new ApiException(0), bundle);
    }

    private static String body(TaskApiCall<?> call) {
        Bundle body = call.getRequestBody().getBody();
        return body == null ? null : body.getString("message_body_data");
    }

    static final class BillingException extends Exception {
        final ApiException apiException;

        BillingException(ApiException apiException) {
            super(apiException.message);
            this.apiException = apiException;
        }
    }
}
