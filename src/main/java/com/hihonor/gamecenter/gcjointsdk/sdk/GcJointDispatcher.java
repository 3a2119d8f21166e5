/*
 * A single shared instance is the entry point for the game's calls. Most game-facing methods first
 * pass a static RateLimiter, then check AppSettings, then hand off to ApiManager with the game's
 * callback. The purchase queries each wrap a request in an IapMessage and return the Task from
 * IapTaskExecutor, with no limiter or settings check. The two quick-pay methods check the pay
 * condition and report a pull-up record either way. On success they wrap the game callback in
 * PayResultForwarder, which reports the final result back through reportPayFinishFor.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hihonor.gamecenter.fallback.init.FailureCallbackAdapter;
import com.hihonor.gamecenter.fallback.init.FallbackSdk;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.SdkInitializer;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.ExitCallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.gamecenter.gcjointsdk.sdk.process.ProcessNameProvider;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.IapClientImpl;
import com.hihonor.iap.sdk.IapTaskExecutor;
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
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

import kotlin.text.Charsets;

public final class GcJointDispatcher {
    /**
     * Throttles exitGame. It uses RateLimiter's no-argument constructor, as do initLimiter and
     * spareLimiter.
     */
    private static final RateLimiter exitLimiter;
    public static final GcJointDispatcher instance;
    private static final RateLimiter initLimiter;
    /**
     * Static and set once by init in the main process, so every later init call in the process
     * returns early.
     */
    private static boolean initialized;
    private static final RateLimiter ownedPurchaseLimiter;
    private static final RateLimiter spareLimiter;
    private static final RateLimiter userInfoLimiter;

    static {
        GcJointDispatcher dispatcher = new GcJointDispatcher();
        instance = dispatcher;
        initLimiter = new RateLimiter();
        exitLimiter = new RateLimiter();
        // The user-info and owned-purchase limiters take the same arguments but are separate
        // instances, so calls counted by one leave the other's state untouched.
        userInfoLimiter = new RateLimiter(3000, 6, 3000);
        // Despite its name, this limiter is the one that getUserInfo checks.
        ownedPurchaseLimiter = new RateLimiter(3000, 6, 3000);
        spareLimiter = new RateLimiter();
    }

    /**
     * Private, so the static instance is the only object of this class.
     */
    private GcJointDispatcher() {
    }

    public final void init(final Application application) {
        // Only the main process registers the lifecycle listener, and only once.
        if (!application.getPackageName().equals(ProcessNameProvider.INSTANCE.getProcessName(application)) || initialized) {
            return;
        }
        // The flag is set before initialize runs, so a second call returns early even if the first
        // initialize throws.
        initialized = true;
        // VisibilityCallback receives the status events from here on.
        SdkInitializer.instance.initialize(application, new VisibilityCallback());
    }

    /**
     * When throttled, the callback fails at once with FREQUENTLY_CALLING_METHOD_ERROR and nothing
     * is logged or initialised. The values i and z pass straight into InitParamsBean.
     */
    public final void initSdk(AppParams appParams, int i, boolean z, final APICallback aPICallback) {
        if (!initLimiter.tryAcquire()) {
            aPICallback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(), ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
            return;
        }
        SDKLog.INSTANCE.i("GCJointDispatcherClient", "SDK version:2.0.15.301 ");
        // A null appId or sanBoxToken becomes an empty string before it goes into the bean.
        String appId = appParams.appId;
        String sanBoxToken = appParams.sanBoxToken;
        // The stored open id and union token are decrypted from AppSettings on every call, and the
        // current AppSettings flags are read at the same time. Both callback wrappers hold the
        // same game callback: FailureCallbackAdapter is passed for failures and
        // FallbackSdk.ApiCallbackFunction for success.
        ApiManager.instance.init(AppContextProvider.INSTANCE.getSAppContext(), new InitParamsBean(appParams.enableLog, appId == null ? "" : appId, sanBoxToken == null ? "" : sanBoxToken, false, 20015301, GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId()), GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedUnionToken()), AppSettings.INSTANCE.isDebugMode(), AppSettings.INSTANCE.isAnalyticsEnabled(), AppSettings.INSTANCE.isFloatWindowEnabled(), AppSettings.INSTANCE.isReportEnabled(), i, z, appParams.isNeedProfile, ApiManager.instance.getCoreVersionCode()), new FailureCallbackAdapter(aPICallback), new FallbackSdk.ApiCallbackFunction(aPICallback));
    }

    /**
     * When throttled, onExit(1) is called directly on the calling thread, not through any
     * UI-thread wrapper.
     */
    public final void exitGame(Activity activity, ExitCallback exitCallback) {
        if (!exitLimiter.tryAcquire()) {
            exitCallback.onExit(1);
            return;
        }
        ApiManager apiManager = ApiManager.instance;
        String channelId = AppSettings.INSTANCE.getChannelId();
        // A missing channel id is sent as an empty string.
        if (channelId == null) {
            channelId = "";
        }
        // This exit wrapper comes from FallbackSdk, not from this package.
        apiManager.showExitDialog(channelId, activity, new FallbackSdk.ExitCallbackFunction(exitCallback));
    }

    /**
     * Three checks run in order, each failing through the callback: the rate limit, then the cloud
     * flag from AppSettings, then the payload size.
     */
    public final void reportUserGameInfo(UserGameInfoParam userGameInfoParam, final APICallback aPICallback) {
        if (!userInfoLimiter.tryAcquire()) {
            aPICallback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(), ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
        } else if (!AppSettings.INSTANCE.isCloudEnabled()) {
            aPICallback.onFailure(ErrorCode.GAME_STATE_NOT_LOGIN.getCode(), ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
        } else {
            final String json = JsonUtil.toJson(userGameInfoParam);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            // Rejects payloads above the size limit before reporting.
            if (bytes.length / 1024 > 1028) {
                aPICallback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), "Reported data exceeds size");
                return;
            }
            // The JSON is parsed again into the framework's UserGameInfoBean with a different
            // JsonUtil. When parsing yields null, the method returns without reporting anything.
            UserGameInfoBean userGameInfoBean = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.parse(json, UserGameInfoBean.class);
            if (userGameInfoBean == null) {
                return;
            }
            ApiManager.instance.reportGameInfo(userGameInfoBean, aPICallback);
        }
    }

    /**
     * A static entry point so PayResultForwarder and PayCallbackForwarder can reach the private
     * reportPayFinish. The forwarders pass "0" as str on success and the error code text on
     * failure.
     */
    public static final void reportPayFinishFor(GcJointDispatcher gcJointDispatcher, String str, String str2, Boolean bool, String str3, String str4, long j, String str5) {
        gcJointDispatcher.reportPayFinish(str, str2, bool, str3, str4, j, str5);
    }

    private final void reportPayFinish(String str, String str2, Boolean bool, String str3, String str4, long j, String str5) {
        // The arguments go into NoticePayFinishBean in the same order they were received.
        NoticePayFinishBean noticePayFinishBean = new NoticePayFinishBean(str, str2, bool, str3, str4, j, str5);
        ApiManager.instance.noticePayFinish(AppContextProvider.INSTANCE.getSAppContext(), noticePayFinishBean);
    }

    /**
     * The quick-pay methods pass str as "0" or "80015" and str2 as "0". The plain order request
     * JSON goes in str3 and the priced request JSON in str4, with the unused slot left empty.
     */
    private final void reportPayPullUp(String str, String str2, String str3, String str4) {
        PayPullUpBean payPullUpBean = new PayPullUpBean(str, str2, str3, str4);
        ApiManager.instance.noticePayPullUp(AppContextProvider.INSTANCE.getSAppContext(), payPullUpBean);
    }

    /**
     * Gated like reportUserGameInfo by a limiter and the cloud flag. If both pass, the game
     * callback goes to ApiManager.jumpToCommunity.
     */
    public final void getUserInfo(final APICallback aPICallback) {
        if (!ownedPurchaseLimiter.tryAcquire()) {
            aPICallback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(), ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
        } else if (!AppSettings.INSTANCE.isCloudEnabled()) {
            aPICallback.onFailure(ErrorCode.GAME_STATE_NOT_LOGIN.getCode(), ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
        } else {
            ApiManager.instance.jumpToCommunity(AppContextProvider.INSTANCE.getSAppContext(), aPICallback);
        }
    }

    /**
     * Each purchase method follows this pattern: convert the request to a Bundle with
     * IapClientImpl.toBundle, add the caller info of the app context, tag it with a message name
     * and execute it as an IAPApiTask.
     */
    public final Task<ConsumeResult> consumeProduct(ConsumeReq consumeReq) {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_consume_product", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), IapClientImpl.toBundle(consumeReq))));
    }

    public final Task<OwnedPurchasesResult> queryOwnedPurchases(OwnedPurchasesReq ownedPurchasesReq) {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_get_owned_purchased", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), IapClientImpl.toBundle(ownedPurchasesReq))));
    }

    public final Task<OwnedPurchasesResult> queryPurchaseRecords(OwnedPurchasesReq ownedPurchasesReq) {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_get_owned_purchase_record", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), IapClientImpl.toBundle(ownedPurchasesReq))));
    }

    public final Task<ProductInfoResult> queryProductInfo(ProductInfoReq productInfoReq) {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_get_product_info", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), IapClientImpl.toBundle(productInfoReq))));
    }

    /**
     * There is no request object here, so an empty Bundle is sent.
     */
    public final Task<IsEnvReadyResult> checkEnvReady() {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_check_env_ready", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), new Bundle())));
    }

    public final Task<Object> cancelSubscription(CancelSubscriptionResultReq cancelSubscriptionResultReq) {
        return IapTaskExecutor.getInstance().execute((TaskApiCall) new IAPApiTask(AppContextProvider.INSTANCE.getSAppContext(), new IapMessage("msg_cancel_subscription_product", IapClientImpl.getCallerInfo(AppContextProvider.INSTANCE.getSAppContext()), IapClientImpl.toBundle(cancelSubscriptionResultReq))));
    }

    public final void launchQuickPay(Activity activity, ProductOrderIntentReq productOrderIntentReq, IapClient.QuickPayCallback quickPayCallback) {
        // The request is serialised before the check so the same JSON is reported on both
        // branches.
        String json = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.toJson(productOrderIntentReq);
        if (canLaunchPay()) {
            IapClientImpl iapClient = new IapClientImpl(AppContextProvider.INSTANCE.getSAppContext());
            // The pull-up is reported with code "0" before the pay flow is launched.
            instance.reportPayPullUp("0", "0", json, "");
            // PayResultForwarder reports the final result and then calls the game's callback.
            iapClient.launchPayFlow(activity, "sdk_core", productOrderIntentReq, new PayResultForwarder(quickPayCallback));
            return;
        }
        // 80015 is used both as the reported code and as the ApiException code. A null game
        // callback is skipped, but the failure is still reported and logged.
        instance.reportPayPullUp("80015", "0", json, "");
        if (quickPayCallback != null) {
            quickPayCallback.onFail(new ApiException(80015, ErrorCode.SDK_TOKEN_INVALID.getMessage()));
        }
        SDKLog.INSTANCE.i("GCJointDispatcherClient", ErrorCode.SDK_TOKEN_INVALID.getMessage());
    }

    public final void launchQuickPayWithPrice(Activity activity, ProductOrderIntentWithPriceReq productOrderIntentWithPriceReq, IapClient.QuickPayCallback quickPayCallback) {
        // Same flow as launchQuickPay, except the request JSON is reported in the fourth slot
        // instead of the third.
        String json = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.toJson(productOrderIntentWithPriceReq);
        if (canLaunchPay()) {
            IapClientImpl iapClient = new IapClientImpl(AppContextProvider.INSTANCE.getSAppContext());
            instance.reportPayPullUp("0", "0", "", json);
            iapClient.launchPayFlow(activity, "sdk_core", productOrderIntentWithPriceReq, new PayResultForwarder(quickPayCallback));
            return;
        }
        instance.reportPayPullUp("80015", "0", "", json);
        if (quickPayCallback != null) {
            quickPayCallback.onFail(new ApiException(80015, ErrorCode.SDK_TOKEN_INVALID.getMessage()));
        }
        SDKLog.INSTANCE.i("GCJointDispatcherClient", ErrorCode.SDK_TOKEN_INVALID.getMessage());
    }

    // Mode 1 never allows paying, mode 2 depends on the real-name state, otherwise a stored token is required.
    private final boolean canLaunchPay() {
        // Logging only; the decision below reads the same three values again.
        SDKLog.INSTANCE.i("GCJointDispatcherClient", "isLoginState cloudRealNameAuthMode -> " + AppSettings.INSTANCE.getRetryCount() + ",is not empty -> " + (AppSettings.INSTANCE.getEncryptedUnionToken().length() > 0) + ",mode2IsRealName -> " + AppSettings.INSTANCE.isPrivacyAccepted());
        if (AppSettings.INSTANCE.getRetryCount() == 1) {
            return false;
        }
        // For example, if getRetryCount() returns 2 and isPrivacyAccepted() is false, the result
        // is false and both quick-pay methods report 80015. If it returns 0 and the encrypted
        // union token is non-empty, the result is true.
        return AppSettings.INSTANCE.getRetryCount() == 2 ? AppSettings.INSTANCE.isPrivacyAccepted() : AppSettings.INSTANCE.getEncryptedUnionToken().length() > 0;
    }
}
