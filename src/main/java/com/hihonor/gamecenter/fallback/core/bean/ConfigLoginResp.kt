/*
 * Response that bundles several configuration sections from one call: activity, announcement,
 * anti-addiction, app update, login host, sign checks by UDID and by UID, and system
 * configuration.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each section is nullable and defaults to null, so a section missing from the JSON stays null;
 * callers must null-check every section before reading it.
 */
data class ConfigLoginResp(
    @SerializedName("activity")
    @Expose
    var activity: GetActivitiesConfigResp? = null,

    @SerializedName("announcement")
    @Expose
    var announcement: GetAnnouncementConfigResp? = null,

    @SerializedName("antiAddictionData")
    @Expose
    var antiAddictionData: GetRemainSeBean? = null,

    @SerializedName("appUpdate")
    @Expose
    var appUpdate: GetAppsUpdateResp? = null,

    @SerializedName("loginData")
    @Expose
    var loginData: GetLoginHostBean? = null,

    @SerializedName("touristAmsCheck")
    @Expose
    var touristAmsCheck: QuerySignByUdidResp? = null,

    @SerializedName("userAmsCheck")
    @Expose
    var userAmsCheck: QuerySignByUidResp? = null,

    @SerializedName("sysConfig")
    @Expose
    var sysConfig: SysConfigResp? = null
) : BaseRespBean()
