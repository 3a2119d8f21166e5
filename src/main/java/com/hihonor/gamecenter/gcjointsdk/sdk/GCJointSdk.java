/*
 * Routes each game-center call to one of three backends: a CloudGameProxy when the game runs on
 * cloud, a GameService in the com.hihonor.id package reached through GcJointDispatcher when that
 * service resolves, or FallbackSdk otherwise. All state is static and shared, so init stores the
 * cloud objects that isCloudEnvironment reads, and checkMMSInstalled caches its service lookup in
 * hasChecked and isMMSInstalled. setApplication prepares both dispatchers before init picks a
 * route. Callback-based calls may switch to FallbackSdk after certain service errors, while the
 * Task-returning purchase calls pick a single backend with no retry.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.hihonor.gamecenter.cloudgame.CloudGame;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.init.AntiAddictionCallback;
import com.hihonor.gamecenter.fallback.init.ExitCallback;
import com.hihonor.gamecenter.fallback.init.FallbackSdk;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.cloudproxy.CloudGameProxy;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.iap.sdk.Iap;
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
import com.hihonor.iap.sdk.tasks.Task;

import java.util.List;

public class GCJointSdk  {
    private static final String TAG = GCJointSdk.class.getSimpleName();

    /**
     * Becomes true after the first service lookup; init clears it so each init queries the package
     * manager again.
     */
    private static boolean hasChecked = false;

    /**
     * Holds the cached lookup result and is only meaningful while hasChecked is true.
     */
    private static boolean isMMSInstalled = false;

    /**
     * Stays null until init receives an AppParams with a cloudGameFactory; a later init without a
     * factory leaves the earlier instance in place.
     */
    private static CloudGame cloudGame;

    private static CloudGameProxy proxyApi;

    /**
     * Checks lazily: the first call performs the package query, and later calls return the cached
     * answer until init resets hasChecked.
     */
    private static boolean checkMMSInstalled() {
        if(hasChecked) {
            return isMMSInstalled;
        }
        // Uses the application context from AppContextProvider, which must already be set when the
        // first routed call arrives.
        isMMSInstalled = hasGameService(AppContextProvider.sAppContext);
        hasChecked = true;
        return isMMSInstalled;
    }

    private static boolean hasGameService(Context context) {
        Intent intent = new Intent();
        // When the package cannot be set on the intent, the method reports no service without
        // querying.
        if(!LocaleDisplayUtils.INSTANCE.setIntentPackage(intent, "com.hihonor.id")) {
            SDKLog.INSTANCE.i(TAG, "has not GameService");
            return false;
        }
        intent.setClassName("com.hihonor.id", "com.hihonor.gamecenter.gamesdk.core.service.GameService");
        // Flags 0 means a plain resolve; a null or empty result list counts as no service, and a
        // single match is enough.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentServices(intent, 0);
        boolean hasGameService = resInfoList != null && resInfoList.size() > 0;
        SDKLog.INSTANCE.d(TAG,"check service in com.hihonor.id," + hasGameService);
        return hasGameService;
    }

    /**
     * initialize the SDK with the application
     * @param context context
     */
    public static void setApplication(final Application context) {
        // Hands the same Application to both the service dispatcher and the fallback SDK, so
        // either can serve later calls whichever route init picks.
        GcJointDispatcher.instance.init(context);
        FallbackSdk.instance.init(context);
    }

    /**
     * The app call this func to init the sdk.
     * @param appParams - The parameter data object for app to init.
     * @param apiCallback - The callback for the request of init.
     * It provides the result for the request of init.
     */
    public static void init(final AppParams appParams, final APICallback apiCallback) {
        // Forwards to the full overload with cloudSwitch 0 and localSwitch false.
        init(appParams, 0, false, apiCallback);
    }
    @Deprecated
    public static void init(final AppParams appParams,final int cloudSwitch ,final boolean localSwitch ,final APICallback apiCallback) {
        // Stores the ids in Iap's static fields before any route is chosen, so they are set
        // whichever backend handles init.
        Iap.sAppId = appParams.appId;
        Iap.sCpId = appParams.cpId;

        // Must run before isCloudEnvironment so the check sees the factory from this call.
        createCloudGame(appParams);
        // 云环境判断
        if(isCloudEnvironment()) {
            proxyApi.init(appParams, cloudSwitch, localSwitch, apiCallback);
        } else {
            // Forces a fresh lookup, so a service installed or removed since the last init is
            // detected.
            hasChecked = false;
            if(checkMMSInstalled()) { //有MMS
                GcJointDispatcher.instance.initSdk(appParams, cloudSwitch,localSwitch,  new APICallback() {
                    @Override
                    public void onSuccess(String response) {
                        apiCallback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMsg) {
                        // Only these three service errors trigger the fallback. For example, a
                        // bind failure calls initFallback with errorCode "3" plus the original
                        // responseCode and message, while any other code goes straight back to the
                        // caller.
                        if (responseCode == ApiException.SERVICE_ERROR_BIND_SERVICE ||
                                responseCode == ApiException.SERVICE_ERROR_SERVICE_TIME_OUT ||
                                responseCode == ApiException.SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED) {
                            initFallback(appParams, cloudSwitch,localSwitch, "3", responseCode, errorMsg, apiCallback);
                        } else {
                            apiCallback.onFailure(responseCode, errorMsg);
                        }
                    }
                });
            } else {
                // When no service is present, the fallback gets errorCode "2" with responseCode 0
                // and an empty message.
                initFallback(appParams, cloudSwitch,localSwitch, "2",0, "", apiCallback);
            }
        }
    }

    private static boolean isCloudEnvironment() {
        // Short-circuit order means isRunOnCloud is consulted only when both objects exist; before
        // any init with a factory this is always false.
        return cloudGame != null && proxyApi != null && cloudGame.isRunOnCloud();
    }

    private static void createCloudGame(AppParams appParams) {
        // A null factory leaves cloudGame and proxyApi unchanged rather than clearing them.
        if(appParams.cloudGameFactory != null) {
            cloudGame = appParams.cloudGameFactory.create();
            proxyApi = new CloudGameProxy(cloudGame);
        }
    }

    private static void initFallback(AppParams appParams, int cloudSwitch,boolean localSwitch,final String errorCode,
                                     int responseCode, String errorMsg, final APICallback apiCallback) {
        SDKLog.INSTANCE.d(TAG, "init fallback");
        // These adapters convert the joint SDK's callback types to the fallback package's types.
        // They read appParams' callbacks only when invoked.
        ExitCallback exitCallback = new ExitCallback() {
            @Override
            public void onExit(int responseCode) {
                appParams.exitCallback.onExit(responseCode);
            }
        };
        AntiAddictionCallback antiAddictionCallback = new AntiAddictionCallback() {
            @Override
            public void onExit() {
                appParams.antiAddictionCallback.onExit();
            }
        };
        // Copies the settings into the fallback package's own AppParams. cloudGameFactory is not
        // carried over, because cloud routing was already decided above.
        com.hihonor.gamecenter.fallback.init.AppParams.Builder builder = new com.hihonor.gamecenter.fallback.init.AppParams.Builder();
        builder.setAppId(appParams.appId);
        builder.setCpId(appParams.cpId);
        builder.setCpCloudUrl(appParams.cpCloudUrl);
        builder.setDialogStyle(appParams.dialogStyle);
        builder.setExitCallback(exitCallback);
        builder.setAntiAddictionCallback(antiAddictionCallback);
        builder.setSanBoxToken(appParams.sanBoxToken);
        builder.setEnableLog(appParams.enableLog);
        builder.setNeedProfile(appParams.isNeedProfile);
        builder.setResourceIdMode(appParams.resourceIdMode);
        com.hihonor.gamecenter.fallback.init.AppParams mParams = builder.build();
        // Relays results unchanged to the caller's callback.
        APICallback mAPICallback = new APICallback() {
            @Override
            public void onSuccess(String response) {
                apiCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                apiCallback.onFailure(responseCode, errorMsg);
            }
        };
        // Passes along the reason for the fallback ("2" or "3") together with the failed service's
        // responseCode and message.
        FallbackSdk.instance.initSdk(mParams, cloudSwitch,localSwitch,errorCode,responseCode, errorMsg, mAPICallback);
    }

    /**
     * reported user game info
     * @param userGameInfoParam the param
     * @param apiCallback the callback
     */
    public static void reportUserGameInfoData(final UserGameInfoParam userGameInfoParam, final APICallback apiCallback) {

        // The cloud path reports through the proxy and never falls back.
        if(isCloudEnvironment()) {
            proxyApi.reportGameInfo(userGameInfoParam, apiCallback);
        } else {
            if (checkMMSInstalled()) {
                GcJointDispatcher.instance.reportUserGameInfo(userGameInfoParam, new APICallback() {
                    @Override
                    public void onSuccess(String response) {
                        apiCallback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(int responseCode, String errorMsg) {
                        // Only a bind failure reroutes here, unlike init, which also falls back on
                        // time-out and disconnect.
                        if (responseCode == ApiException.SERVICE_ERROR_BIND_SERVICE) {
                            reportUserGameInfoDataFallback(userGameInfoParam, apiCallback);
                        } else {
                            apiCallback.onFailure(responseCode, errorMsg);
                        }
                    }

                });
            } else {
                reportUserGameInfoDataFallback(userGameInfoParam, apiCallback);
            }
        }
    }

    /**
     * Unlike initFallback, this adds no extra parameters; it wraps the caller's callback and
     * passes the original param straight to FallbackSdk.
     */
    private static void reportUserGameInfoDataFallback(UserGameInfoParam userGameInfoParam, final APICallback apiCallback) {
        SDKLog.INSTANCE.d(TAG, "reportUserGameInfoDataFallback");
        APICallback mAPICallback = new APICallback() {
            @Override
            public void onSuccess(String response) {
                apiCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                apiCallback.onFailure(responseCode, errorMsg);
            }
        };
        FallbackSdk.instance.reportUserGameInfo(userGameInfoParam, mAPICallback);
    }

    /**
     * exit the game
     * @param activityContext the activity
     * @param exitCallback the callback
     */
    @Deprecated
    public static void onExit(final Activity activityContext, final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback) {
        if(isCloudEnvironment()) {
            // The cloud path answers at once with code 3 and does not contact any dispatcher.
            exitCallback.onExit(3);
        } else {
            if(checkMMSInstalled()) {
                GcJointDispatcher.instance.exitGame(activityContext, new com.hihonor.gamecenter.gcjointsdk.ExitCallback() {
                    @Override
                    public void onExit(int responseCode) {
                        // A bind failure retries the exit through the fallback SDK; every other
                        // code, including success, goes to the caller.
                        if (responseCode == ApiException.SERVICE_ERROR_BIND_SERVICE) {
                            onExitFallback(activityContext, exitCallback);
                        } else {
                            exitCallback.onExit(responseCode);
                        }
                    }
                });
            } else {
                onExitFallback(activityContext, exitCallback);
            }
        }
    }

    private static void onExitFallback(Activity activityContext, final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback) {
        SDKLog.INSTANCE.d(TAG, "onExitFallback");
        com.hihonor.gamecenter.gcjointsdk.ExitCallback mexitCallback = new com.hihonor.gamecenter.gcjointsdk.ExitCallback() {
            @Override
            public void onExit(int responseCode) {
                exitCallback.onExit(responseCode);
            }
        };
        FallbackSdk.instance.exit(activityContext, mexitCallback);
    }

    public static void exit(final Activity activityContext, final com.hihonor.gamecenter.gcjointsdk.ExitCallback exitCallback) {
        // Behaves exactly like the deprecated onExit, including its cloud and fallback handling.
        onExit(activityContext , exitCallback);
    }

    /**
     * consume product
     * @param requestBean the param
     */
    public static Task<ConsumeResult> consumeProduct(ConsumeReq requestBean) {
        // The nested conditional fixes the order cloud, then service, then fallback. A failed
        // service Task is returned as is and is not retried on FallbackSdk.
        return isCloudEnvironment() ? proxyApi.consumeProduct(requestBean) :
                checkMMSInstalled() ? GcJointDispatcher.instance.consumeProduct(requestBean) : FallbackSdk.instance.consume(requestBean);
    }

    /**
     * obtain Owned Purchases
     * @param requestBean the param
     */
    public static Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq requestBean) {
        return isCloudEnvironment() ? proxyApi.getOwnedPurchases(requestBean) :
                checkMMSInstalled() ? GcJointDispatcher.instance.queryOwnedPurchases(requestBean) : FallbackSdk.instance.queryOwnedPurchases(requestBean);
    }

    /**
     * obtain Owned Purchase Record
     * @param requestBean the param
     */
    public static Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq requestBean) {
        return isCloudEnvironment() ? proxyApi.getOwnedPurchaseRecords(requestBean) :
                checkMMSInstalled() ? GcJointDispatcher.instance.queryPurchaseRecords(requestBean) : FallbackSdk.instance.queryPurchaseRecords(requestBean);
    }

    /**
     * obtain Product Info
     * @param requestBean the param
     */
    public static Task<ProductInfoResult> getProductInfo(ProductInfoReq requestBean) {
        return isCloudEnvironment() ? proxyApi.getProductInfo(requestBean) :
                checkMMSInstalled() ? GcJointDispatcher.instance.queryProductInfo(requestBean) : FallbackSdk.instance.queryProductInfo(requestBean);
    }

    /**
     * check whether the IAP (In App Purchase) environment is ready
     */
    @Deprecated
    public static Task<IsEnvReadyResult> checkEnvReady() {
        return isCloudEnvironment() ? proxyApi.checkEnvReady() :
                checkMMSInstalled() ? GcJointDispatcher.instance.checkEnvReady() : FallbackSdk.instance.checkEnvReady();
    }

    /**
     * Cancel the renewal of a subscription product
     * @param cancelSubscriptionResultReq the param
     */
    public static Task<Object> cancelSubscriptionProduct(CancelSubscriptionResultReq cancelSubscriptionResultReq) {
        return isCloudEnvironment() ? proxyApi.cancelSubscription(cancelSubscriptionResultReq) :
                checkMMSInstalled() ? GcJointDispatcher.instance.cancelSubscription(cancelSubscriptionResultReq) : FallbackSdk.instance.cancelSubscription(cancelSubscriptionResultReq);
    }

    /**
     * pay
     * @param activity the activity
     * @param intentReq the param
     * @param purchaseCallback the callback
     */
    public static void launchPayFlow(Activity activity, ProductOrderIntentReq intentReq, final IapClient.QuickPayCallback purchaseCallback) {
        // isCloudEnvironment is evaluated here for the log and again for the branch below, and
        // both calls read the same static fields.
        SDKLog.INSTANCE.d(TAG, "launchPayFlow pms isCloudEnvironment() = "+isCloudEnvironment());

        if(isCloudEnvironment()) {
            proxyApi.launchPayFlow(activity, intentReq, purchaseCallback);
        } else if(checkMMSInstalled()) { //有MMS
            // Service errors go straight to the caller's onFail; this payment path never switches
            // to the fallback after a failure.
            GcJointDispatcher.instance.launchQuickPay(activity, intentReq, new IapClient.QuickPayCallback() {
                @Override
                public void onSuccess(PurchaseResultInfo result, PurchaseProductInfo purchaseProductInfo) {
                    purchaseCallback.onSuccess(result, purchaseProductInfo);
                }

                @Override
                public void onFail(com.hihonor.iap.framework.data.ApiException e) {
                    purchaseCallback.onFail(e);
                }
            });
        } else {
            // The fallback is used only when the service is absent at lookup time.
            launchPayFlowFallback(activity, intentReq, purchaseCallback);
        }
    }

    /**
     * jump to GameCommunity
     * @param apiCallback the callback
     */
    public static void jumpToGameCommunity(final APICallback apiCallback) {
        if(isCloudEnvironment()) {
            proxyApi.jumpToCommunity(apiCallback);
        } else if (checkMMSInstalled()) {
            // The service branch relays the dispatcher's getUserInfo result unchanged to the
            // caller.
            GcJointDispatcher.instance.getUserInfo(new APICallback() {
                @Override
                public void onSuccess(String response) {
                    apiCallback.onSuccess(response);
                }

                @Override
                public void onFailure(int responseCode, String errorMsg) {
                    apiCallback.onFailure(responseCode, errorMsg);
                }
            });

        } else {
            // No fallback backend exists for this call, so callers without the service or cloud
            // always get the NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY code and message.
            apiCallback.onFailure(ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getCode(),
                    ErrorCode.NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY.getMessage());
        }
    }

    /**
     * Overload for the product-id request; Java picks it over the price variant by the static type
     * of intentReq.
     */
    private static void launchPayFlowFallback(Activity activity, ProductOrderIntentReq intentReq, final IapClient.QuickPayCallback purchaseCallback) {
        SDKLog.INSTANCE.d(TAG, "launchPayFlowFallback2");
        FallbackSdk.instance.launchQuickPay(activity, intentReq, purchaseCallback);
    }

    /**
     * pay price
     * @param activity the activity
     * @param intentReq the param
     * @param QuickPayCallback the callback
     */
    public static void launchPayFlow(Activity activity, ProductOrderIntentWithPriceReq intentReq, final IapClient.QuickPayCallback QuickPayCallback) {
        SDKLog.INSTANCE.e(TAG,"launchPayFlow price isCloudEnvironment() = "+isCloudEnvironment());
        if(isCloudEnvironment()) {
            proxyApi.launchPayFlow(activity, intentReq, QuickPayCallback);
        } else if(checkMMSInstalled()) { //有MMS
            // Like the plain payment flow, a service failure is relayed to the caller without
            // retrying on FallbackSdk.
            GcJointDispatcher.instance.launchQuickPayWithPrice(activity, intentReq, new IapClient.QuickPayCallback() {
                @Override
                public void onSuccess(PurchaseResultInfo result, PurchaseProductInfo purchaseProductInfo) {
                    QuickPayCallback.onSuccess(result, purchaseProductInfo);
                }

                @Override
                public void onFail(com.hihonor.iap.framework.data.ApiException e) {
                    QuickPayCallback.onFail(e);
                }
            });
        } else {
            launchPayFlowFallback(activity, intentReq, QuickPayCallback);
        }
    }

    /**
     * Price-request counterpart, reached only when the service was not found.
     */
    private static void launchPayFlowFallback(Activity activity, ProductOrderIntentWithPriceReq intentReq, final IapClient.QuickPayCallback purchaseCallback) {
        SDKLog.INSTANCE.d(TAG, "launchPayFlowFallback");
        FallbackSdk.instance.launchQuickPayWithPrice(activity, intentReq, purchaseCallback);
    }
}
