package com.hihonor.gamecenter.fallback.core.dialog.business

import android.view.ViewTreeObserver
import android.widget.TextView

class TextLayoutListener internal constructor(
    private val textView: TextView,
    private val dialog: UnionDialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        UnionDialog.setExpandAnimatorState(dialog, 1)
        val target = UnionDialog.measureContentWidthOf(dialog)
        UnionDialog.animateExpandTo(dialog, target.toInt())
        UnionDialog.startButtonFadeInOf(dialog)
    }
}
