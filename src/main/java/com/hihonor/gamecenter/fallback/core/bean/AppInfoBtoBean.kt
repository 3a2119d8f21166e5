package com.hihonor.gamecenter.fallback.core.bean

import com.s49gmc.s49gmc.s49gmc.s_c_620hnr
import com.s49gmc.s49gmc.s49gmc.s_c_gc52

data class AppInfoBtoBean(
    @s_c_620hnr
    @s_c_gc52(a = "apkId")
    val apkId: Long = 0,
    @s_c_620hnr
    @s_c_gc52(a = "apkName")
    val apkName: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "apkUrl")
    val apkUrl: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "md5")
    val md5: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "iconUrl")
    val iconUrl: String? = null,
    @s_c_620hnr
    @s_c_gc52(a = "hot")
    val hot: Long = 0,
    @s_c_620hnr
    @s_c_gc52(a = "packageName")
    val packageName: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "versionCode")
    val versionCode: Long = 0,
    @s_c_620hnr
    @s_c_gc52(a = "akpSign")
    val akpSign: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "forceUpdate")
    val forceUpdate: Boolean = false,
    @s_c_620hnr
    @s_c_gc52(a = "updateDescription")
    val updateDescription: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "versionName")
    val versionName: String = "",
    @s_c_620hnr
    @s_c_gc52(a = "apkSize")
    val apkSize: Long = 0,

    @s_c_620hnr
    @s_c_gc52(a = "appStoreUpdateDeepLink")
    var appStoreUpdateDeepLink:String? = "",

)
