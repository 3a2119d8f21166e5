package com.hihonor.gamecenter.gamesdk.sdk.cloudproxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.hihonor.gamecenter.cloudgame.CloudGame;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameRequestMessageConverter;
import com.hihonor.gamecenter.cloudgame.data.CloudMessageType;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.InitResultHandler;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.JumpCommunityResultHandler;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.MessageDispatcher;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.MessageHandler;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.PayResultHandler;
import com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message.ReportGameInfoHandler;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.gamecenter.gcjointsdk.sdk.AppParams;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.IapClientImpl;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductInfoReq;
import com.hihonor.iap.sdk.bean.ProductInfoResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.task.IAPApiTask;

/**
 * GCJointSdk's path when the game runs on the cloud platform: each call becomes a request message on the
 * CloudGame channel (MessageDispatcher), whose response message the matching handler turns into the callback.
 * The IAP calls go the same way through IapProxyApi.
 */
public final class CloudGameProxy {
    private static final String TAG = "CloudGameProxy";
    private static final String SDK_VERSION_NAME = "2.0.15.301";
    private static final String SDK_VERSION_CODE = "20015301";

    private final MessageDispatcher messageDispatcher;
    private final IapProxyApi iapProxyApi;
    private final CloudGameRequestMessageConverter messageConverter = new CloudGameRequestMessageConverter();

    public CloudGameProxy(CloudGame cloudGame) {
        this.messageDispatcher = new MessageDispatcher(cloudGame);
        this.iapProxyApi = new IapProxyApi(cloudGame);
        this.iapProxyApi.setMessageDispatcher(messageDispatcher);
    }

    public void init(AppParams appParams, int cloudSwitch, boolean localSwitch, APICallback apiCallback) {
        SDKLog.INSTANCE.i(TAG, "init on cloud");
        CloudGameReporter.INSTANCE.reportStart();
        String appId = appParams.appId;
        String sanBoxToken = appParams.sanBoxToken;
        InitParamsBean bean = new InitParamsBean(appParams.enableLog, appId == null ? "" : appId,
                sanBoxToken == null ? "" : sanBoxToken, false, Integer.parseInt(SDK_VERSION_CODE), openId(), token(),
                AppSettings.INSTANCE.isDebugMode(), AppSettings.INSTANCE.isAnalyticsEnabled(),
                AppSettings.INSTANCE.isFloatWindowEnabled(), AppSettings.INSTANCE.isReportEnabled(), cloudSwitch,
                localSwitch, appParams.isNeedProfile, 0);
        send(CloudMessageType.GCSDK_INIT_REQUEST, bean, new InitResultHandler(apiCallback));
    }

    public void reportGameInfo(UserGameInfoParam userGameInfoParam, APICallback apiCallback) {
        UserGameInfoBean bean = JsonUtil.INSTANCE.parse(JsonUtil.INSTANCE.toJson(userGameInfoParam),
                UserGameInfoBean.class);
        send(CloudMessageType.GCSDK_REPORT_DATA_REQUEST, bean, new ReportGameInfoHandler(apiCallback));
    }

    public void jumpToCommunity(APICallback apiCallback) {
        send(CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_REQUEST, "", new JumpCommunityResultHandler(apiCallback));
    }

    public Task<ConsumeResult> consumeProduct(ConsumeReq req) {
        return iapProxyApi.sendRequest(iapTask("msg_consume_product", IapClientImpl.toBundle(req)), req);
    }

    public Task<OwnedPurchasesResult> getOwnedPurchases(OwnedPurchasesReq req) {
        return iapProxyApi.sendRequest(iapTask("msg_get_owned_purchased", IapClientImpl.toBundle(req)), req);
    }

    public Task<OwnedPurchasesResult> getOwnedPurchaseRecords(OwnedPurchasesReq req) {
        return iapProxyApi.sendRequest(iapTask("msg_get_owned_purchase_record", IapClientImpl.toBundle(req)), req);
    }

    public Task<ProductInfoResult> getProductInfo(ProductInfoReq req) {
        return iapProxyApi.sendRequest(iapTask("msg_get_product_info", IapClientImpl.toBundle(req)), req);
    }

    public Task<IsEnvReadyResult> checkEnvReady() {
        return iapProxyApi.sendRequest(iapTask("msg_check_env_ready", new Bundle()), "");
    }

    public Task<Object> cancelSubscription(CancelSubscriptionResultReq req) {
        return iapProxyApi.sendRequest(iapTask("msg_cancel_subscription_product", IapClientImpl.toBundle(req)), req);
    }

    public void launchPayFlow(Activity activity, ProductOrderIntentReq intentReq,
            IapClient.QuickPayCallback quickPayCallback) {
        CloudGameReporter.INSTANCE.reportPaymentPullUp("0", JsonUtil.INSTANCE.toJson(intentReq), "");
        sendIap(CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST, intentReq,
                new PayResultHandler(quickPayCallback));
    }

    public void launchPayFlow(Activity activity, ProductOrderIntentWithPriceReq intentReq,
            IapClient.QuickPayCallback quickPayCallback) {
        CloudGameReporter.INSTANCE.reportPaymentPullUp("0", "", JsonUtil.INSTANCE.toJson(intentReq));
        sendIap(CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST, intentReq,
                new PayResultHandler(quickPayCallback));
    }

    private <T> IAPApiTask<T> iapTask(String eventType, Bundle body) {
        Context context = AppContextProvider.INSTANCE.getSAppContext();
        return new IAPApiTask<>(context, new IapMessage(eventType, IapClientImpl.getCallerInfo(context), body));
    }

    private <T> void send(CloudMessageType type, T bean, MessageHandler handler) {
        Context context = AppContextProvider.INSTANCE.getSAppContext();
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            SDKLog.INSTANCE.e(TAG, "package info: " + e.getMessage());
        }
        String lastPackageName = AppSettings.INSTANCE.getLastPackageName();
        String lastDeeplink = AppSettings.INSTANCE.getLastDeeplink();
        String message = messageConverter.convertSDKBeanToMessage(type, CloudGameMessage.REQUEST, bean, openId(),
                token(), lastDeeplink == null ? "" : lastDeeplink, lastPackageName == null ? "" : lastPackageName,
                context.getPackageName(), versionName, versionCode, SDK_VERSION_NAME, SDK_VERSION_CODE,
                String.valueOf(System.nanoTime()));
        messageDispatcher.dispatch(message, handler);
    }

    private <T> void sendIap(CloudMessageType type, T bean, MessageHandler handler) {
        Context context = AppContextProvider.INSTANCE.getSAppContext();
        String message = messageConverter.convertIAPSDKBeanToMessage(context, type.getBusinessType(),
                CloudGameMessage.REQUEST, bean, Iap.sAppId == null ? "" : Iap.sAppId,
                Iap.sCpId == null ? "" : Iap.sCpId, context.getPackageName(),
                String.valueOf(System.nanoTime()));
        messageDispatcher.dispatch(message, handler);
    }

    private static String openId() {
        String openId = GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId());
        return openId == null ? "" : openId;
    }

    private static String token() {
        String token = GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedUnionToken());
        return token == null ? "" : token;
    }
}
