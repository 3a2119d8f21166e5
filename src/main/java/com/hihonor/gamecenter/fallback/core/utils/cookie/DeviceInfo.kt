package com.hihonor.gamecenter.fallback.core.utils.cookie

import android.os.Build
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.security.crypto.util.ByteCodec
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.device.SecurityDetector
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtils
import com.s49gmc.s49gmc.s_c_306gmc

internal data class DeviceInfo(
    val udid: String = UdidGenerator.generate(),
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
        val json = s_c_306gmc().a(this)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
                if (SecurityDetector.isProxy(AppContextHolder.getAppContext())) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            val rootStatus =
                if (SecurityDetector.isRooted) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            val emulatorStatus =
                if (SecurityDetector.isEmulator) {
                    VALUE_YES
                } else {
                    VALUE_NO
                }
            val netType = NetworkUtils.getNetworkType(AppContextHolder.getAppContext())
            val certResult =
                if (LocaleDisplayUtils.isHonorBrand) {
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
                pkgName = session.pkgName,
                appVersion = session.appVersion
            )
        }
    }
}
