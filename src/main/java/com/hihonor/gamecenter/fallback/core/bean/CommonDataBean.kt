/*
 * Response carrying one optional id string on top of the BaseRespBean fields.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommonDataBean(
    @Expose
    @SerializedName("id")
    var id: String? = null
) :
    BaseRespBean()
