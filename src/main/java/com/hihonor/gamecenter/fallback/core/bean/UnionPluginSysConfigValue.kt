package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class UnionPluginSysConfigValue(

    /**
     * 是否启用悬浮层
     */
    @s_c_620hnr
    @s_c_gc52(a = "floatLayerEnable")
    var floatLayerEnable: Boolean = false,

    /**
     * 悬浮球的位置
     */
    @s_c_620hnr
    @s_c_gc52(a = "floatSideBarPosition")
    var floatSideBarPosition: Int = 0,

    /**
     * 游戏中心安装提示的出现频率
     */
    @s_c_620hnr
    @s_c_gc52(a = "gamecenterInstallTipsFrequence")
    var gamecenterInstallTipsFrequence: Int = 0,

    /**
     * h5 zip包的版本号
     */
    @s_c_620hnr
    @s_c_gc52(a = "h5zipVersionCode")
    var h5zipVersionCode: String = "",

    /**
     * 备注
     */
    @s_c_620hnr
    @s_c_gc52(a = "memo")
    var memo: String = "",

    /**
     * 兼容的unionSdk版本号
     */
    @s_c_620hnr
    @s_c_gc52(a = "unionSdkVersionCodes")
    var unionSdkVersionCodes: String = "",

    /**
     * 插件兼容的CPU类型
     */
    @s_c_620hnr
    @s_c_gc52(a = "cpuTypes")
    var cpuTypes: String = "",

    /**
     * 插件版本名称
     */
    @s_c_620hnr
    @s_c_gc52(a = "pluginVersionName")
    var pluginVersionName: String = "",

    /**
     * 插件版本号
     */
    @s_c_620hnr
    @s_c_gc52(a = "pluginVersionCode")
    var pluginVersionCode: String = "",

    /**
     * 插件文件的SHA-256
     */
    @s_c_620hnr
    @s_c_gc52(a = "fileSha256")
    var fileSha256: String = "",

    /**
     * 插件文件大小
     */
    @s_c_620hnr
    @s_c_gc52(a = "fileSize")
    var fileSize: String = "",

    /**
     * 插件存储Url
     */
    @s_c_620hnr
    @s_c_gc52(a = "fileObsUrl")
    var fileObsUrl: String = "",

    /**
     * 插件文件下载Url
     */
    @s_c_620hnr
    @s_c_gc52(a = "downUrl")
    var downUrl: String = "",

    /**
     * 升级策略
     */
    @s_c_620hnr
    @s_c_gc52(a = "upgradeMode")
    var upgradeMode: Int,
) {
    val isForceUpdate: Boolean
        get() = this.upgradeMode == 2
}
