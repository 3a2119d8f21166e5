/*
 * Builds key-value analytics events for cloud game sessions and hands them to
 * FallbackApiManager.reportData, along with the application context from AppContextProvider. Each
 * public report method fills a fresh LinkedHashMap with its own fields and sends it through
 * reportEvent. reportEvent adds three shared fields, one of them the source string kept in static
 * state by setCloudGameSource. The static companions that take an int mask fill in defaults for
 * each argument whose bit is set, then delegate. In the shown callers every event is sent with the
 * immediate flag true, because a mask of 4 overrides a passed false.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudproxy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.fallback.core.bean.ProductOrderIntentReq;
import com.hihonor.gamecenter.fallback.core.bean.ProductOrderIntentWithPriceReq;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports cloud game analytics events.
 */
public final class CloudGameReporter {

    /**
     * Single shared instance, created in the static initializer; the constructor is private, so
     * callers use this field.
     */
    public static final CloudGameReporter INSTANCE;

    /**
     * Log tag used only when payment request parsing fails.
     */
    private static final String TAG = "CloudGame_ReportManage";

    /**
     * Static, so one value is shared by all reports in the process; every event carries an empty
     * source until setCloudGameSource is called.
     */
    private static String cloudGameSource = "";

    private CloudGameReporter() {
    }

    public final void setCloudGameSource(String source) {
        // Null is rejected here, so reportEvent never writes a null source into an event.
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        cloudGameSource = source;
    }

    /**
     * Fills in defaults chosen by mask bits: bit 2 swaps in a new empty map, and bit 4 forces the
     * immediate flag to true, ignoring the value passed. For example, mask 4 with false sends the
     * given map with the flag true.
     */
    public static void reportEvent$default(CloudGameReporter cloudGameReporter, String eventId, LinkedHashMap linkedHashMap, boolean isRealImmediate, int mask, Object obj) {
        linkedHashMap = (mask & 2) != 0 ? new LinkedHashMap() : linkedHashMap;
        isRealImmediate = (mask & 4) != 0 ? true : isRealImmediate;
        cloudGameReporter.reportEvent(eventId, linkedHashMap, isRealImmediate);
    }

