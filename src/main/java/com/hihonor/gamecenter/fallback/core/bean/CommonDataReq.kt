/*
 * Request carrying one optional id string, null unless set, on top of the BaseReqs fields.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommonDataReq(

    @Expose
    @SerializedName("id")
    var id: String? = null

) :
    BaseReqs()
