/*
 * A singleton function object that writes the received ApiException's toString() text, followed
 * directly by the download failure text, as one debug line under the FallbackApiManager tag.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs download failures in fallback mode.
 */
internal object DownloadFailureLogger : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        SDKLog.INSTANCE.d("FallbackApiManager", it.toString() + "downLoadResultUpdate is onFailure")
    }
}
