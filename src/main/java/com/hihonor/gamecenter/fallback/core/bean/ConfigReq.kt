/*
 * Smaller configuration request that sends only the package name and app version code as JSON.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Uses the same two JSON keys and defaults, "" and 0, as the first two fields of ConfigLoginReq.
 */
data class ConfigReq(
    @SerializedName("amsPackageName")
    @Expose
    var amsPackageName: String = "",
    @SerializedName("appVersionCode")
    @Expose
    var appVersionCode: Int = 0
) : BaseReqs()
