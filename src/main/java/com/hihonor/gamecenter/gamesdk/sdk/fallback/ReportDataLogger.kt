/*
 * A singleton function object that writes the received bean's message, followed directly by the
 * report-data success text, as one debug line under the FallbackApiManager tag.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs report data operations in fallback mode.
 */
internal object ReportDataLogger : (MessageStringBean) -> Unit {
    override fun invoke(it: MessageStringBean) {
        SDKLog.INSTANCE.d("FallbackApiManager", it.message + "reportData is onSuccess")
    }
}
