/*
 * Login request that pairs an OAuth code with the calling app's identity, the real-name mode and
 * scene codes, and a tracking string.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty and both integer codes to 0, and these defaults are still serialized.
 */
data class LoginDataReq(
    @SerializedName("amsPackageName")
    @Expose
    var amsPackageName: String = "",
    @SerializedName("appId")
    @Expose
    var appId: String = "",
    @SerializedName("oauthCode")
    @Expose
    var oauthCode: String = "",
    @SerializedName("realNameAuthMode")
    @Expose
    var realNameAuthMode: Int = 0,
    @SerializedName("scene")
    @Expose
    var scene: Int = 0,
    @SerializedName("trackingStr")
    @Expose
    var trackingStr: String = ""
) : BaseReqs()
