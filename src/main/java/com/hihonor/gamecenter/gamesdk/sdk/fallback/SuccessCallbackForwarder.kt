/*
 * Wraps an APICallback as a (MessageStringBean) -> Unit function: each call hands only the bean's
 * message string to onSuccess, and that call is made inside MultipleExecutor.runOnUiThread.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor
import com.hihonor.gamecenter.gcjointsdk.APICallback

/**
 * Forwards success callbacks to the UI thread for fallback operations.
 */
internal class SuccessCallbackForwarder(
    private val callback: APICallback,
) : (MessageStringBean) -> Unit {
    override fun invoke(it: MessageStringBean) {
        MultipleExecutor.runOnUiThread {
            callback.onSuccess(it.message)
        }
    }
}
