/*
 * Gson-mapped reply giving the user's agreement status, whether it covers the latest version, the
 * agreement and privacy update texts, and the last agreement date.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the UUID variant, both update texts are nullable with no default, so callers must handle
 * null.
 */
data class QuerySignByUidBean(
    /**
     *
     * 用户是否已签约
     *
     */
    @Expose
    @SerializedName("hasUIDAgreed")
    var hasUIDAgreed: Boolean,
    /**
     *
     * 用户是否已签最新版本
     *
     */
    @Expose
    @SerializedName("hasUIDAgreedLatest")
    var hasUIDAgreedLatest: Boolean,
    /**
     *
     * 协议升级内容
     *
     */
    @Expose
    @SerializedName("agreementUpdateContent")
    var agreementUpdateContent: String?,
    /**
     *
     * 隐私升级内容
     *
     */
    @Expose
    @SerializedName("privacyUpdateContent")
    var privacyUpdateContent: String?,
    /**
     *
     * 最终签约时间
     *
     *
     */
    @Expose
    @SerializedName("latestAgreementDate")
    var latestAgreementDate: String
)
