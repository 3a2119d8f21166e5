package com.hihonor.gamecenter.gamesdk.sdk.fallback

import android.os.Bundle
import android.os.IBinder
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.connection.ClientMessageForwarder
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

class FcServiceConnection(
    connectionCallbacks: ConnectionCallback,
) : GameServiceConnection(connectionCallbacks) {

    companion object

    override val logTag: String = "FCConnection"

    private val messageBinder = ClientMessageForwarder(this)

    private var listener: Caller? = null
    private val deathRecipient = IBinder.DeathRecipient {
        SDKLog.i(logTag, "service is dead")
        failWithMessage(message = "service is dead")
    }

    fun setListener(caller: Caller?) {
        listener = caller
    }

    override fun doDisconnect() {
        cleanup()
    }

    override fun flushPending() {
        failWithMessage("service timeout")
    }

    override fun doConnect() {
        bindService()
    }

    private fun failWithMessage(message: String) {
        cleanup()
        failPending(ApiException.generateApiException(ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED, message))
    }

    private fun cleanup() {
        stateMachine.setDisconnected()
        unlinkFromDeath()
        setRemoteService(null)
    }

    private fun bindService() {
        if (stateMachine.canLaunchConnect()) {
            SDKLog.i(logTag, "server connected")
            stateMachine.setWaitingTwoWay()
            setRemoteService(listener)
            sendConnectRequest()
            linkToDeath()
        }
    }

    private fun sendConnectRequest() {
        val sAppContext = AppContextProvider.sAppContext
        val decrypt = GcmCipher.decrypt(AppSettings.encryptedOpenId2)
        val decrypt1 = GcmCipher.decrypt(AppSettings.encryptedUnionToken2)
        val isDebugMode = AppSettings.isDebugMode
        val isAnalyticsEnabled =
            AppSettings.isAnalyticsEnabled
        val isFloatWindowEnabled =
            AppSettings.isFloatWindowEnabled
        val isReportEnabled =
            AppSettings.isReportEnabled
        val isLoginRequired =
            AppSettings.isLoginRequired
        val sLastPackageName = AppSettings.lastPackageName
        val sLastDeeplink = AppSettings.lastDeeplink
        val sPackageSource = AppSettings.packageSource
        val sdkHeaderBundle = MessageUtil.createSDKHeaderBundle(
            sAppContext,
            decrypt,
            decrypt1,
            "2.0.15.301",
            "20015301",
            isDebugMode,
            isAnalyticsEnabled,
            isFloatWindowEnabled,
            isReportEnabled,
            isLoginRequired,
            sLastPackageName,
            sLastDeeplink,
            sPackageSource ?: "",
            MultiWindowChecker.multiWindowFlag
        )
        val bundle = Bundle().apply {
            putBinder("msg_body_data", messageBinder)
        }
        val sdkHeaderMessage = Message2(
            "server_connect",
            sdkHeaderBundle,
            bundle
        )
        val callback = ApiTask(
            sdkHeaderMessage,
            onFailure = {
                SDKLog.i(logTag, it.message)
                failPending(it)
            }
        ) {
            SDKLog.i(logTag, "both connected,$it")
            onConnectionEstablished()
        }
        enqueueRequest(callback)
    }

    private fun linkToDeath() {
        try {
            getRemoteService()?.asBinder()?.linkToDeath(deathRecipient, 0)
        } catch (e: Throwable) {
            SDKLog.i(logTag, e.toString())
        }
    }

    private fun unlinkFromDeath() {
        try {
            getRemoteService()?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        } catch (e: Throwable) {
            SDKLog.i(logTag, e.toString())
        }
    }

    internal fun failPending(e: ApiException) {
        SDKLog.i(logTag, "notifyFailed result: $e")
        notifyFailure(e)
    }
}
