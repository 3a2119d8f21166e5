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
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager
import com.hihonor.gamecenter.gamesdk.sdk.download.OkDownloadHelper
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.shn107.MmsServiceBinder
import com.hihonor.gamecenter.gcjointsdk.APICallback

object FallbackApiManager {
    private const val TAG = "FallbackApiManager"

    private var initialized = false

    private val connectionHelper = FcServiceConnection(object : ConnectionCallback {
        override fun onConnected() {
            SDKLog.d(TAG, "onConnected")
        }

        override fun onConnectionFailed(apiException: ApiException) {
            SDKLog.d(TAG, "onConnectionFailed:$apiException")
        }
    })

    private fun <Result> dispatch(apiTask: ApiTask<Result>) {
        connectionHelper.execute(apiTask)
    }

    fun registerBinder(key: String, caller: Caller) {
        if (TextUtils.equals("fallback_gcjoint_binder_key", key)) {
            connectionHelper.setListener(caller)
        } else {
            SDKLog.e("invalid binder key")
        }
    }

    fun startInit(
        context: Context,
        initParamsBean: InitParamsFallbackBean,
        from: String,
        resultCode: Int,
        resultMessage: String?,
        onFailure: (ApiException) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        if (!initialized) {
            OkDownloadHelper.init(context)
            initialized = true
        }
        AppSettings.lastPackageName = System.currentTimeMillis().toString()

        MmsServiceBinder.bindMmsService()
        AppSettings.isLoginRequired = true
        AccountLoginManager.setLoggedIn(initParamsBean.isNeedProfile)
        ReportManager.reportSourceWindow(from)
        if (resultCode != 0) {
            SDKLog.d(
                TAG,
                " fallback startInit reportServiceErrorEvent resultCode = $resultCode, resultMessage = $resultMessage "
            )
            ReportManager.reportErrorWithAppVersion(resultCode, resultMessage)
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
                    onFailure(ApiException.generateApiException(2))
                    SDKLog.d(TAG, "startInit is canceled")
                    AppSettings.retryCount = 0
                    AppSettings.isPrivacyAccepted = false
                },
                InitResultHandler(onFailure, onSuccess, context)
            )
        )
    }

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
                    SDKLog.d(TAG, "toGetHeartbeat is canceled")
                },
                HeartbeatSuccessCallback
            )
        )
    }

    fun reportGameInfo(
        userGameInfoBean: UserGameInfoBean,
        callback: APICallback
    ) {
        dispatch(
            ApiTask(
                buildRequest(
                    AppContextProvider.sAppContext,
                    "server_report_game_info",
                    userGameInfoBean
                ),
                ApiCallbackFailureHandler(callback),
                onSuccess = SuccessCallbackForwarder(callback)
            )
        )
    }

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
        SDKLog.d("sdkRunBackground2Invisible isFinishAll -> " + runInvisibleBean.isFinishAll)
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
                    SDKLog.d(TAG, "sdk sdkInitiate  is canceled")
                },
                SdkInitLogger
            )
        )
    }

    fun noticePayFinish(context: Context, noticePayFinishBean: NoticePayFinishBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_notice_pay_finish",
                    noticePayFinishBean
                ),
                {
                    SDKLog.d(TAG, it.toString() + "noticePayFinish is onFailure")
                },
                {
                    SDKLog.d(TAG, "noticePayFinish is canceled")
                },
                PayFinishLogger
            )
        )
    }

    fun noticePayPullUp(context: Context, payPullUpBean: PayPullUpBean) {
        dispatch(
            ApiTask(
                buildRequest(
                    context,
                    "server_notice_pay_pull_up",
                    payPullUpBean
                ),
                {
                    SDKLog.d(TAG, it.toString() + "noticePayPullUp is onFailure")
                },
                {
                    SDKLog.d(TAG, "noticePayPullUp is canceled")
                },
                { _: MessageStringBean ->
                    SDKLog.d(TAG, "noticePayPullUp is onSuccess")
                }
            )
        )
    }

    private fun buildRequest(
        context: Context,
        messageType: String,
        parcelable: Parcelable
    ) = MessageUtil.createSDKMessage(
        context = context,
        messageType = messageType,
        parcelable = parcelable,
        openId = GcmCipher.decrypt(AppSettings.encryptedOpenId2), // Decrypted on-the-fly
        unionToken = GcmCipher.decrypt(AppSettings.encryptedUnionToken2),
        sdkVersion = "2.0.15.301",
        versionCode = "20015301",
        isDebug = AppSettings.isDebugMode,
        isActivityReport = AppSettings.isAnalyticsEnabled,
        isfloatWindow = AppSettings.isFloatWindowEnabled,
        isReport = AppSettings.isReportEnabled,
        isLogin = AppSettings.isLoginRequired,
        deepLink = AppSettings.lastDeeplink,
        AppSettings.extraInfo,
        channel = AppSettings.packageSource.orEmpty(),
        mutiWindow = MultiWindowChecker.multiWindowFlag
    )
}
