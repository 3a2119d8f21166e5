/*
 * A singleton function object that writes the received bean's message, followed directly by the
 * SDK-init success text, as one debug line under the FallbackApiManager tag.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs SDK initialization in fallback mode.
 */
internal object SdkInitLogger : (MessageStringBean) -> Unit {
    override fun invoke(it: MessageStringBean) {
        SDKLog.INSTANCE.d("FallbackApiManager", it.message + "sdk sdkInitiate  is onSuccess")
    }
}
