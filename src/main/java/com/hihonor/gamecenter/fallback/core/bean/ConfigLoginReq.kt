/*
 * Request body built for a login-configuration call, carrying package, version, authentication
 * mode, scene and tracking values under fixed JSON keys.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The three Int fields default to 0 and the strings to empty, so any field the caller leaves unset
 * is still sent with that default value.
 */
data class ConfigLoginReq(
    @SerializedName("amsPackageName")
    @Expose
    var amsPackageName: String = "",
    @SerializedName("appVersionCode")
    @Expose
    var appVersionCode: Int = 0,
    @SerializedName("realNameAuthMode")
    @Expose
    var realNameAuthMode: Int = 0,
    @SerializedName("scene")
    @Expose
    var scene: Int = 0,
    @SerializedName("trackingStr")
    @Expose
    var trackingStr: String = "",
) : BaseReqs()
