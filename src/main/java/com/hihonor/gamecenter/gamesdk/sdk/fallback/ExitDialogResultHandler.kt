/*
 * Reacts to an exit dialog result by logging its code and passing codes 0 to 3 to the onExit
 * callback; for codes 1 and 3 it then also kills the app through ActivityTracker.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback

import com.hihonor.gamecenter.gamesdk.common.framework.data.ExitResultBean
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog

/**
 * Handles exit dialog results in fallback mode.
 */
internal class ExitDialogResultHandler(
    private val onExit: (Int) -> Unit,
) : (ExitResultBean) -> Unit {
    override fun invoke(it: ExitResultBean) {
        SDKLog.INSTANCE.d("FallbackApiManager", "startShowExitDialog is onSuccess -> " + it.code)
        // Any other code is only logged: onExit is not called and killApp is not reached.
        when (it.code) {
            0, 2 -> onExit(it.code)
            1, 3 -> {
                // onExit gets the code before killApp is called.
                onExit(it.code)
                ActivityTracker.INSTANCE.killApp()
            }
        }
    }
}
