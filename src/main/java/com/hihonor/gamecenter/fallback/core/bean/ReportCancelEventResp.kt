/*
 * Cancel-event report response: BaseRespBean fields plus an optional string data payload.
 */
package com.hihonor.gamecenter.fallback.core.bean

data class ReportCancelEventResp(
    var data: String? = null
) : BaseRespBean()
