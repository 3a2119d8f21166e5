/*
 * Gathers the device's security flags, network type, brand check result and app identity into one
 * record, then turns it into an encoded cookie string. create reads SecurityDetector, NetworkUtils
 * and LocaleDisplayUtils fresh on each call and takes the package name and version from the
 * Session. toCookieData then serializes the whole record to JSON with Gson and passes its bytes to
 * ByteCodec.
 */
package com.hihonor.gamecenter.fallback.core.utils.cookie

import android.os.Build
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.security.crypto.util.ByteCodec
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.device.SecurityDetector
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.cloudservice.usm.skit.config.util.NetworkUtils
import com.google.gson.Gson
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2

/**
 * Each status field holds "0" or "1". The udid and deviceCategory defaults are evaluated for every
 * instance built without them, so both always reach the JSON.
 */
internal data class DeviceInfo(
    val udid: String = DeviceInfo2.INSTANCE.udid,
    val rootStatus: String = VALUE_NO,
    val proxyStatus: String,
    val emulatorStatus: String,
    val netType: String,
    val certResult: String,
    val pkgName: String = "",
    val deviceCategory: String = Build.MODEL,
    val appVersion: String = ""
) {
    fun toCookieData(): String {
        val json = Gson().toJson(this)
        // Below API 26 nothing is encoded and the result is the empty string; for example, a
        // device on API 25 gets "".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Kotlin's toByteArray uses UTF-8, so any non-ASCII characters in a model name become
            // multibyte sequences.
            val bytes = json.toByteArray()
            ByteCodec.encode(bytes)
        } else {
            ""
        }
    }

    companion object {
        private const val VALUE_NO = "0"
        private const val VALUE_YES = "1"

        fun create(session: Session): DeviceInfo {
            val proxyStatus =
                if (SecurityDetector.instance.isProxy(AppContextHolder.appContext)) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            val rootStatus =
                if (SecurityDetector.instance.isRooted) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            val emulatorStatus =
                if (SecurityDetector.instance.isEmulator) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            // Whatever getNetworkType returns is kept in its toString form.
            val netType = NetworkUtils.getNetworkType(AppContextHolder.appContext).toString()
            // certResult is the inverse of the brand check: "0" when it passes and "1" otherwise.
            val certResult =
                if (LocaleDisplayUtils.isHonorBrand()) {
                    VALUE_NO
                } else {
                    VALUE_YES
                }
            return DeviceInfo(
                rootStatus = rootStatus,
                proxyStatus = proxyStatus,
                emulatorStatus = emulatorStatus,
                netType = netType,
                certResult = certResult,
                pkgName = session.packageName,
                appVersion = session.appVersion
            )
        }
    }
}
