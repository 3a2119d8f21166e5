/*
 * Routes a game's calls into a fallback service and reports their outcomes back. init runs once in
 * the main process: it stores the application context, registers a lifecycle listener and a
 * message handler, and starts the service. initSdk, exit and reportUserGameInfo each check a rate
 * limiter before forwarding to FallbackApiManager. The IAP methods wrap requests as IapMessage
 * tasks, and the payment launchers check login state before starting a pay flow. Most methods read
 * the context that init stores in AppContextHolder, so init must come first.
 */
package com.hihonor.gamecenter.fallback.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.connection.MessageRequestHandler;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackDurationTracker;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.gamecenter.gcjointsdk.sdk.process.ProcessNameProvider;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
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
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.IapClientImpl;
import com.hihonor.iap.sdk.IapTaskExecutor;
import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.task.IAPApiTask;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public final class FallbackSdk {
    /**
     * Single shared object. The nested pay callbacks pass it to reportPayFinish, and the payment
     * launchers call sendPayPullUp through it.
     */
    public static final FallbackSdk instance = new FallbackSdk();
    private final static String tag = "GCJointDispatcherClient";
    /**
     * Set only by init and never cleared in this class, so any later init call in the same process
     * returns early.
     */
    private static boolean initialized;

    /**
     * Gates initSdk. When tryAcquire refuses, the callback gets FREQUENTLY_CALLING_METHOD_ERROR
     * and nothing reaches FallbackApiManager.
     */
    private final static RateLimiter initLimiter = new RateLimiter();
    /**
     * Gates exit. A refused call invokes onExit(1) directly and shows no dialog.
     */
    private final static RateLimiter exitLimiter = new RateLimiter();
    /**
     * Gates reportUserGameInfo. Unlike the other two limiters, it is built with explicit
     * constructor arguments rather than the defaults.
     */
    private final static RateLimiter reportLimiter = new RateLimiter(3000, 6, 3000);

    /**
     * Private constructor, so instance is the only FallbackSdk object.
     */
    private FallbackSdk() {
    }

    /**
     * Static entry point that lets the nested callback classes reach the private sendPayFinish.
     * Arguments pass through unchanged and in the same order.
     */
    public static final void reportPayFinish(
            FallbackSdk sdk,
            String code,
            String msg,
            Boolean payType,
            String orderId,
            String orderDetail,
            long orderTime,
            String subCode
    ) {
        sdk.sendPayFinish(code, msg, payType, orderId, orderDetail, orderTime, subCode);
    }

    /**
     * 初始化
     */
    public final void init(Application application) {
        // Null application fails here, before any state is touched.
        Intrinsics.checkNotNullParameter(application, "application");
        // Only the process whose name equals the package name gets past this check; secondary
        // processes and repeat calls return with no side effects.
        if (!application.getPackageName().equals(ProcessNameProvider.INSTANCE.getProcessName(application)) || initialized) {
            return;
        }
        // The flag is set before the registrations below, so if one of them throws, init is still
        // treated as done and will not be retried.
        initialized = true;

        // Stored first because ActivityTracker, FallbackApiManager and every IAP and pay method
        // below obtain the context through AppContextHolder.
        AppContextHolder.INSTANCE.init(application.getApplicationContext());
        // The listener forwards foreground and visibility changes to FallbackDurationTracker and
        // FallbackApiManager.
        ActivityTracker.INSTANCE.registerStatusListener(application, new FallbackSdk.InvisibleRunListener());
        // The handler is registered before sdkInitiate, so it is in place when initiation runs.
        FallbackApiManager.INSTANCE.registerBinder("fallback_gcjoint_binder_key", new MessageRequestHandler());
        FallbackApiManager.INSTANCE.sdkInitiate();
    }

    /**
     * 初始化SDK
     */
    public final void initSdk(AppParams params, int isOldApi, boolean isGuest, String from, int isLimited, String resultMessage, final APICallback callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(resultMessage, "resultMessage");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Checked before any logging or setup, so a refused call changes no state.
        if (!initLimiter.tryAcquire()) {
            callback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(), ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
            return;
        }

        SDKLog.INSTANCE.i(tag, "SDK version:2.0.15.301 ");
        // Applied before startInit, so resource lookups made during initialisation use the mode
        // the caller chose.
        ResourceUtil.INSTANCE.setResourceIdMode(params.resourceIdMode);
        // A null appId or sandbox token becomes "". The openId and union token are kept encrypted
        // in AppSettings and decrypted only for this bean. Failures go to FailureCallbackAdapter,
        // and success goes to ApiCallbackFunction, which posts onSuccess to the UI thread.
        FallbackApiManager.INSTANCE.startInit(
                AppContextHolder.INSTANCE.getAppContext(),
                new InitParamsFallbackBean(
                        params.enableLog,
                        params.appId == null ? "" : params.appId,
                        params.sanBoxToken == null ? "" : params.sanBoxToken,
                        false, 20015301,
                        GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId()),
                        GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedUnionToken()),
                        AppSettings.INSTANCE.isDebugMode(),
                        AppSettings.INSTANCE.isAnalyticsEnabled(),
                        AppSettings.INSTANCE.isFloatWindowEnabled(),
                        AppSettings.INSTANCE.isReportEnabled(),
                        isOldApi, isGuest, params.isNeedProfile
                ),
                from,
                isLimited,
                resultMessage,
                new FailureCallbackAdapter(callback),
                new ApiCallbackFunction(callback));

    }

    /**
     * 退出sdk回调
     */
    public final void exit(Activity activity, final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(exitCallback, "exitCallback");

        // A refused call reports result 1 synchronously, on the caller's thread rather than the UI
        // thread.
        if (!exitLimiter.tryAcquire()) {
            exitCallback.onExit(1);
            return;
        }
        // A null channel id becomes "". The dialog's integer result reaches exitCallback through
        // ExitCallbackFunction, which switches to the UI thread.
        FallbackApiManager.INSTANCE.showExitDialog(
                AppSettings.INSTANCE.getChannelId() == null ? "" : AppSettings.INSTANCE.getChannelId(),
                activity,
                new ExitCallbackFunction(exitCallback)
        );
    }

    /**
     * 上报玩家游戏信息
     */
    public final void reportUserGameInfo(UserGameInfoParam userGameInfoParam, final APICallback callback) {
        Intrinsics.checkNotNullParameter(userGameInfoParam, "userGameInfoParam");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Order of checks: rate limit, cloud flag, payload size, then parse. Each rejection calls
        // onFailure once and returns.
        if (!reportLimiter.tryAcquire()) {
            callback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(), ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
            return;
        }
        //未登录则不执行上报方法
        if (!AppSettings.INSTANCE.isCloudEnabled()) {
            // Reported with GAME_STATE_NOT_LOGIN, so the caller can tell this apart from the size
            // rejection below.
            callback.onFailure(ErrorCode.GAME_STATE_NOT_LOGIN.getCode(), ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
            return;
        }
        // The JSON string serves two purposes: it measures the payload size and it is converted
        // back into the bean type the manager accepts.
        String params = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.toJson(userGameInfoParam);
        byte[] bytes = params.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        //数据大小超过1028KB则返回失败
        if (bytes.length / 1024 > 1028) {
            callback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), "Reported data exceeds size");
            return;
        }
        // If parse returns null, neither callback fires, so the caller never gets a result for
        // this call.
        UserGameInfoBean userGameInfo = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.parse(params, UserGameInfoBean.class);
        if (userGameInfo != null) {
            FallbackApiManager.INSTANCE.reportGameInfo(userGameInfo, callback);
        }
    }

    /**
     * Packs the fields into a NoticePayFinishBean in the order received and sends it with the
     * stored application context. Nothing is returned to the caller.
     */
    private final void sendPayFinish(
            String code,
            String msg,
            Boolean payType,
            String orderId,
            String orderDetail,
            long orderTime,
            String subCode
    ) {
        NoticePayFinishBean paramsJson = new NoticePayFinishBean(
                code,
                msg,
                payType,
                orderId,
                orderDetail,
                orderTime,
                subCode
        );
        FallbackApiManager.INSTANCE.noticePayFinish(AppContextHolder.INSTANCE.getAppContext(), paramsJson);
    }

    /**
     * Same pattern as sendPayFinish, sent as a pay pull-up notice; all four values are strings.
     */
    private final void sendPayPullUp(
            String orderDetail,
            String orderTime,
            String orderId,
            String orderAmount
    ) {
        PayPullUpBean paramsJson = new PayPullUpBean(
                orderDetail, orderTime, orderId, orderAmount
        );
        FallbackApiManager.INSTANCE.noticePayPullUp(AppContextHolder.INSTANCE.getAppContext(), paramsJson);
    }

    /**
     * 消耗商品
     */
    public final Task<ConsumeResult> consume(ConsumeReq req) {
        // Wraps the request as an IapMessage carrying an action key, the caller info and a Bundle
        // from toBundle, then runs it as an IAPApiTask on the shared IapTaskExecutor. The Task
        // returned completes asynchronously. The five methods that follow use the same pattern and
        // differ only in key, request and result type.
        Task<ConsumeResult> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_consume_product",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                IapClientImpl.toBundle(req))
                )
        );
        return _tmp;
    }

    /**
     * 查询已购买的订单
     */
    public final Task<OwnedPurchasesResult> queryOwnedPurchases(OwnedPurchasesReq req) {
        // Uses the owned-purchases action key.
        Task<OwnedPurchasesResult> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_get_owned_purchased",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                IapClientImpl.toBundle(req))
                )
        );
        return _tmp;
    }

    /**
     * 查询购买记录
     */
    public final Task<OwnedPurchasesResult> queryPurchaseRecords(OwnedPurchasesReq req) {
        // Takes the same request type as queryOwnedPurchases; only the action key differs, which
        // selects purchase records instead.
        Task<OwnedPurchasesResult> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_get_owned_purchase_record",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                IapClientImpl.toBundle(req))
                )
        );
        return _tmp;
    }

    /**
     * 查询产品信息
     */
    public final Task<ProductInfoResult> queryProductInfo(ProductInfoReq req) {
        // Product info is looked up with its own action key and result type.
        Task<ProductInfoResult> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_get_product_info",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                IapClientImpl.toBundle(req))
                )
        );
        return _tmp;
    }

    /**
     * 检查iap环境是否就绪
     */
    public final Task<IsEnvReadyResult> checkEnvReady() {
        // Takes no request, so the message carries an empty Bundle instead of a converted request.
        Task<IsEnvReadyResult> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_check_env_ready",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                new Bundle())
                )
        );
        return _tmp;
    }

    /**
     * 取消订阅商品
     */
    public final Task<Object> cancelSubscription(CancelSubscriptionResultReq req) {
        // The result is typed only as Object, so callers get no specific result type.
        Task<Object> _tmp = IapTaskExecutor.getInstance().execute(
                (TaskApiCall) new IAPApiTask(
                        AppContextHolder.INSTANCE.getAppContext(),
                        new IapMessage(
                                "msg_cancel_subscription_product",
                                IapClientImpl.getCallerInfo(AppContextHolder.INSTANCE.getAppContext()),
                                IapClientImpl.toBundle(req))
                )
        );
        return _tmp;
    }

    /**
     * 拉起支付--商品
     */
    public final void launchQuickPay(Activity activity, ProductOrderIntentReq req, IapClient.QuickPayCallback callback) {
        // The request is serialized before the login check, so both branches can include it in the
        // pull-up notice.
        String orderDetail = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.toJson(req);
        if (isLoggedIn()) {
            // A new IapClientImpl is created on each call, bound to the stored application
            // context.
            final IapClientImpl iapClient = new IapClientImpl(AppContextHolder.INSTANCE.getAppContext());
            // The pull-up notice is sent before launchPayFlow, so it precedes any pay-finish
            // notice from the callback wrapper.
            instance.sendPayPullUp("0", "0", orderDetail, "");
            // The caller's callback is wrapped so every success or failure first sends a
            // pay-finish notice.
            iapClient.launchPayFlow(activity, "sdk_fallback", req, new ProductQuickPayCallback(callback));
        } else {
            // When not logged in, the pull-up notice carries "80015", and the caller gets an
            // ApiException with the same code. A null callback is allowed and simply skipped.
            sendPayPullUp("80015", "0", orderDetail, "");
            if (callback != null) {
                callback.onFail(new ApiException(80015, ErrorCode.SDK_TOKEN_INVALID.getMessage()));
            }
            SDKLog.INSTANCE.i(tag, ErrorCode.SDK_TOKEN_INVALID.getMessage());
        }
    }

    /**
     * 拉起支付（带价格）
     */
    public final void launchQuickPayWithPrice(Activity activity, ProductOrderIntentWithPriceReq req, IapClient.QuickPayCallback callback) {
        // Same flow as launchQuickPay, except the serialized request goes in the last pull-up
        // field and results are wrapped in PriceQuickPayCallback.
        String orderAmount = com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil.INSTANCE.toJson(req);
        if (isLoggedIn()) {
            final IapClientImpl iapClient = new IapClientImpl(AppContextHolder.INSTANCE.getAppContext());
            instance.sendPayPullUp("0", "0", "", orderAmount);
            iapClient.launchPayFlow(activity, "sdk_fallback", req, new PriceQuickPayCallback(callback));
        } else {
            sendPayPullUp("80015", "0", "", orderAmount);
            if (callback != null) {
                callback.onFail(new ApiException(80015, ErrorCode.SDK_TOKEN_INVALID.getMessage()));
            }
            SDKLog.INSTANCE.i(tag, ErrorCode.SDK_TOKEN_INVALID.getMessage());
        }
    }

    // mode 1: never logged in; mode 2: depends on the real-name flag; otherwise: a stored token is required
    private final boolean isLoggedIn() {
        // Logs the three inputs that decide the result, so a refused payment can be traced from
        // the log.
        SDKLog.INSTANCE.i(tag, "isLoginState cloudRealNameAuthMode -> " + AppSettings.INSTANCE.getRetryCount() +
                ",is not empty -> " + (AppSettings.INSTANCE.getEncryptedUnionToken().length() > 0) + ",mode2IsRealName -> "
                + AppSettings.INSTANCE.isPrivacyAccepted());
        if (AppSettings.INSTANCE.getRetryCount() == 1) {
            return false;
        }
        // Example: a mode of 2 returns isPrivacyAccepted regardless of the token. A mode of 0 with
        // a non-empty encrypted token returns true, and with an empty token returns false.
        return AppSettings.INSTANCE.getRetryCount() == 2 ?
                AppSettings.INSTANCE.isPrivacyAccepted() : AppSettings.INSTANCE.getEncryptedUnionToken().length() > 0;
    }

    /**
     * Wraps a QuickPayCallback for the product flow. It sends a pay-finish notice first, then
     * forwards to the delegate, which may be null.
     */
    public final static class ProductQuickPayCallback implements IapClient.QuickPayCallback {
        final IapClient.QuickPayCallback delegate;

        ProductQuickPayCallback(IapClient.QuickPayCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(PurchaseResultInfo responseBean, PurchaseProductInfo productInfo) {
            // A null argument throws here, before either the notice or the delegate runs.
            Intrinsics.checkNotNullParameter(responseBean, "purchaseResultInfo");
            Intrinsics.checkNotNullParameter(productInfo, "productInfo");

            // Success is reported with code "0" plus the product's order, sandbox, price, payment
            // and time fields and the result's purchase info.
            FallbackSdk.reportPayFinish(
                    instance,
                    "0",
                    productInfo.getOrderId(),
                    productInfo.isSandbox(),
                    productInfo.getPrice(),
                    productInfo.getPayMoney(),
                    productInfo.getPurchaseTime(),
                    responseBean.getPurchaseProductInfo()
            );
            if (this.delegate != null) {
                this.delegate.onSuccess(responseBean, productInfo);
            }
        }

        @Override
        public void onFail(ApiException apiException) {
            // If apiException is null, String.valueOf receives a null Integer and the code becomes
            // "null". The remaining fields are blank, false or 0.
            FallbackSdk.reportPayFinish(
                    instance,
                    String.valueOf(apiException != null ? Integer.valueOf(apiException.errorCode) : null),
                    "",
                    false,
                    "",
                    "",
                    0L,
                    ""
            );
            if (this.delegate != null) {
                this.delegate.onFail(apiException);
            }
        }
    }

    /**
     * Same behaviour as ProductQuickPayCallback, used for the flow that launches with a price
     * request.
     */
    public final static class PriceQuickPayCallback implements IapClient.QuickPayCallback {
        final IapClient.QuickPayCallback delegate;

        PriceQuickPayCallback(IapClient.QuickPayCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(PurchaseResultInfo responseBean, PurchaseProductInfo productInfo) {
            Intrinsics.checkNotNullParameter(responseBean, "purchaseResultInfo");
            Intrinsics.checkNotNullParameter(productInfo, "productInfo");
            FallbackSdk.reportPayFinish(
                    instance,
                    "0",
                    productInfo.getOrderId(),
                    productInfo.isSandbox(),
                    productInfo.getPrice(),
                    productInfo.getPayMoney(),
                    productInfo.getPurchaseTime(),
                    responseBean.getPurchaseProductInfo()
            );
            if (this.delegate != null) {
                this.delegate.onSuccess(responseBean, productInfo);
            }
        }

        @Override
        public void onFail(ApiException apiException) {
            FallbackSdk.reportPayFinish(
                    instance,
                    String.valueOf(apiException != null ? Integer.valueOf(apiException.errorCode) : null),
                    "",
                    false,
                    "",
                    "",
                    0L,
                    ""
            );
            if (this.delegate != null) {
                this.delegate.onFail(apiException);
            }
        }
    }

    /**
     * Connects ActivityTracker lifecycle events to duration tracking and to the fallback manager.
     */
    public final static class InvisibleRunListener implements ActivityTracker.StatusListener {

        InvisibleRunListener() {
        }

        @Override
        public void onForeground() {
            // Only duration tracking is told about foreground; FallbackApiManager is not notified
            // here.
            FallbackDurationTracker.Companion.getInstance().onForeground();
        }

        @Override
        public void onStateChanged(Activity activity, boolean z) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The background call to the tracker happens only when z is false. Both values of z
            // are then forwarded below.
            if (!z) {
                // 离开游戏
                FallbackDurationTracker.Companion.getInstance().onBackground(1);
            }
            // Runs on every state change, so the manager sees both true and false transitions.
            FallbackApiManager.INSTANCE.runBackgroundInvisible(new RunInvisibleBean(z));
        }
    }

    /**
     * Adapts an ExitCallback to a Kotlin one-argument function, so the manager can report the exit
     * dialog's result.
     */
    public final static class ExitCallbackFunction extends Lambda implements Function1 {
        final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback;

        @Override
        public Object invoke(Object obj) {
            // The generic entry unboxes a Number to int and returns Unit, as Function1 requires.
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int result) {
            // The callback is copied to a local, and the lambda captures that copy rather than
            // this object.
            final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallbackCopy = this.exitCallback;
            // Posts delivery to the UI thread, so onExit runs there whatever thread the manager
            // calls from.
            MultipleExecutor.runOnUiThread(() -> notifyExit(exitCallbackCopy, result));
        }

        private static final void notifyExit(com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback, int result) {
            // Throws if the function was built with a null callback; this happens on the UI
            // thread, not at construction.
            Intrinsics.checkNotNullParameter(exitCallback, "$exitCallback");
            exitCallback.onExit(result);
        }

        public ExitCallbackFunction(com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback) {
            // Passes 1 as the arity to Lambda, matching the one-argument invoke.
            super(1);
            this.exitCallback = exitCallback;
        }
    }

    /**
     * Adapts an APICallback to a one-argument function that receives a String on success and
     * reports it on the UI thread.
     */
    public final static class ApiCallbackFunction extends Lambda implements Function1 {
        final APICallback callback;

        @Override
        public Object invoke(Object obj) {
            // Casts to String, so a null argument passes through as null and an argument of
            // another type fails with ClassCastException.
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(String logInfo) {
            final APICallback callbackCopy = this.callback;
            // Posted to the UI thread like ExitCallbackFunction, so onSuccess never runs on the
            // caller's thread.
            MultipleExecutor.runOnUiThread(() -> notifySuccess(callbackCopy, logInfo));
        }

        private static final void notifySuccess(APICallback callback, String logInfo) {
            // Throws on the UI thread if the adapter was built with a null callback.
            Intrinsics.checkNotNullParameter(callback, "$callback");
            callback.onSuccess(logInfo);
        }

        public ApiCallbackFunction(APICallback callback) {
            // Arity 1, matching invoke(String).
            super(1);
            this.callback = callback;
        }
    }
}
