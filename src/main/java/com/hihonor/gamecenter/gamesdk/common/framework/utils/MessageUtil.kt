/*
 * Builds and unpacks Message2 objects for the SDK. Both create functions put the payload
 * Parcelable in a body Bundle under "msg_body_data". createSDKMessage also fills the header
 * through createSDKHeaderBundle, which records package info through putPackageInfo and copies in
 * the caller's session, token and flag values. The parse functions reverse this: they read the
 * Parcelable from a Request's message body or header and cast it to the requested type.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2

object MessageUtil {
    /**
     * 创建SDK核心能力的Message
     */
    fun createCoreMessage(context: Context, messageType: String, parcelable: Parcelable): Message2 {
        // The core message carries an empty header, unlike the one built by createSDKMessage.
        val headerBundle = Bundle()

        val body = Bundle().apply {
            putParcelable("msg_body_data", parcelable)
        }

        return Message2(messageType, headerBundle, body)
    }


    /**
     * 从Request中解析出bean对象
     */
    inline fun <reified T> parseRequestBeanFromMessage(request: Request): T? {
        // The class loader is set first so the Bundle can resolve this code's own Parcelable
        // classes when it unparcels the data.
        request.message.body.classLoader = javaClass.classLoader
        val data = request.message.body.getParcelable<Parcelable>("msg_body_data")
        // Returns null when the key is missing or the stored object is not a T.
        return data as? T
    }

    inline fun <reified T> parseRequestHeaderFromMessage(request: Request): T? {
        request.message.header.classLoader = javaClass.classLoader
        // Reads the header under the same key used for the body. It only returns a value if a
        // header was filled under that key.
        return request.message.header.getParcelable<Parcelable>("msg_body_data") as? T
    }

    /**
     * 创建SDK的Message对象
     */
    fun createSDKMessage(
        context: Context,
        messageType: String,
        parcelable: Parcelable,
        openid: String,
        token: String,
        gameSdkVersionName: String,
        gameSdkVersionCode: String,
        welcomeHasFinished: Boolean,
        isFirstInit: Boolean,
        hasNotifyFinished: Boolean,
        isGameUpdateCanceled: Boolean,
        isUserClickInit: Boolean,
        sessionId: String,
        unionId: String,
        extendedJsonStringData:String,
        activityWindowMode: String = "0",
        hidePackageInfo: Boolean = false,
    ): Message2 {
        val headerBundle = createSDKHeaderBundle(
            context,
            openid,
            token,
            gameSdkVersionName,
            gameSdkVersionCode,
            welcomeHasFinished,
            isFirstInit,
            hasNotifyFinished,
            isGameUpdateCanceled,
            isUserClickInit,
            sessionId,
            unionId,
            extendedJsonStringData,
            activityWindowMode,
            hidePackageInfo
        )

        val body = Bundle().apply {
            putParcelable("msg_body_data", parcelable)
        }

        return Message2(messageType, headerBundle, body)
    }

    /**
     * 创建SDK请求的Header部分
     */
    fun createSDKHeaderBundle(
        context: Context,
        openid: String,
        token: String,
        gameSdkVersionName: String,
        gameSdkVersionCode: String,
        welcomeHasFinished: Boolean,
        isFirstInit: Boolean,
        hasNotifyFinished: Boolean,
        isGameUpdateCanceled: Boolean,
        isUserClickInit: Boolean,
        sessionId: String,
        unionId: String,
        extendedJsonStringData:String,
        activityWindowMode: String,
        hidePackageInfo: Boolean = false,
    ) = Bundle().apply {
        // Package info goes in first. The remaining keys are caller values, copied as given.
        putPackageInfo(this, context, hidePackageInfo)
        putString("client_package_name", context.packageName)
        putString("game_sdk_version_code", gameSdkVersionCode)
        putString("game_sdk_version_name", gameSdkVersionName)
        putString("game_sdk_token", token)
        putString("game_sdk_openid", openid)
        putBoolean("welcome_has_finished", welcomeHasFinished)
        putBoolean("isFirstInit", isFirstInit)
        putBoolean("hasNotifyFinished", hasNotifyFinished)
        putBoolean("isGameUpdateCanceled", isGameUpdateCanceled)
        putBoolean("game_sdk_user_click_init", isUserClickInit)
        putString("sdk_report_data_session_id", sessionId)
        putString("sdk_report_data_union_id", unionId)
        putString("extended_data", extendedJsonStringData)
        putString("sdk_activity_window_mode", activityWindowMode)
    }

    /**
     * 将包信息[clientVersionCode,clientVersionName]以字符串存入bundle中
     */
    private fun putPackageInfo(bundle: Bundle, context: Context,hidePackageInfo: Boolean = false) {
        // When hiding is on, the real values are replaced with "0" and an empty name, so both keys
        // are still present.
        if (hidePackageInfo) {
            bundle.putString("client_version_code", "0")
            bundle.putString("client_version_name", "")
        } else {kotlin.runCatching {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            bundle.putString(
                "client_version_code",
                packageInfo.versionCode.toString()
            )
            bundle.putString("client_version_name", packageInfo.versionName)
        }}

    }
}