    /**
     * The three common fields are put into the caller's own map, so that map is changed in place
     * and any existing game_type, cloudgame_source or report_source entry is overwritten. The
     * event id, map and flag are then wrapped in an EventBean for delivery.
     */
    public final void reportEvent(String eventId, LinkedHashMap<String, String> eventMap, boolean isRealImmediate) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        eventMap.put("game_type", "cloud");
        eventMap.put("cloudgame_source", cloudGameSource);
        eventMap.put("report_source", "sdk_cloud_game");
        FallbackApiManager fallbackApiManager = FallbackApiManager.INSTANCE;
        // The context is read from the provider on each call rather than stored.
        Context sAppContext = AppContextProvider.INSTANCE.getSAppContext();
        EventBean eventBean = new EventBean(eventId, eventMap, isRealImmediate);
        fallbackApiManager.reportData(sAppContext, eventBean);
    }

    public final void reportStart() {
        // Mask 4 replaces the false argument, so the start event goes out immediately with only
        // the common fields.
        reportEvent$default(this, "8812003107", new LinkedHashMap(), false, 4, null);
    }

    public static void reportTimeConsuming$default(CloudGameReporter cloudGameReporter, long timeConsuming, int errorCode, String msg, int mask, Object obj) {
        // Bit 2 defaults the error code to 0 and bit 4 defaults the message to null; the time
        // value is always taken as given.
        cloudGameReporter.reportTimeConsuming(timeConsuming, (mask & 2) != 0 ? 0 : errorCode, (mask & 4) != 0 ? null : msg);
    }

    /**
     * Numbers are stored as decimal strings, so 1500 and -1 become "1500" and "-1". A null or
     * empty message leaves out the msg key entirely rather than storing an empty value.
     */
    public final void reportTimeConsuming(long timeConsuming, int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("time_consuming", String.valueOf(timeConsuming));
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(msg)) {
            linkedHashMap.put("msg", msg.toString());
        }
        // This report passes true directly instead of relying on the mask path.
        reportEvent("8812003131", linkedHashMap, true);
    }

    public final void reportMessage(int messageCode, String businessType, String messageId, String type) {
        // Each of the three strings is rejected if null, so none of these keys can hold null in
        // the event.
        Intrinsics.checkNotNullParameter(businessType, "businessType");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(type, "type");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("message_code", String.valueOf(messageCode));
        linkedHashMap.put("business_type", businessType);
        linkedHashMap.put("message_id", messageId);
        linkedHashMap.put("type", type);
        reportEvent$default(this, "8812000042", linkedHashMap, false, 4, null);
    }

    public final void reportMmsError(int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(msg)) {
            linkedHashMap.put("msg", msg.toString());
        }
        // The version code is looked up on every call; a missing package shows up as "0".
        linkedHashMap.put("mms_app_version_code", String.valueOf(getHonorIdVersionCode(AppContextProvider.INSTANCE.getSAppContext())));
        reportEvent$default(this, "8812000038", linkedHashMap, false, 4, null);
    }

    /**
     * Returns the int versionCode of the hard-coded package, or 0 when InstallHelper returns no
     * PackageInfo.
     */
    private final int getHonorIdVersionCode(Context context) {
        PackageInfo packageInfo = InstallHelper.INSTANCE.getPackageInfo(context, "com.hihonor.id");
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    /**
     * Omitted JSON arguments default to empty strings, which reportPaymentPullUp treats like null
     * and does not parse.
     */
    public static void reportPaymentPullUp$default(CloudGameReporter cloudGameReporter, String errorCode, String orderIntentJson, String orderIntentWithPriceJson, int mask, Object obj) {
        if ((mask & 2) != 0) {
            orderIntentJson = "";
        }
        if ((mask & 4) != 0) {
            orderIntentWithPriceJson = "";
        }
        cloudGameReporter.reportPaymentPullUp(errorCode, orderIntentJson, orderIntentWithPriceJson);
    }

    /**
     * Flattens one or both order request JSON strings into event fields. When both parse, the
     * second block runs last and overwrites the shared keys productType, productId, bizOrderNo,
     * developerPayload and needSandboxTest, so the priced request wins. For example, productId "a"
     * then "b" reports "b". Text fields are added only when non-empty, while productType, price
     * and needSandboxTest are always added as strings once a request parses.
     */
    public final void reportPaymentPullUp(String errorCode, String orderIntentJson, String orderIntentWithPriceJson) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("error_code", errorCode);
        try {
            if (!TextUtils.isEmpty(orderIntentJson)) {
                ProductOrderIntentReq productOrderIntentReq = (ProductOrderIntentReq) JsonUtil.INSTANCE.parse(orderIntentJson, ProductOrderIntentReq.class);
                // A null parse result adds no order fields and is not treated as an error.
                if (productOrderIntentReq != null) {
                    linkedHashMap.put("productType", String.valueOf(productOrderIntentReq.getProductType()));
                    if (!TextUtils.isEmpty(productOrderIntentReq.getProductId())) {
                        String productId = productOrderIntentReq.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                        linkedHashMap.put("productId", productId);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentReq.getBizOrderNo())) {
                        String bizOrderNo = productOrderIntentReq.getBizOrderNo();
                        Intrinsics.checkNotNullExpressionValue(bizOrderNo, "it.bizOrderNo");
                        linkedHashMap.put("bizOrderNo", bizOrderNo);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentReq.getDeveloperPayload())) {
                        String developerPayload = productOrderIntentReq.getDeveloperPayload();
                        Intrinsics.checkNotNullExpressionValue(developerPayload, "it.developerPayload");
                        linkedHashMap.put("developerPayload", developerPayload);
                    }
                    linkedHashMap.put("needSandboxTest", String.valueOf(productOrderIntentReq.getNeedSandboxTest()));
                }
            }
            if (!TextUtils.isEmpty(orderIntentWithPriceJson)) {
                ProductOrderIntentWithPriceReq productOrderIntentWithPriceReq = (ProductOrderIntentWithPriceReq) JsonUtil.INSTANCE.parse(orderIntentWithPriceJson, ProductOrderIntentWithPriceReq.class);
                if (productOrderIntentWithPriceReq != null) {
                    linkedHashMap.put("productType", String.valueOf(productOrderIntentWithPriceReq.getProductType()));
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getProductId())) {
                        String productId = productOrderIntentWithPriceReq.getProductId();
                        Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                        linkedHashMap.put("productId", productId);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getCurrency())) {
                        String currency = productOrderIntentWithPriceReq.getCurrency();
                        Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
                        linkedHashMap.put("currency", currency);
                    }
                    linkedHashMap.put("price", String.valueOf(productOrderIntentWithPriceReq.getPrice()));
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getProductName())) {
                        String productName = productOrderIntentWithPriceReq.getProductName();
                        Intrinsics.checkNotNullExpressionValue(productName, "it.productName");
                        linkedHashMap.put("productName", productName);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getProductDesc())) {
                        String productDesc = productOrderIntentWithPriceReq.getProductDesc();
                        Intrinsics.checkNotNullExpressionValue(productDesc, "it.productDesc");
                        linkedHashMap.put("productDesc", productDesc);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getBizOrderNo())) {
                        String bizOrderNo = productOrderIntentWithPriceReq.getBizOrderNo();
                        Intrinsics.checkNotNullExpressionValue(bizOrderNo, "it.bizOrderNo");
                        linkedHashMap.put("bizOrderNo", bizOrderNo);
                    }
                    if (!TextUtils.isEmpty(productOrderIntentWithPriceReq.getDeveloperPayload())) {
                        String developerPayload = productOrderIntentWithPriceReq.getDeveloperPayload();
                        Intrinsics.checkNotNullExpressionValue(developerPayload, "it.developerPayload");
                        linkedHashMap.put("developerPayload", developerPayload);
                    }
                    linkedHashMap.put("needSandboxTest", String.valueOf(productOrderIntentWithPriceReq.getNeedSandboxTest()));
                }
            }
        } catch (Throwable exception) {
            // A parse or getter failure is only logged. The event is still sent below with
            // error_code and whatever fields were added before the failure.
            SDKLog.INSTANCE.e(TAG, "paymentPullUp-> " + exception);
        }
        reportEvent$default(this, "8812003134", linkedHashMap, false, 4, null);
    }

    public static void reportPayOrder$default(CloudGameReporter cloudGameReporter, String errorCode, String payOrderId, Boolean isSuccess, String price, String payMoney, long finishTime, String purchaseProductInfo, String msg, int mask, Object obj) {
        // Only bit 128, the eighth argument, has a default: the message becomes null, which leaves
        // msg out of the event.
        cloudGameReporter.reportPayOrder(errorCode, payOrderId, isSuccess, price, payMoney, finishTime, purchaseProductInfo, (mask & 128) != 0 ? null : msg);
    }

    public final void reportPayOrder(String errorCode, String payOrderId, Boolean isSuccess, String price, String payMoney, long finishTime, String purchaseProductInfo, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // LinkedHashMap accepts null values, so a null errorCode, price or payMoney is stored as
        // null rather than skipped.
        linkedHashMap.put("error_code", errorCode);
        linkedHashMap.put("pay_order_price", price);
        // A null order id is reported as an empty string instead of a null value.
        if (payOrderId == null) {
            payOrderId = "";
        }
        linkedHashMap.put("pay_order_id", payOrderId);
        linkedHashMap.put("pay_order_money", payMoney);
        // The raw long is written as a decimal string with no date formatting.
        linkedHashMap.put("pay_order_finish_time", String.valueOf(finishTime));
        if (!TextUtils.isEmpty(msg)) {
            linkedHashMap.put("msg", msg.toString());
        }
        reportEvent$default(this, "8812003135", linkedHashMap, false, 4, null);
    }

    static {
        // Created when the class is initialized, so INSTANCE exists before any report call.
        INSTANCE = new CloudGameReporter();
    }
}
