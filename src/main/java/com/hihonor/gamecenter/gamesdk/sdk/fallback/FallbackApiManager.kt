package com.hihonor.gamecenter.gamesdk.sdk.fallback

import android.content.Context
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultFallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleResultBean
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.sdk.countdown.CountDownController
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackDurationTracker
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings
import com.hihonor.gamecenter.gamesdk.sdk.installer.MisarelHelper
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gcjointsdk.APICallback

internal class FallbackApiManager {
    object ReportDataCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.d("FallbackApiManager", "reportData is canceled")
        }
    }

    object ReportDataFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "reportData is onFailure")
        }
    }

    object AddictionDialogCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.d("FallbackApiManager", "startShowAddictionDialog is canceled")
        }
    }

    object AddictionDialogFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "startShowAddictionDialog is onFailure")
        }
    }

    object ExitDialogCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.d("FallbackApiManager", "startShowExitDialog is canceled")
            ActivityTracker.onExitDialogClosed()
        }
    }

    object ExitDialogFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "startShowExitDialog is onFailure")
            ActivityTracker.onExitDialogClosed()
        }
    }

    object RunBackgroundCanceledCallback : () -> Unit {
        override fun invoke() {
            SDKLog.d("FallbackApiManager", "sdkRunBackground2Invisible is canceled")
        }
    }

    object RunBackgroundFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "sdkRunBackground2Invisible is onFailure")
        }
    }

    object RunBackgroundSuccessCallback : (RunInvisibleResultBean) -> Unit {
        override fun invoke(it: RunInvisibleResultBean) {
            SDKLog.d("FallbackApiManager", "sdkRunBackground2Invisible is onSuccess")
        }
    }

    object SdkInitiateFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "sdk sdkInitiate  is onFailure")
        }
    }

    object HeartbeatFailureCallback : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            SDKLog.d("FallbackApiManager", "$it" + "toGetHeartbeat is onFailure")
        }
    }

    object HeartbeatSuccessCallback : (HeartBeatResultBean) -> Unit {
        override fun invoke(it: HeartBeatResultBean) {
            SDKLog.d("FallbackApiManager", "toGetHeartbeat is onSuccess " + it.isLogin)
            if (it.type == 1) {
                AppSettings.setCloudEnabled(it.isLogin)
                if (!it.isLogin) {
                    AppSettings.setEncryptedUnionToken("")
                    AppSettings.setEncryptedOpenId("")
                }
            }
        }
    }

    object DownloadResultSuccessCallback : (MessageStringBean) -> Unit {
        override fun invoke(it: MessageStringBean) {
            SDKLog.d("FallbackApiManager", it.message + "downLoadResultUpdate is onSuccess")
        }
    }

    class ApiCallbackFailureHandler(private val callback: APICallback) : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            MultipleExecutor.runOnUiThread { callback.onFailure(it.errorCode, it.message) }
        }
    }

    class InitResultHandler(
        private val onFailure: (ApiException) -> Unit,
        private val onSuccess: (String?) -> Unit,
        private val context: Context,
    ) : (ResultFallbackBean) -> Unit {
        override fun invoke(it: ResultFallbackBean) {
            AppSettings.setDebugMode(it.welComeHasFinished)
            AppSettings.setAnalyticsEnabled(it.isFirstInit)
            AppSettings.setFloatWindowEnabled(it.hasNotifyFinished)
            AppSettings.setReportEnabled(it.isGameUpdateCanceled)
            val token = it.token
            if (token != null && (token as CharSequence).length != 0) {
                val encryptedToken = GcmCipher.encrypt(it.token.toString())
                AppSettings.setEncryptedUnionToken(encryptedToken)
            } else {
                AppSettings.setEncryptedUnionToken("")
                AppSettings.setEncryptedOpenId("")
            }
            if (it.apiException.errorCode != 0) {
                SDKLog.d("FallbackApiManager", "$it" + "startInit is onFailure")
                onFailure(it.apiException)
                AppSettings.setRetryCount(0)
                AppSettings.setPrivacyAccepted(false)
                if (it.apiException.errorCode == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                    ReportManager.reportErrorCode(
                        it.apiException.errorCode,
                        it.apiException.message,
                    )
                    ReportManager.reportErrorWithAppVersion(
                        it.apiException.errorCode,
                        it.apiException.message,
                    )
                }
                return
            }
            AppSettings.setPackageSource(it.extendedJsonDataBean)
            AppSettings.setRetryCount(it.cloudRealNameAuthMode)
            AppSettings.setPrivacyAccepted(it.mode2IsRealName)
            val unionId = it.unionId
            if (unionId != null) {
                AppSettings.setLastDeeplink(unionId)
            }
            MultipleExecutor.runOnUiThread {
                if ((it.remainSeconds ?: 0L) > 0L) {
                    val remainingSeconds = it.remainSeconds
                    if (remainingSeconds != null) {
                        CountDownController.startCountDown(remainingSeconds)
                    }
                }
                if (it.frequency > 0) {
                    AppSettings.setCacheTimeoutSeconds(it.frequency)
                }
                FallbackDurationTracker.onForeground().onLogin()
            }
            AppSettings.setCloudEnabled(true)
            onSuccess(it.message)
            SDKLog.d("FallbackApiManager", "${it.message}startInit is onSuccess")
            if (it.misarelSdkSwitch == true) {
                MisarelHelper.init(
                    context,
                    it.oaid,
                    GcmCipher.decrypt(AppSettings.encryptedOpenId2),
                    AppSettings.lastDeeplink,
                )
            }
        }
    }

    class InitFailureHandler(private val onFailure: (ApiException) -> Unit) : (ApiException) -> Unit {
        override fun invoke(it: ApiException) {
            onFailure(it)
            AppSettings.setRetryCount(0)
            AppSettings.setPrivacyAccepted(false)
            if (it.errorCode == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                ReportManager.reportErrorCode(it.errorCode, it.message)
                ReportManager.reportErrorWithAppVersion(it.errorCode, it.message)
            }
        }
    }
}
