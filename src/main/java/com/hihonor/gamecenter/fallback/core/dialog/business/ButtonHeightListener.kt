/*
 * Global-layout listener that sets a dialog button to the long-shadow height from resources
 * whenever that button has laid out with a zero height.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.view.ViewTreeObserver
import android.widget.Button
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil

class ButtonHeightListener internal constructor(
    private val button: Button?,
    private val dialog: AnnouncementDialog2
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Because && binds tighter than ||, this returns for a null button or when both heights
        // are nonzero, so either height being zero triggers the resize.
        if (button == null || button.measuredHeight != 0 && button.height != 0) return
        val lp = button.layoutParams
        lp.height = dialog.context.resources.getDimensionPixelSize(
            ResourceUtil.INSTANCE.getDimenId(
                dialog.context, "game_sdk_dialog_btn_height_long_shadow", R.dimen.game_sdk_dialog_btn_height_long_shadow
            )
        )
        button.layoutParams = lp
    }
}
