/*
 * After the title's first layout pass, stores its line count on the dialog and, for a multi-line
 * title in landscape on a non-large screen, limits the scroll area by the title's measured height.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.res.Configuration
import android.view.ViewTreeObserver
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil

/**
 * 标题布局完成后记录行数，横屏且标题多行时按标题高度限制滚动区域
 */
class TitleLayoutListener internal constructor(
    private val view: TextView,
    private val dialog: CnPrivacyUpdateDialog
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregisters at once so that later layout passes do not run this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        dialog.mTitleLineCount = view.lineCount
        if (dialog.mTitleLineCount >= 2 && dialog.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !DeviceUtil.isLargeScreen()) {
            dialog.setScrollViewMaxHeight(view.measuredHeight.toFloat())
        }
    }
}
