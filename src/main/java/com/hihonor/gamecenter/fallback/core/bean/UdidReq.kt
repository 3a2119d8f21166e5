/*
 * Gson request body carrying uuid, udid, country and packageName, each serialized under the same
 * name.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields default to empty strings, so an unset value is sent as "" rather than left out.
 */
data class UdidReq(
    @Expose
    @SerializedName("uuid")
    var uuid: String = "",
    @Expose
    @SerializedName("udid")
    var udid: String = "",
    @Expose
    @SerializedName("country")
    var country: String = "",
    @Expose
    @SerializedName("packageName")
    var packageName: String = "",

)  : BaseReqs()
