/*
 * A singleton function object that writes one debug line under the FallbackApiManager tag: the
 * received bean's message, followed directly by the addiction-dialog success text.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Logs addiction dialog events in fallback mode.
 */
internal object AddictionDialogLogger : (MessageStringBean) -> Unit {
    override fun invoke(it: MessageStringBean) {
        SDKLog.INSTANCE.d("FallbackApiManager", it.message + "startShowAddictionDialog is onSuccess")
    }
}
