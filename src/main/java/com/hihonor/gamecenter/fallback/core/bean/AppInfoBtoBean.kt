/*
 * Describes one app package as read from JSON: identity, download link and checksum, size, version
 * data and update flags.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * the object through it, which leaves keys missing from the JSON at their defaults, such as 0 for
 * apkSize or false for forceUpdate.
 */
data class AppInfoBtoBean(
    @Expose
    @SerializedName("apkId")
    val apkId: Long = 0,
    @Expose
    @SerializedName("apkName")
    val apkName: String = "",
    @Expose
    @SerializedName("apkUrl")
    val apkUrl: String = "",
    @Expose
    @SerializedName("md5")
    val md5: String = "",
    @Expose
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @Expose
    @SerializedName("hot")
    val hot: Long = 0,
    @Expose
    @SerializedName("packageName")
    val packageName: String = "",
    @Expose
    @SerializedName("versionCode")
    val versionCode: Long = 0,
    @Expose
    @SerializedName("akpSign")
    val akpSign: String = "",
    @Expose
    @SerializedName("forceUpdate")
    val forceUpdate: Boolean = false,
    @Expose
    @SerializedName("updateDescription")
    val updateDescription: String = "",
    @Expose
    @SerializedName("versionName")
    val versionName: String = "",
    @Expose
    @SerializedName("apkSize")
    val apkSize: Long = 0,

    @Expose
    @SerializedName("appStoreUpdateDeepLink")
    var appStoreUpdateDeepLink:String? = "",

)
