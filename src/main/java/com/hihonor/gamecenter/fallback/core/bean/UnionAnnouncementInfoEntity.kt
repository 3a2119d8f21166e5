/*
 * Announcement record holding its game, country, nullable end time and last check day; every
 * property has a default.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class UnionAnnouncementInfoEntity(
    val autoGrowthId: Int = 0,
    var id: String = "",
    var shieldLogic: Int = -1,
    var lastCheckDay: String = "",
    var gamePackageName: String = "",
    var countryCode: String = "",
    var endTime: Long? = 0L,
)
