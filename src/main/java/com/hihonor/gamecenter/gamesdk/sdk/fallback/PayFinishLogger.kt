/*
 * A singleton function object that ignores the received bean and writes a fixed pay-finish success
 * line at debug level under the FallbackApiManager tag.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs pay finish notices in fallback mode.
 */
internal object PayFinishLogger : (MessageStringBean) -> Unit {
    override fun invoke(it: MessageStringBean) {
        SDKLog.INSTANCE.d("FallbackApiManager", "noticePayFinish is onSuccess")
    }
}
