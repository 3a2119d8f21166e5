/*
 * Response whose mutable data field holds an optional ActivitiesConfig, null by default.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class GetActivitiesConfigResp(
    var data: ActivitiesConfig? = null,
) : BaseRespBean()
