/*
 * Response whose mutable data field holds an optional AppInfoBtoBean, null by default.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class GetAppsUpdateResp(
    var data: AppInfoBtoBean? = null,
) : BaseRespBean()
