/*
 * Connects the SDK to the game-center service through a Caller given by setListener; no Android
 * service binding happens here. doConnect checks the shared state, then stores that Caller as the
 * remote service, sends a server_connect message carrying the SDK header and this client's message
 * binder, and links a death recipient. onConnectionEstablished is called only from that message's
 * success callback. Service death and timeout both go through failWithMessage, which clears state
 * and binder before failing pending work with SERVICE_ERROR_SERVICE_DISCONNECTED.
 */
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

    protected override fun getLogTag(): String = "FCConnection"

    /**
     * Handed to the service inside the server_connect body under msg_body_data, giving the service
     * a binder built around this connection.
     */
    private val messageBinder = ClientMessageForwarder(this)

    /**
     * Becomes the remote service when a connect starts, so setListener must come before doConnect;
     * while it is null, linkToDeath has no binder to link.
     */
    private var listener: Caller? = null
    private val deathRecipient = IBinder.DeathRecipient {
        SDKLog.INSTANCE.i(logTag, "service is dead")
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
        failPending(ApiException(ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED, message))
    }

    private fun cleanup() {
        state.setDisconnected()
        // unlinkFromDeath must run before setRemoteService(null), because it reads the remote
        // service to find the binder to unlink.
        unlinkFromDeath()
        setRemoteService(null)
    }

    private fun bindService() {
        // If the shared state refuses a new connect, the call does nothing.
        if (state.canLaunchConnect()) {
            SDKLog.INSTANCE.i(logTag, "server connected")
            state.setWaitingTwoWay()
            setRemoteService(listener)
            sendConnectRequest()
            linkToDeath()
        }
    }

    private fun sendConnectRequest() {
        val sAppContext = AppContextProvider.sAppContext
        // The stored open ID and union token are decrypted here only to be put into the header.
        val decrypt = GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.encryptedOpenId)
        val decrypt1 = GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.encryptedUnionToken)
        val isDebugMode = AppSettings.INSTANCE.isDebugMode
        val isAnalyticsEnabled =
            AppSettings.INSTANCE.isAnalyticsEnabled
        val isFloatWindowEnabled =
            AppSettings.INSTANCE.isFloatWindowEnabled
        val isReportEnabled =
            AppSettings.INSTANCE.isReportEnabled
        val isLoginRequired =
            AppSettings.INSTANCE.isLoginRequired
        val sLastPackageName = AppSettings.INSTANCE.lastPackageName
        val sLastDeeplink = AppSettings.INSTANCE.lastDeeplink
        val sPackageSource = AppSettings.INSTANCE.packageSource
        // A null package source is sent as an empty string; the other settings go in as read.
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
            MultiWindowChecker.INSTANCE.multiWindowFlag
        )
        val bundle = Bundle().apply {
            putBinder("msg_body_data", messageBinder)
        }
        val sdkHeaderMessage = Message2(
            "server_connect",
            sdkHeaderBundle,
            bundle
        )
        // A failed connect request fails pending work through failPending; the trailing lambda
        // logs and calls onConnectionEstablished on success.
        val callback = ApiTask<Any>(
            sdkHeaderMessage,
            {
                SDKLog.INSTANCE.i(logTag, it.message)
                failPending(it)
            },
            {},
        ) {
            SDKLog.INSTANCE.i(logTag, "both connected,$it")
            onConnectionEstablished()
        }
        execute(callback)
    }

    private fun linkToDeath() {
        // Errors from linking are logged and not rethrown, so bindService returns normally.
        try {
            getRemoteService()?.asBinder()?.linkToDeath(deathRecipient, 0)
        } catch (e: Throwable) {
            SDKLog.INSTANCE.i(logTag, e.toString())
        }
    }

    private fun unlinkFromDeath() {
        // Errors here are only logged, so cleanup still goes on to clear the remote service.
        try {
            getRemoteService()?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        } catch (e: Throwable) {
            SDKLog.INSTANCE.i(logTag, e.toString())
        }
    }

    /**
     * Shared failure path for service death, timeout and a failed connect request; it logs the
     * exception before passing it to notifyFailure.
     */
    internal fun failPending(e: ApiException) {
        SDKLog.INSTANCE.i(logTag, "notifyFailed result: $e")
        notifyFailure(e)
    }
}
