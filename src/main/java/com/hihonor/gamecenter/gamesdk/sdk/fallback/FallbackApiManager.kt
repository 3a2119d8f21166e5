/*
 * Sends SDK requests to a remote service over one shared FcServiceConnection. Each public method
 * wraps a Parcelable payload and a fixed message-type string into a message via buildRequest, then
 * hands it to dispatch as an ApiTask with failure, cancel and success handlers. buildRequest reads
 * AppSettings.INSTANCE each time it is called, so the tokens, flags and identifiers that the init
 * and heartbeat handlers store flow into every later request. startInit sets up downloads, binds
 * the helper service and stores the init result. Most of the nested handlers only log; the
 * exit-dialog failure and cancel handlers end the app through ActivityTracker.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatCallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultFallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.countdown.CountDownController
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.sdk.download.OkDownloadHelper
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackDurationTracker
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher
import com.hihonor.gamecenter.gamesdk.sdk.installer.MisarelHelper
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.shn107.MmsServiceBinder
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager
import com.hihonor.gamecenter.gcjointsdk.APICallback

internal object FallbackApiManager {
    private const val TAG = "FallbackApiManager"

    /**
     * Set once on the first startInit and never reset, so OkDownloadHelper.init runs at most once
     * per process however often startInit is called.
     */
    private var initialized = false

    /**
     * One connection carries every request from this object. Its callback only logs the connect
     * outcome and tells no caller, so callers learn of problems only through each ApiTask's own
     * handlers.
     */
    private val connectionHelper = FcServiceConnection(object : ConnectionCallback {
        override fun onConnected() {
            SDKLog.INSTANCE.d(TAG, "onConnected")
        }

        override fun onConnectionFailed(apiException: ApiException) {
            SDKLog.INSTANCE.d(TAG, "onConnectionFailed:$apiException")
        }
    })

    /**
     * Every public method funnels through here, so every task runs on the same connectionHelper.
     */
    private fun <Result> dispatch(apiTask: ApiTask<Result>) {
        connectionHelper.execute(apiTask)
    }

    fun registerBinder(key: String, caller: Caller) {
        // Only this exact key is accepted. Any other key is logged as an error and its Caller is
        // dropped, leaving whatever listener was set before.
        if (TextUtils.equals("fallback_gcjoint_binder_key", key)) {
            connectionHelper.setListener(caller)
        } else {
            SDKLog.INSTANCE.e("invalid binder key")
        }
    }

    /**
     * onFailure can be reached three ways: the cancel lambda, InitFailureHandler, or
     * InitResultHandler when the result carries a nonzero error code. onSuccess is called only by
     * InitResultHandler.
     */
    fun startInit(
        context: Context,
        initParamsBean: InitParamsFallbackBean,
        from: String,
        resultCode: Int,
        resultMessage: String?,
        onFailure: (ApiException) -> Unit,
        onSuccess: (String?) -> Unit
    ) {
        if (!initialized) {
            OkDownloadHelper.init(context)
            initialized = true
        }
        // The current time in milliseconds, as a string, goes into lastPackageName. buildRequest
        // sends that field on every request, including the init request built just below, since it
        // is read after this write.
        AppSettings.INSTANCE.lastPackageName = System.currentTimeMillis().toString()

        MmsServiceBinder.instance.bindMmsService()
        // Set before buildRequest runs, so the init message already carries the true flag.
        AppSettings.INSTANCE.isLoginRequired = true
        AccountLoginManager.setLoggedIn(initParamsBean.isNeedProfile)
        ReportManager.INSTANCE.reportSourceWindow(from)
        // A nonzero resultCode is only logged and reported; the init request is dispatched either
        // way.
        if (resultCode != 0) {
            SDKLog.INSTANCE.d(
                TAG,
                " fallback startInit reportServiceErrorEvent resultCode = $resultCode, resultMessage = $resultMessage "
            )
            ReportManager.INSTANCE.reportErrorWithAppVersion(resultCode, resultMessage)
        }
        dispatch(
            ApiTask(
                buildRequest(
                    context = context,
                    "server_init",
                    initParamsBean
                ),
                InitFailureHandler(onFailure),
                {
                    // On cancel, the caller gets a CANCEL exception with an empty message.
                    // retryCount and isPrivacyAccepted are then reset the same way
                    // InitFailureHandler resets them.
                    onFailure(ApiException(ApiException.CANCEL, ""))
                    SDKLog.INSTANCE.d(TAG, "startInit is canceled")
                    AppSettings.INSTANCE.retryCount = 0
                    AppSettings.INSTANCE.isPrivacyAccepted = false
                },
                InitResultHandler(onFailure, onSuccess, context)
            )
        )
    }

    /**
     * Success and failure are only logged; the caller gets no result back.
     */
    fun sendDownloadResult(context: Context, downLoadResultBean: DownLoadResultBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_download_manager",
                    downLoadResultBean
                ),
                DownloadFailureLogger,
                DownloadCanceledLogger,
                DownloadResultSuccessCallback
            )
        )
    }

    /**
     * The payload is an empty MessageStringBean, so only the message-type string selects the
     * action; every outcome is only logged.
     */
    fun showGameOverDialog(context: Context) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_show_game_over_dialog",
                    MessageStringBean("")
                ),
                AddictionDialogFailureCallback,
                AddictionDialogCanceledCallback,
                AddictionDialogLogger
            )
        )
    }

    /**
     * The Int parameter is wrapped in HeartBeatCallbackBean. HeartbeatSuccessCallback can blank
     * the stored credentials, which changes what later requests carry.
     */
    fun sendHeartbeat(context: Context, heartBeatCallbackBean: Int) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_heartbeat",
                    HeartBeatCallbackBean(heartBeatCallbackBean)
                ),
                HeartbeatFailureCallback,
                {
                    SDKLog.INSTANCE.d(TAG, "toGetHeartbeat is canceled")
                },
                HeartbeatSuccessCallback
            )
        )
    }

    /**
     * Uses the application context rather than a caller context and passes null for the cancel
     * handler. Failures go to the APICallback on the UI thread, and success goes through
     * SuccessCallbackForwarder. The trailing 4 is passed to ApiTask as given.
     */
    fun reportGameInfo(
        userGameInfoBean: UserGameInfoBean,
        callback: APICallback
    ) {
        dispatch(
            ApiTask<MessageStringBean>(
                buildRequest(
                    AppContextProvider.sAppContext,
                    "server_report_game_info",
                    userGameInfoBean
                ),
                ApiCallbackFailureHandler(callback),
                null,
                SuccessCallbackForwarder(callback),
                4
            )
        )
    }

    /**
     * The String argument is sent as a MessageStringBean. If the task fails or is canceled, the
     * app is killed; a result goes to ExitDialogResultHandler along with onExit.
     */
    fun showExitDialog(
        exitGameDateResultBean: String,
        activity: Activity,
        onExit: (Int) -> Unit
    ) {
        dispatch(
            ApiTask(
                buildRequest(
                    activity,
                    "server_show_game_exit_dialog",
                    MessageStringBean(exitGameDateResultBean)
                ),
                ExitDialogFailureCallback,
                ExitDialogCanceledCallback,
                ExitDialogResultHandler(onExit)
            )
        )
    }

    fun runBackgroundInvisible(runInvisibleBean: RunInvisibleBean) {
        // Logs isFinishAll before the request is built; the request uses the application context.
        SDKLog.INSTANCE.d("sdkRunBackground2Invisible isFinishAll -> " + runInvisibleBean.isFinishAll)
        dispatch(
            ApiTask(
                buildRequest(
                    AppContextProvider.sAppContext,
                    "server_run_background_invisible",
                    runInvisibleBean
                ),
                RunBackgroundFailureCallback,
                RunBackgroundCanceledCallback,
                RunBackgroundSuccessCallback
            )
        )
    }

    fun reportData(context: Context, eventBean: EventBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_report_data",
                    eventBean
                ),
                ReportDataFailureCallback,
                ReportDataCanceledCallback,
                ReportDataLogger
            )
        )
    }

    /**
     * Sends an empty payload with the application context; every outcome is only logged.
     */
    fun sdkInitiate() {
        dispatch(
            ApiTask(
                buildRequest(
                    AppContextProvider.sAppContext,
                    "server_sdk_initiate",
                    MessageStringBean("")
                ),
                SdkInitiateFailureCallback,
                {
                    SDKLog.INSTANCE.d(TAG, "sdk sdkInitiate  is canceled")
                },
                SdkInitLogger
            )
        )
    }

    /**
     * Failure and cancel are only logged; the caller is not notified of any outcome.
     */
    fun noticePayFinish(context: Context, noticePayFinishBean: NoticePayFinishBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_notice_pay_finish",
                    noticePayFinishBean
                ),
                {
                    SDKLog.INSTANCE.d(TAG, it.toString() + "noticePayFinish is onFailure")
                },
                {
                    SDKLog.INSTANCE.d(TAG, "noticePayFinish is canceled")
                },
                PayFinishLogger
            )
        )
    }

    /**
     * Every outcome of this request is only logged, and the success lambda ignores the returned
     * MessageStringBean.
     */
    fun noticePayPullUp(context: Context, payPullUpBean: PayPullUpBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_notice_pay_pull_up",
                    payPullUpBean
                ),
                {
                    SDKLog.INSTANCE.d(TAG, it.toString() + "noticePayPullUp is onFailure")
                },
                {
                    SDKLog.INSTANCE.d(TAG, "noticePayPullUp is canceled")
                },
                { _: MessageStringBean ->
                    SDKLog.INSTANCE.d(TAG, "noticePayPullUp is onSuccess")
                }
            )
        )
    }

    /**
     * Builds a fresh message from the current AppSettings values each time it is called. A request
     * therefore reflects the settings at the moment its public method runs, not when the task
     * executes. A null packageSource is sent as an empty string through orEmpty. The two version
     * literals are fixed and are passed as they stand.
     */
    private fun buildRequest(
        context: Context,
        messageType: String,
        parcelable: Parcelable
    ) = MessageUtil.createSDKMessage(
        context,
        messageType,
        parcelable,
        GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.encryptedOpenId), // Decrypted on-the-fly
        GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.encryptedUnionToken),
        "2.0.15.301",
        "20015301",
        AppSettings.INSTANCE.isDebugMode,
        AppSettings.INSTANCE.isAnalyticsEnabled,
        AppSettings.INSTANCE.isFloatWindowEnabled,
        AppSettings.INSTANCE.isReportEnabled,
        AppSettings.INSTANCE.isLoginRequired,
        AppSettings.INSTANCE.lastPackageName,
        AppSettings.INSTANCE.lastDeeplink,
        AppSettings.INSTANCE.packageSource.orEmpty(),
        MultiWindowChecker.INSTANCE.multiWindowFlag
    )

    /**
     * This and the following handler objects hold no state, so a single instance serves every task
     * that uses it.
     */
    object ReportDataCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.INSTANCE.d("FallbackApiManager", "reportData is canceled")
        }
    }

    object ReportDataFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "reportData is onFailure")
        }
    }

    object AddictionDialogCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.INSTANCE.d("FallbackApiManager", "startShowAddictionDialog is canceled")
        }
    }

    object AddictionDialogFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "startShowAddictionDialog is onFailure")
        }
    }

    object ExitDialogCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.INSTANCE.d("FallbackApiManager", "startShowExitDialog is canceled")
            // Canceling the exit dialog still ends the app, the same as the failure path below.
            ActivityTracker.INSTANCE.killApp()
        }
    }

    object ExitDialogFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "startShowExitDialog is onFailure")
            // If the dialog fails to show, the app is killed instead of staying open.
            ActivityTracker.INSTANCE.killApp()
        }
    }

    object RunBackgroundCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.INSTANCE.d("FallbackApiManager", "sdkRunBackground2Invisible is canceled")
        }
    }

    object RunBackgroundFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "sdkRunBackground2Invisible is onFailure")
        }
    }

    object RunBackgroundSuccessCallback : (RunInvisibleResultBean) -> Unit {
        override fun invoke(it: RunInvisibleResultBean) {
            SDKLog.INSTANCE.d("FallbackApiManager", "sdkRunBackground2Invisible is onSuccess")
        }
    }

    object SdkInitiateFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "sdk sdkInitiate  is onFailure")
        }
    }

    object HeartbeatFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "toGetHeartbeat is onFailure")
        }
    }

    /**
     * Acts only when type is 1, making cloudEnabled follow isLogin. For example, type 1 with
     * isLogin false sets cloudEnabled to false and blanks both stored credentials. Any other type
     * is only logged.
     */
    object HeartbeatSuccessCallback : (HeartBeatResultBean) -> Unit {
        override fun invoke(it: HeartBeatResultBean) {
            SDKLog.INSTANCE.d("FallbackApiManager", "toGetHeartbeat is onSuccess " + it.isLogin)
            if (it.type == 1) {
                AppSettings.INSTANCE.setCloudEnabled(it.isLogin)
                // Blanking both stored values means later buildRequest calls stop carrying the
                // previous credentials until init stores a token again.
                if (!it.isLogin) {
                    AppSettings.INSTANCE.setEncryptedUnionToken("")
                    AppSettings.INSTANCE.setEncryptedOpenId("")
                }
            }
        }
    }

    object DownloadResultSuccessCallback : (MessageStringBean) -> Unit {
        override fun invoke(it: MessageStringBean) {
            SDKLog.INSTANCE.d("FallbackApiManager", it.message + "downLoadResultUpdate is onSuccess")
        }
    }

    /**
     * Posts to the UI thread before calling the APICallback, passing the exception's errorCode and
     * message.
     */
    class ApiCallbackFailureHandler(private val callback: APICallback) : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            MultipleExecutor.runOnUiThread { callback.onFailure(it.errorCode, it.message) }
        }
    }

    /**
     * Stores the init result in AppSettings and then routes control to either onFailure or
     * onSuccess. The context is kept only for MisarelHelper.init.
     */
    class InitResultHandler(
        private val onFailure: (ApiException) -> Unit,
        private val onSuccess: (String?) -> Unit,
        private val context: Context,
    ) : (ResultFallbackBean) -> Unit {
        override fun invoke(it: ResultFallbackBean) {
            // These four flags are copied before the error check, so they are stored even when the
            // result carries an error.
            AppSettings.INSTANCE.setDebugMode(it.welComeHasFinished)
            AppSettings.INSTANCE.setAnalyticsEnabled(it.isFirstInit)
            AppSettings.INSTANCE.setFloatWindowEnabled(it.hasNotifyFinished)
            AppSettings.INSTANCE.setReportEnabled(it.isGameUpdateCanceled)
            val token = it.token
            // A null or empty token clears both the token and the openId; otherwise the token is
            // encrypted and stored. In this file the openId is only ever cleared, never set.
            if (token != null && (token as CharSequence).length != 0) {
                val encryptedToken = GcmCipher.INSTANCE.encrypt(it.token.toString())
                AppSettings.INSTANCE.setEncryptedUnionToken(encryptedToken)
            } else {
                AppSettings.INSTANCE.setEncryptedUnionToken("")
                AppSettings.INSTANCE.setEncryptedOpenId("")
            }
            // This error path matches InitFailureHandler. It returns early, so packageSource,
            // retryCount, privacy, lastDeeplink, the countdown and cloudEnabled are left with
            // their earlier values.
            if (it.apiException.errorCode != 0) {
                SDKLog.INSTANCE.d("FallbackApiManager", "$it" + "startInit is onFailure")
                onFailure(it.apiException)
                AppSettings.INSTANCE.setRetryCount(0)
                AppSettings.INSTANCE.setPrivacyAccepted(false)
                // Only a disconnected-service error is reported, and it is sent through both
                // report methods.
                if (it.apiException.errorCode == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                    ReportManager.INSTANCE.reportErrorCode(
                        it.apiException.errorCode,
                        it.apiException.message,
                    )
                    ReportManager.INSTANCE.reportErrorWithAppVersion(
                        it.apiException.errorCode,
                        it.apiException.message,
                    )
                }
                return
            }
            AppSettings.INSTANCE.setPackageSource(it.extendedJsonDataBean)
            // cloudRealNameAuthMode and mode2IsRealName are stored as they arrive, into retryCount
            // and the privacy flag.
            AppSettings.INSTANCE.setRetryCount(it.cloudRealNameAuthMode)
            AppSettings.INSTANCE.setPrivacyAccepted(it.mode2IsRealName)
            val unionId = it.unionId
            // A null unionId keeps the previously stored lastDeeplink.
            if (unionId != null) {
                AppSettings.INSTANCE.setLastDeeplink(unionId)
            }
            // The countdown, cache timeout and duration-tracker login are handed to the UI thread
            // through MultipleExecutor.
            MultipleExecutor.runOnUiThread {
                // A null or non-positive remainSeconds starts no countdown. For example, 300 leads
                // to startCountDown(300).
                if ((it.remainSeconds ?: 0L) > 0L) {
                    val remainingSeconds = it.remainSeconds
                    if (remainingSeconds != null) {
                        CountDownController.instance.startCountDown(remainingSeconds)
                    }
                }
                // A frequency of 0 or below keeps the existing cache timeout.
                if (it.frequency > 0) {
                    AppSettings.INSTANCE.setCacheTimeoutSeconds(it.frequency)
                }
                FallbackDurationTracker.getInstance().onLogin()
            }
            // cloudEnabled is set to true before onSuccess runs, so code that onSuccess triggers
            // already sees it enabled.
            AppSettings.INSTANCE.setCloudEnabled(true)
            onSuccess(it.message)
            SDKLog.INSTANCE.d("FallbackApiManager", "${it.message}startInit is onSuccess")
            // The field is a nullable Boolean; comparing with true treats null as off. The openId
            // passed here is whatever is currently stored, decrypted at this point.
            if (it.misarelSdkSwitch == true) {
                MisarelHelper.INSTANCE.init(
                    context,
                    it.oaid,
                    GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.encryptedOpenId),
                    AppSettings.INSTANCE.lastDeeplink,
                )
            }
        }
    }

    /**
     * Runs when the task itself fails. The caller is notified first, then retryCount and privacy
     * are reset. A disconnected-service error is also reported through both report methods, as in
     * InitResultHandler's error path.
     */
    class InitFailureHandler(private val onFailure: (ApiException) -> Unit) : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            onFailure(it)
            AppSettings.INSTANCE.setRetryCount(0)
            AppSettings.INSTANCE.setPrivacyAccepted(false)
            if (it.errorCode == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                ReportManager.INSTANCE.reportErrorCode(it.errorCode, it.message)
                ReportManager.INSTANCE.reportErrorWithAppVersion(it.errorCode, it.message)
            }
        }
    }
}
