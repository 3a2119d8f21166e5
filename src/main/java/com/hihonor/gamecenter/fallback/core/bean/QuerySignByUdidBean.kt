/*
 * Gson-mapped reply saying whether the user has agreed to the terms and to their latest version,
 * with the agreement and privacy update texts and the last agreement date.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both update texts default to an empty string when omitted in a Kotlin constructor call.
 */
data class QuerySignByUdidBean(
    /**
     *
     * 查询用户是否已经签约
     *
     */
    @Expose
    @SerializedName("hasUUIDAgreed")
    var hasUUIDAgreed: Boolean,
    /**
     *
     * 查询用户是否已经签约最新版本
     *
     */
    @Expose
    @SerializedName("hasUUIDAgreedLatest")
    var hasUUIDAgreedLatest: Boolean,
    /**
     *
     * 协议升级内容
     *
     */
    @Expose
    @SerializedName("agreementUpdateContent")
    var agreementUpdateContent: String="",
    /**
     *
     * 隐私升级内容
     *
     */
    @Expose
    @SerializedName("privacyUpdateContent")
    var privacyUpdateContent: String="",
    /**
     *
     * 最终签约时间
     *
     *
     */
    @Expose
    @SerializedName("latestAgreementDate")
    var latestAgreementDate: String,
)
