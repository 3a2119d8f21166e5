/*
 * Builds TerminalInfos records that combine account values passed in by the caller with device,
 * locale and app-build values read from DeviceInfo2 and LocaleDisplayUtils. generateTerminalInfo
 * is a shortcut into createTerminalInfo, and the object is assembled in one pass.
 */
package com.hihonor.gamecenter.fallback.core.bean.beanBase

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils
import com.hihonor.gamecenter.fallback.core.device.UuidProvider
import com.hihonor.gamecenter.fallback.core.AppContextHolder
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * 回传服务SenderBean等公共数据获取
 */
object SenderDataProviders {
    /**
     * Log tag for the error written when the language lookup fails.
     */
    val TAG: String = SenderDataProviders::class.java.simpleName

    /**
     * 生成基础终端信息
     * @return TerminalInfos 处理好的基础终端信息数据
     */
    fun generateTerminalInfo(): TerminalInfos {
        // Passes empty openId, accessToken and packageName and leaves deviceInfo null, so the
        // result carries only device and app data.
        return createTerminalInfo("", "", "")
    }

    /**
     * 创建Terminal
     * @param openId 帐号openId
     * @param accessToken token
     * @param packageName 包名
     * @param deviceInfo 设备信息 可能为空
     * @return TerminalInfos 新创建的终端信息
     */
    fun createTerminalInfo(
        openId: String, accessToken: String, packageName: String,
        deviceInfo: String? = null
    ): TerminalInfos {
        // A new object is built on every call, so device values are read again each time.
        val terminalInfo = TerminalInfos()
        //黑暗模式
        terminalInfo.isDark = LocaleDisplayUtils.isDarkMode()
        //帐号Id
        terminalInfo.openid = openId
        //Token
        terminalInfo.accessToken = accessToken
        //随机ID，为空时生成UUID
        val randomId = DeviceInfo2.INSTANCE.udid
        // When udid is an empty string, the random ID comes from UuidProvider instead.
        terminalInfo.setRandomId(if (randomId.isEmpty())
            UuidProvider.instance.getUuid(AppContextHolder.appContext) else randomId)
        //渠道号 HONOR_01
        terminalInfo.channelId = "HONOR_01"
        //包名
        terminalInfo.packageName = packageName
        //APK版本号
        terminalInfo.apkVersion = 20015301
        //APK版本名称
        terminalInfo.apkVerName = "2.0.15.301"
        //获取厂商名
        terminalInfo.hsman = DeviceInfo2.INSTANCE.manufacturer
        //获取产品名称
        terminalInfo.hstype = DeviceInfo2.INSTANCE.model
        //获取系统版本号
        terminalInfo.osVer = DeviceInfo2.INSTANCE.versionRelease
        //可能为空
        terminalInfo.deviceInfo = deviceInfo
        //UA信息
        terminalInfo.aid = DeviceInfo2.INSTANCE.oaid
        //暂不支持获取oaid
        terminalInfo.oaid = ""
        // Any Throwable from the language lookup is caught, so the terminal info is still
        // returned, just without a language set here.
        try {
            //语言
            terminalInfo.language = LocaleDisplayUtils.getLanguageTag()
        } catch (throwable: Throwable) {
            SDKLog.INSTANCE.e(
                TAG,
                "createTerminalInfo() exception message=" + throwable.message
            )
        }
        return terminalInfo
    }
}
