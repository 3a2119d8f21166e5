/*
 * Describes one plugin system configuration record for Gson: every property carries @Expose and is
 * bound to a JSON key of the same name. Version codes, file size and CPU types stay as raw
 * strings, and nothing here parses them. The one derived value, isForceUpdate, reads upgradeMode.
 * Every property except upgradeMode has a default of false, 0 or an empty string.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * upgradeMode is the only constructor parameter without a default, so Kotlin callers must always
 * pass it.
 */
data class UnionPluginSysConfigValue(

    /**
     * 是否启用悬浮层
     */
    @Expose
    @SerializedName("floatLayerEnable")
    var floatLayerEnable: Boolean = false,

    /**
     * 悬浮球的位置
     */
    @Expose
    @SerializedName("floatSideBarPosition")
    var floatSideBarPosition: Int = 0,

    /**
     * 游戏中心安装提示的出现频率
     */
    @Expose
    @SerializedName("gamecenterInstallTipsFrequence")
    var gamecenterInstallTipsFrequence: Int = 0,

    /**
     * h5 zip包的版本号
     */
    @Expose
    @SerializedName("h5zipVersionCode")
    var h5zipVersionCode: String = "",

    /**
     * 备注
     */
    @Expose
    @SerializedName("memo")
    var memo: String = "",

    /**
     * 兼容的unionSdk版本号
     */
    @Expose
    @SerializedName("unionSdkVersionCodes")
    var unionSdkVersionCodes: String = "",

    /**
     * 插件兼容的CPU类型
     */
    @Expose
    @SerializedName("cpuTypes")
    var cpuTypes: String = "",

    /**
     * 插件版本名称
     */
    @Expose
    @SerializedName("pluginVersionName")
    var pluginVersionName: String = "",

    /**
     * 插件版本号
     */
    @Expose
    @SerializedName("pluginVersionCode")
    var pluginVersionCode: String = "",

    /**
     * 插件文件的SHA-256
     */
    @Expose
    @SerializedName("fileSha256")
    var fileSha256: String = "",

    /**
     * 插件文件大小
     */
    @Expose
    @SerializedName("fileSize")
    var fileSize: String = "",

    /**
     * 插件存储Url
     */
    @Expose
    @SerializedName("fileObsUrl")
    var fileObsUrl: String = "",

    /**
     * 插件文件下载Url
     */
    @Expose
    @SerializedName("downUrl")
    var downUrl: String = "",

    /**
     * 升级策略
     */
    @Expose
    @SerializedName("upgradeMode")
    var upgradeMode: Int,
) {
    /**
     * Computed on each read and has no backing field, so Gson neither writes nor reads it; it
     * follows later changes to upgradeMode, and only the value 2 means forced, so 0 or 1 gives
     * false.
     */
    val isForceUpdate: Boolean
        get() = this.upgradeMode == 2
}
