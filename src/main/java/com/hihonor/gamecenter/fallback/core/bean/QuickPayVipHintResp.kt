package com.hihonor.gamecenter.fallback.core.bean

import com.json.binding.annotations.JsonExposed
import com.json.binding.annotations.JsonField

data class QuickPayVipHintResp (
    @JsonExposed
    @JsonField(value = "data")
var data: Data ?= null) : BaseRespBean() {

    data class Data (
        @JsonExposed
        @JsonField(value="upgradeInfo")
        var upgradeInfo: UpGradeInfo ?= null,
        @JsonExposed
        @JsonField(value="activities")
        var activities: ArrayList<ActivityInfo> ?= null
    )

    data class UpGradeInfo (
        @JsonExposed
        @JsonField(value="upgraded")
        var upgraded: Int,
        @JsonExposed
        @JsonField(value="currentGrade")
        var currentGrade: Int,
        @JsonExposed
        @JsonField(value="growVal")
        var growVal: Long,
        @JsonExposed
        @JsonField(value="totalGrowVal")
        var totalGrowVal: Long
    )

    data class ActivityInfo (
        @JsonExposed
        @JsonField(value="targetMoney")
        var targetMoney: String ?= null,
        @JsonExposed
        @JsonField(value="couponName")
        var couponName: String ?= null,
        @JsonExposed
        @JsonField(value="couponType")
        var couponType: String ?= null,
        @JsonExposed
        @JsonField(value="startTime")
        var startTime: Long,
        @JsonExposed
        @JsonField(value="endTime")
        var endTime: Long,
        @JsonExposed
        @JsonField(value="couponAmount")
        var couponAmount: String ?= null,
        @JsonExposed
        @JsonField(value="couponDesc")
        var couponDesc: String ?= null,
        @JsonExposed
        @JsonField(value="faceAmountPattern")
        var faceAmountPattern: String ?= null,
        @JsonExposed
        @JsonField(value="validCondition")
        var validCondition: String ?= null,
        @JsonExposed
        @JsonField(value="taskCode")
        var taskCode: String ?= null,
        @JsonExposed
        @JsonField(value="couponId")
        var couponId: String ?= null
    )

}
