/*
 * Routes each game SDK request to the game service. Every public request method puts a payload
 * into a message with createMessage and passes it to one shared GameServiceConnection through
 * execute, together with failure, cancel and success callbacks. Each message carries the identity
 * and switches read from AppSettings at send time, with the open ID and union token decrypted
 * then, so a change to those settings applies from the next request. The core version code is
 * shared static state: init stamps it onto ResultBean before sending, and requestCoreVersion asks
 * the service for a value that CoreVersionCallback writes back. init also sets up the download
 * helper, the MMS binding and the login flags before sending its own message.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask;
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatCallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection;
import com.hihonor.gamecenter.gamesdk.sdk.download.OkDownloadHelper;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager;
import com.hihonor.gamecenter.gamesdk.sdk.shn107.MmsServiceBinder;
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ApiManager {
    /**
     * Static guard, so repeated init calls skip OkDownloadHelper setup after the first one has run
     * in this process.
     */
    private static boolean downloadHelperInited;
    /**
     * Starts at this built-in value. It is overwritten when CoreVersionCallback receives a
     * positive version code, or by any call to setCoreVersionCode.
     */
    private static int coreVersionCode = 80015301;
    /**
     * The one connection that every request of this class uses. Its connection callback only logs,
     * so nothing here retries or reports back to a caller.
     */
    private static final GameServiceConnection apiClient = new GameServiceConnection((ConnectionCallback) new ConnectionCallback() {
        @Override // com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback
        public void onConnected() {
            SDKLog.INSTANCE.d("ApiManager", "onConnected");
        }

        @Override // com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback
        public void onConnectionFailed(ApiException apiException) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
            SDKLog.INSTANCE.d("ApiManager", "onConnectionFailed:" + apiException);
        }
    });
    /**
     * Sole instance; the private constructor keeps callers on this shared object.
     */
    public static final ApiManager instance = new ApiManager();

    private ApiManager() {
    }

    /**
     * Starts a fresh core version query on the given manager. The outcome is applied by
     * CoreVersionCallback and is not returned here.
     */
    public static final void refreshCoreVersion(ApiManager apiManager) {
        apiManager.requestCoreVersion();
    }

    /**
     * Every request goes through here, so all of them share apiClient's connection.
     */
    private final <Result> void execute(ApiTask<Result> apiTask) {
        apiClient.execute(apiTask);
    }

    public final int getCoreVersionCode() {
        return coreVersionCode;
    }

    public final void setCoreVersionCode(int i) {
        coreVersionCode = i;
    }

    /**
     * Prepares local state and then sends server_init. onFailure receives failures and also
     * cancellation, which InitCanceledHandler reports as a generated error. InitResultHandler
     * receives both callbacks and the context for the result.
     */
    public final void init(Context context, InitParamsBean initParamsBean, Function1<? super ApiException, Unit> function1, Function1<? super String, Unit> function12) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(initParamsBean, "initParamsBean");
        Intrinsics.checkNotNullParameter(function1, "onFailure");
        Intrinsics.checkNotNullParameter(function12, "onSuccess");
        if (!downloadHelperInited) {
            OkDownloadHelper.init(context);
            downloadHelperInited = true;
        }
        AppSettings.INSTANCE.setLastPackageName(String.valueOf(System.currentTimeMillis()));
        MmsServiceBinder.instance.bindMmsService();
        // Login is marked as required before the message is built, so the init message itself
        // carries this flag through createMessage.
        AppSettings.INSTANCE.setLoginRequired(true);
        AccountLoginManager.companion.setLoggedIn(initParamsBean.isNeedProfile);
        ReportManager.instance.reportFromWindowMode("1");
        // This is set before execute, so results carry the current coreVersionCode. That is still
        // the built-in value if no version query has updated it yet.
        ResultBean.setCoreSDKVersionCode(coreVersionCode);
        execute(new ApiTask(createMessage(context, "server_init", (Parcelable) initParamsBean, false), new FailureHandler(function1), new InitCanceledHandler(function1), new InitResultHandler(function1, function12, context)));
    }

    public final void reportDownloadResult(Context context, DownLoadResultBean downLoadResultBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downLoadResultBean, "downLoadResultBean");
        // All three callbacks are argument-free singletons, so no object of the caller is notified
        // of the outcome.
        execute(new ApiTask(createMessage(context, "server_download_manager", (Parcelable) downLoadResultBean, false), DownloadFailureLogger.INSTANCE, DownloadCanceledLogger.INSTANCE, DownloadResultSuccess.INSTANCE));
    }

    public final void showGameOverDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Sends an empty string payload, so the request is identified by its action name alone.
        execute(new ApiTask(createMessage(context, "server_show_game_over_dialog", (Parcelable) new MessageStringBean(""), false), AddictionDialogFailureHandler.INSTANCE, AddictionDialogCanceled.INSTANCE, AddictionDialogSuccessLogger.INSTANCE));
    }

    public final void sendHeartBeat(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The int is wrapped in HeartBeatCallbackBean as the message payload.
        execute(new ApiTask(createMessage(context, "server_heartbeat", (Parcelable) new HeartBeatCallbackBean(i), false), HeartbeatFailure.INSTANCE, HeartbeatCanceled.INSTANCE, HeartbeatSuccess.INSTANCE));
    }

    public final void reportGameInfo(UserGameInfoBean userGameInfoBean, APICallback apiCallback) {
        Intrinsics.checkNotNullParameter(userGameInfoBean, "userGameInfoBean");
        Intrinsics.checkNotNullParameter(apiCallback, "callback");
        // Uses the application context rather than a caller context. No cancel handler is given;
        // the two dispatchers forward failure and success to the APICallback.
        execute(new ApiTask(createMessage(AppContextProvider.INSTANCE.getSAppContext(), "server_report_game_info", (Parcelable) userGameInfoBean, false), new ApiFailureDispatcher(apiCallback), null, new ApiSuccessDispatcher(apiCallback), 4));
    }

    public final void showExitDialog(String str, Activity activity, Function1<? super Integer, Unit> function1) {
        Intrinsics.checkNotNullParameter(str, "exitGameDateResultBean");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(function1, "onExit");
        // All three handlers wrap onExit, so the caller's exit callback is the single path for
        // failure, cancel and result.
        execute(new ApiTask(createMessage(activity, "server_show_game_exit_dialog", (Parcelable) new MessageStringBean(str), false), new ExitDialogFailure(function1), new ExitDialogCanceledHandler(function1), new ExitResultHandler(function1)));
    }

    public final void runInvisibleInBackground(RunInvisibleBean runInvisibleBean) {
        Intrinsics.checkNotNullParameter(runInvisibleBean, "runInvisibleBean");
        SDKLog.INSTANCE.d("sdkRunBackground2Invisible isFinishAll -> " + runInvisibleBean.isFinishAll());
        execute(new ApiTask(createMessage(AppContextProvider.INSTANCE.getSAppContext(), "server_run_background_invisible", (Parcelable) runInvisibleBean, false), BackgroundInvisibleFailure.INSTANCE, BackgroundInvisibleCanceled.INSTANCE, RunInvisibleLogger.INSTANCE));
    }

    public final void reportEvent(Context context, EventBean eventBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventBean, "eventBean");
        execute(new ApiTask(createMessage(context, "server_report_data", (Parcelable) eventBean, false), ReportDataFailureHandler.INSTANCE, ReportDataCanceledLogger.INSTANCE, ReportDataSuccess.INSTANCE));
    }

    public final void initiateSdk() {
        // The only request in this class built with the last createMessage flag set to true. It
        // uses the application context and shared callbacks that take no caller state.
        execute(new ApiTask(createMessage(AppContextProvider.INSTANCE.getSAppContext(), "server_sdk_initiate", (Parcelable) new MessageStringBean(""), true), InitFailure.INSTANCE, InitCanceled.INSTANCE, InitSuccess.INSTANCE));
    }

    private final void requestCoreVersion() {
        // Creates a new CoreVersionCallback on each call. A positive reply overwrites
        // coreVersionCode; a failure leaves it unchanged.
        getCoreVersion(new CoreVersionCallback());
    }

    public final void noticePayFinish(Context context, NoticePayFinishBean noticePayFinishBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(noticePayFinishBean, "noticePayFinishBean");
        execute(new ApiTask(createMessage(context, "server_notice_pay_finish", (Parcelable) noticePayFinishBean, false), PayFinishFailure.INSTANCE, PayFinishCanceled.INSTANCE, PayFinishLogger.INSTANCE));
    }

    public final void getCoreVersion(GetCoreVersionCallback getCoreVersionCallback) {
        Intrinsics.checkNotNullParameter(getCoreVersionCallback, "callback");
        // As in reportGameInfo, no cancel handler is given. Failure reaches the callback's
        // onFailure through CoreVersionFailureHandler, and success goes through
        // CoreVersionSuccessHandler.
        execute(new ApiTask(createMessage(AppContextProvider.INSTANCE.getSAppContext(), "server_get_version", (Parcelable) new MessageStringBean(""), false), new CoreVersionFailureHandler(getCoreVersionCallback), null, new CoreVersionSuccessHandler(getCoreVersionCallback), 4));
    }

    public final void noticePayPullUp(Context context, PayPullUpBean payPullUpBean) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payPullUpBean, "payPullUpBean");
        execute(new ApiTask(createMessage(context, "server_notice_pay_pull_up", (Parcelable) payPullUpBean, false), PayPullUpFailure.INSTANCE, PayPullUpCanceledLogger.INSTANCE, PayPullUpSuccess.INSTANCE));
    }

    public final void jumpToCommunity(Context context, APICallback aPICallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(aPICallback, "callback");
        // Each outcome is mapped onto the APICallback. On failure the caller gets a fixed
        // not-supported error code rather than the service's exception.
        execute(new ApiTask(createMessage(context, "server_jump_community", (Parcelable) new MessageStringBean(""), false), new JumpCommunityFailureHandler(aPICallback), new CommunityJumpCancelled(aPICallback), new CommunityJumpResult(aPICallback)));
    }

    /**
     * Builds the message sent to the service. It reads the identity and feature switches from
     * AppSettings at call time, decrypts the stored open ID and union token with GcmCipher, and
     * adds fixed SDK version strings and the multi-window flag. The final boolean is passed
     * through unchanged.
     */
    private final Message2 createMessage(Context context, String str, Parcelable parcelable, boolean z) {
        // A null package source is sent as an empty string.
        String packageSource = AppSettings.INSTANCE.getPackageSource();
        return MessageUtil.INSTANCE.createSDKMessage(context, str, parcelable, GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId()), GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedUnionToken()), "2.0.15.301", "20015301", AppSettings.INSTANCE.isDebugMode(), AppSettings.INSTANCE.isAnalyticsEnabled(), AppSettings.INSTANCE.isFloatWindowEnabled(), AppSettings.INSTANCE.isReportEnabled(), AppSettings.INSTANCE.isLoginRequired(), AppSettings.INSTANCE.getLastPackageName(), AppSettings.INSTANCE.getLastDeeplink(), packageSource == null ? "" : packageSource, MultiWindowChecker.INSTANCE.getMultiWindowFlag(), z);
    }
}
