/*
 * Mutable record of an activity's total and daily limits, the matching counts, and the days it was
 * last checked and shown.
 */
package com.hihonor.gamecenter.fallback.core.bean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class UnionActivityInfoEntity(
    var autoGrowthId: Int = 0,
    var id: String = "",
    var shieldLogic: Int = -1,
    var lastCheckDay: String = "",
    var gamePackageName: String = "",
    var openId: String = "",
    var countryCode: String = "",
    var totalLimit: Int = 0,
    var dailyLimit: Int = 0,
    var endTime: Long = 0L,
    var lastShowDay: String = "",
    var totalTimes: Int = 0,
    var dailyTimes: Int = 0,
)
