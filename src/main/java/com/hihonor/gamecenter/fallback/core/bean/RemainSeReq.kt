/*
 * Request carrying one appId under the JSON key appId, added to what BaseReqs contributes.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemainSeReq(
    @Expose
    @SerializedName("appId")
    var appId: String = ""
) : BaseReqs()
