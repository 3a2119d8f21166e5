/*
 * Response whose mutable data field holds an optional AnnouncementsConfig, null by default.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class GetAnnouncementConfigResp(
    var data: AnnouncementsConfig? = null,
) : BaseRespBean()
