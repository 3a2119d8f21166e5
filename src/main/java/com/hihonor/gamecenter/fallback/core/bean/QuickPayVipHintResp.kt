/*
 * Gson maps a quick-pay VIP hint response into nested data classes. The top level adds one data
 * object to what BaseRespBean holds. That object pairs a grade-upgrade record with a list of
 * coupon activities. Absent keys leave the nullable fields null.
 */
package com.hihonor.gamecenter.fallback.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data is null when the response has no data key, so callers must check it before reading
 * upgradeInfo or activities.
 */
data class QuickPayVipHintResp (
    @Expose
    @SerializedName("data")
var data: Data ?= null) : BaseRespBean() {

    data class Data (
        @Expose
        @SerializedName("upgradeInfo")
        var upgradeInfo: UpGradeInfo ?= null,
        @Expose
        @SerializedName("activities")
        var activities: ArrayList<ActivityInfo> ?= null
    )

    /**
     * No parameter has a default, so Gson builds this without a constructor and a missing number
     * reads as zero.
     */
    data class UpGradeInfo (
        @Expose
        @SerializedName("upgraded")
        var upgraded: Int,
        @Expose
        @SerializedName("currentGrade")
        var currentGrade: Int,
        @Expose
        @SerializedName("growVal")
        var growVal: Long,
        @Expose
        @SerializedName("totalGrowVal")
        var totalGrowVal: Long
    )

    /**
     * startTime and endTime are non-null Long, so an absent time reads as zero, not null.
     */
    data class ActivityInfo (
        @Expose
        @SerializedName("targetMoney")
        var targetMoney: String ?= null,
        @Expose
        @SerializedName("couponName")
        var couponName: String ?= null,
        @Expose
        @SerializedName("couponType")
        var couponType: String ?= null,
        @Expose
        @SerializedName("startTime")
        var startTime: Long,
        @Expose
        @SerializedName("endTime")
        var endTime: Long,
        @Expose
        @SerializedName("couponAmount")
        var couponAmount: String ?= null,
        @Expose
        @SerializedName("couponDesc")
        var couponDesc: String ?= null,
        @Expose
        @SerializedName("faceAmountPattern")
        var faceAmountPattern: String ?= null,
        @Expose
        @SerializedName("validCondition")
        var validCondition: String ?= null,
        @Expose
        @SerializedName("taskCode")
        var taskCode: String ?= null,
        @Expose
        @SerializedName("couponId")
        var couponId: String ?= null
    )

}
