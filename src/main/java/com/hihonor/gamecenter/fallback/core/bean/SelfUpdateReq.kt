/*
 * Gson request body asking about a self-update for a package, market and version code.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SelfUpdateReq(
    @Expose
    @SerializedName("isPrePublishRequest")
    var isPrePublishRequest: Boolean = false,
    @Expose
    @SerializedName("marketId")
    var marketId: String = "",
    @Expose
    @SerializedName("packageName")
    var packageName: String = "",
    @Expose
    @SerializedName("versionCode")
    var versionCode: Int = 0

) : BaseReqs()
