/*
 * Request carrying a pay order number and a sandbox flag, alongside the inherited base request
 * fields.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.hihonor.gamecenter.fallback.core.bean.beanBase.BaseReqs
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * iapSandbox defaults to false but is nullable.
 */
data class QuickPayVipHintReq(
    @Expose
    @SerializedName("payOrderNo")
    var payOrderNo: String = "",
    /**
     *
     * 是否沙盒 true:是 false:否
     *
     */
    @Expose
    @SerializedName("iapSandbox")
    var iapSandbox: Boolean? = false,
) : BaseReqs()
