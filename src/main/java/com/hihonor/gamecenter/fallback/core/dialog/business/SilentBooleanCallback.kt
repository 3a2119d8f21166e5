/*
 * Boolean callback that discards the value it receives without any effect.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

internal object SilentBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
