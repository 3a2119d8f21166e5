/*
 * Request parameters for app details, serialized under the short JSON keys named in each
 * SerializedName annotation.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAppDetailReq(
    @Expose
    @SerializedName("resId")
    var resId: Int = 0,

    @Expose
    @SerializedName("pName")
    var packageName: String = "",

    @Expose
    @SerializedName("resType")
    var resType: Int = 1,

    @Expose
    @SerializedName("ver")
    private var packageVersion: Int = 0,

    @Expose
    @SerializedName("fileSha256")
    private val apkSha256: String? = null,
) : BaseReqs()
