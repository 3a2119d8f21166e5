/*
 * Sends requests from this client to the core side as messages: each request method builds a
 * Message2 with MessageUtil.createCoreMessage from the app context in AppContextHolder, a command
 * string and a Parcelable payload, wraps it in an ApiTask and hands it to send. The ApiTask takes,
 * in order, the message, a failure callback that receives an ApiException, a no-argument callback
 * or null, and a success callback. The only instance state is the FsConnection given at
 * construction, and killProcessLater is the one call that sends after a delay instead of at once.
 */
package com.hihonor.gamecenter.fallback.core;

import android.content.Intent;
import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.connection.FsConnection;
import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InstallPackageBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApiManager {
    /**
     * Every request goes out through this connection, which is fixed at construction and shared by
     * all calls on this instance.
     */
    private final FsConnection connection;
    public static final Companion Companion = new Companion();

    public ApiManager(FsConnection fsConnection) {
        this.connection = fsConnection;
    }

    /**
     * Single funnel for all requests; it returns nothing, so results reach callers only through
     * the callbacks packed into the task.
     */
    private <Result> void send(ApiTask<Result> apiTask) {
        this.connection.execute(apiTask);
    }

    /**
     * The runtime type of value picks the PreferenceBean slot. Each supported type owns two
     * adjacent slots after the key, and a put uses the first of its pair: Long 1, String 3,
     * Integer 5, Boolean 7, Float 9, with every other slot null. Only singleton callbacks are
     * attached, so the caller gets no result.
     */
    public final <T> void putPreferenceData(String key, T value) {
        PreferenceBean bean;
        // Checks match exact boxed types only, so a null value, a Double or a Short reaches the
        // else branch and throws before any message is sent.
        if (value instanceof Long) {
            bean = new PreferenceBean(key, (Long) value,
                    null, null, null, null, null, null, null, null,
                    null);
        } else if (value instanceof String) {
            bean = new PreferenceBean(key, null, null,
                    (String) value, null, null, null, null, null, null,
                    null);
        } else if (value instanceof Integer) {
            bean = new PreferenceBean(key, null,
                    null, null, null, (Integer) value, null, null,
                    null, null, null);
        } else if (value instanceof Boolean) {
            bean = new PreferenceBean(key, null,
                    null, null, null, null, null, (Boolean) value,
                    null, null, null);
        } else if (value instanceof Float) {
            bean = new PreferenceBean(key, null,
                    null, null, null, null, null, null, null,
                    (Float) value, null);
        } else {
            throw new IllegalArgumentException("putPreferenceData This type of data cannot be saved!");
        }
        Message2 putPreferenceData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(), "client_put_sp",  (Parcelable)bean);
        send(new ApiTask(putPreferenceData,PutPreferenceFailureLogger.INSTANCE, null,
                PutPreferenceSuccessCallback.INSTANCE, 4));
    }

    /**
     * A get uses the second slot of the type's pair. For example, an Integer lands in slot 6,
     * where putPreferenceData would use slot 5. The same T types function1, which is passed only
     * to GetPreferenceSuccessCallback; the failure path never receives it.
     */
    public final <T> void getPreferenceData(String key, T value, Function1<? super T, Unit> function1) {
        PreferenceBean preferenceBean;
        if (value instanceof Long) {
            preferenceBean = new PreferenceBean(key, null,
                    (Long) value, null, null, null, null, null, null, null,
                    null);
        } else if (value instanceof String) {
            preferenceBean = new PreferenceBean(key, null,
                    null, null, (String) value, null, null, null,
                    null, null, null);
        } else if (value instanceof Integer) {
            preferenceBean = new PreferenceBean(key, null,
                    null, null, null, null, (Integer) value, null,
                    null, null, null);
        } else if (value instanceof Boolean) {
            preferenceBean = new PreferenceBean(key, null,
                    null, null, null, null, null, null,
                    (Boolean) value, null, null);
        } else if (value instanceof Float) {
            preferenceBean = new PreferenceBean(key, null,
                    null, null, null, null, null, null,
                    null, null, (Float) value);
        } else {
            // As with putPreferenceData, a null or unsupported value throws
            // IllegalArgumentException before any message is built.
            throw new IllegalArgumentException("getPreferenceData This type of data cannot be saved!");
        }

        Message2 getPreferenceData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),"client_get_sp",  (Parcelable)preferenceBean);
        send(new ApiTask(getPreferenceData,GetPreferenceFailureLogger.INSTANCE, null,
                new GetPreferenceSuccessCallback(function1), 4));
    }

    /**
     * Unlike the preference calls, all three ApiTask slots get a callback wrapping function1, so
     * failure, the no-argument path and success each have a route back to the caller.
     */
    public final void showToast(ToastBean toastBean, Function1<? super Boolean, Unit> function1) {
        Message2 showToastData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),"client_show_toast",(Parcelable) toastBean);
        send(new ApiTask(showToastData, new ShowToastFailureCallback(function1),
                new InvokeFalseCallback(function1), new ShowToastSuccessCallback(function1)));
    }
    /**
     * Takes no caller callback, so the outcome stays with the singleton callbacks. The same holds
     * for startDownload, toSaveExitData and jumpMarketDetail.
     */
    public final void showDialogActivity(DialogActivityBean dialogActivityBean){
        Message2 startDialogActivityData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),"client_start_dialog_activity",(Parcelable)dialogActivityBean);
        send(new ApiTask(startDialogActivityData, ApiExceptionLogger.INSTANCE, null,
              MessageLogger.INSTANCE, 4));
    }
    /**
     * Returns at once. killProcess runs after a fixed 450 ms through ThreadUtils.postDelayed, and
     * the lambda holds str until then.
     */
    public final void killProcessLater(String str) {
        ThreadUtils.Companion.postDelayed(() -> killProcess(str), 450L);
    }
    /**
     * targetProcess travels in a MessageStringBean, and the outcome goes only to singleton
     * callbacks.
     */
    private void killProcess(String targetProcess){
        Message2 killProcessData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(), "client_kill_process", new MessageStringBean(targetProcess));
        send(new ApiTask(killProcessData, ChangeAccountFailureLogger.INSTANCE, null,
                KillProcessSuccessLogger.INSTANCE, 4));
    }
    /**
     * Both account calls wrap the caller's EventCallback for failure and success and leave the
     * no-argument slot null. openHonorAccount differs only in its command string and callback
     * classes.
     */
    public final void loginHonorAccount(GetLoginResultBean bean,EventCallback eventCallback){
        Message2 loginHonorAccountData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                "client_login_honor_account",bean);
        send(new ApiTask(loginHonorAccountData, new LoginFailureCallback(eventCallback), null,
                new LoginSuccessCallback(eventCallback), 4));
    }
    public final void openHonorAccount(GetLoginResultBean accountBean,EventCallback eventCallback){
        Message2 openHonorAccountData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                "client_open_honor_account", accountBean);
        send(new ApiTask(openHonorAccountData, new ChangeAccountFailureCallback(eventCallback), null,
                new ChangeAccountSuccessCallback(eventCallback), 4));
    }
    public final void startDownload(StartDownloadBean bean){
        Message2 messageStr2 = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                "client_start_download",bean);
        send(new ApiTask(messageStr2, StartDownloadFailureLogger.INSTANCE, null,
                StartDownloadSuccessLogger.INSTANCE, 4));
    }
    /**
     * Intent is itself Parcelable, so the whole intent is the payload. A failure reaches
     * IntentStartFailureCallback, which only logs it.
     */
    public final void intentStartActivity(Intent intent){
        Message2 intentStartActivityData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                "client_intent_start_activity",(Parcelable)intent);
       send(new ApiTask(intentStartActivityData, IntentStartFailureCallback.INSTANCE, null,
               IntentStartSuccessLogger.INSTANCE, 4));
    }
    public final void toSaveExitData(String str) {
        Message2 saveExitGameDataData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                "client_save_exit_dialog_data",new MessageStringBean(str));
        send(new ApiTask(saveExitGameDataData,SaveExitDataFailureCallback.INSTANCE, null,
                SaveExitDataSuccessLogger.INSTANCE, 4));
    }
    /**
     * All three outcomes are tied to session. Failure and the no-argument path both finish it, and
     * success hands the same session to TrackInfoSessionCallback.
     */
    public final void getTrackingInfo(Session session) {
        SDKLog.INSTANCE.d("ApiManager", "getSDKMMSTrackInfo start ");
        Message2 sdkMmsTrackInfoData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),"client_get_tracking_info", new MessageStringBean(""));
        send(new ApiTask(sdkMmsTrackInfoData, new TrackInfoFailureCallback(session),
                new TrackInfoCancelCallback(session),new TrackInfoSessionCallback(session)));

    }
    /**
     * The no-argument slot uses FalseResultCallback, which reports false to function1, while
     * failure and success go through their own wrappers around function1.
     */
    public final void runOnVisible(Function1<? super Boolean, Unit> function1) {
        Message2 runOnVisibleData = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),"client_run_on_visible", new MessageStringBean(""));
        send(new ApiTask(runOnVisibleData, new FailureResultCallback(function1),
                new FalseResultCallback(function1),new SdkVisibleCallback(function1)));

    }
    /**
     * Both callbacks only log, so the caller learns nothing of the install result.
     */
    public final void installPackage(InstallPackageBean installPackageBean){
            Message2 installPackage =MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                    "client_install_package_normal", installPackageBean);
            send(new ApiTask(installPackage, InstallNormalFailureCallback.INSTANCE, null,
                    InstallNormalSuccessCallback.INSTANCE, 4));
    }

    /**
     * Has only a private constructor, so the static Companion field is its one instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
        public final void jumpMarketDetail(JumpMarketDetailBean jumpMarketDetailBean) {
            Message2 appMarketDetailJump = MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(),
                    "client_app_market_detail_jump",  jumpMarketDetailBean);
            send(new ApiTask(appMarketDetailJump, ApiErrorLogCallback.INSTANCE,
                   null, AppMarketDetailJumpLogger.INSTANCE, 4));
        }
}
