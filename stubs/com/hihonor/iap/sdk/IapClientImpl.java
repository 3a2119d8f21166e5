// Stand-in for Honor IAP's client, outside code: describes the caller, packs requests and runs the pay flow against
// the local BillingStandIn (which answers unpaid unless a test sets it otherwise).
package com.hihonor.iap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class IapClientImpl implements IapClient {
    private final Context context;

    public IapClientImpl(Context context) {
        this.context = context;
    }

    public static String getCallerInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("packageName", context.getPackageName());
        info.put("appId", Iap.sAppId);
        info.put("cpId", Iap.sCpId);
        return JsonUtil.toJson(info);
    }

    public static Bundle toBundle(Object request) {
        Bundle bundle = new Bundle();
        bundle.putString("message_body_data", JsonUtil.toJson(request));
        return bundle;
    }

    public void launchPayFlow(Activity activity, String source, Object orderIntentReq, QuickPayCallback callback) {
        PurchaseProductInfo productInfo;
        try {
            productInfo = BillingStandIn.INSTANCE.pay(context.getPackageName(), orderIntentReq);
        } catch (BillingStandIn.BillingException e) {
            if (callback != null) {
                callback.onFail(e.apiException);
            }
            return;
        }
        PurchaseResultInfo resultInfo = new PurchaseResultInfo();
        resultInfo.setPurchaseProductInfo(JsonUtil.toJson(productInfo));
        if (callback != null) {
            callback.onSuccess(resultInfo, productInfo);
        }
    }
}
