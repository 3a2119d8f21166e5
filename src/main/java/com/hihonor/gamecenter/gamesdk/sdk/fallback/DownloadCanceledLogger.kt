package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs downloading callback cancellation in fallback mode.
 */
internal object DownloadCanceledLogger : () -> Unit {
    /**
     * Only logs the cancellation; no caller callback is told about it.
     */
    override fun invoke() {
        SDKLog.INSTANCE.d("FallbackApiManager", "downLoadResultUpdate is canceled")
    }
}
