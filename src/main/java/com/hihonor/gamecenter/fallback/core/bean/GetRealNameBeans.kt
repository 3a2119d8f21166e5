/*
 * Models the reply to a real-name submission: base response fields plus an optional data block of
 * verification, adulthood and activity results.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 实名提交后的回执Bean
 */
data class GetRealNameBeans(
    @SerializedName("data")
    @Expose
    var data: GetRelInfo? = null
) : BaseRespBean() {

    /**
     * Absent keys leave the flags false, but an explicit JSON null makes them null.
     */
    data class GetRelInfo(
        @SerializedName("hasRealName")
        @Expose
        var hasRealName: Boolean? = false,  //是否已经实名
        @SerializedName("isAdult")
        @Expose
        var isAdult: Boolean? = false, //是否是成年人
        @SerializedName("realActivityRet")
        @Expose
        var realActivityRet: RealNameActivityBean? = null,
    )
}
