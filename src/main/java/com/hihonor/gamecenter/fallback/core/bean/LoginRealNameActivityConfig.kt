package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 登录上报实名返回的活动内容等
 */
data class LoginRealNameActivityConfig(
    @SerializedName("configContent")
    @Expose
    var configContent: ConfigContent? = null,
    @SerializedName("activityCode")
    @Expose
    var activityCode: String? = null,
)
