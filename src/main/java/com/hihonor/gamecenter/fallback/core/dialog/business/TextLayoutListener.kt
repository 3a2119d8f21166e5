/*
 * Runs once on the next layout pass: it first unregisters itself, then sets the dialog's expand
 * state to 1, animates the content to its measured width, and finally fades the buttons in.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.view.ViewTreeObserver
import android.widget.TextView

class TextLayoutListener internal constructor(
    private val textView: TextView,
    private val dialog: UnionDialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dialog.expandAnimatorState = 1
        val target = dialog.measureContentWidth()
        dialog.animateContentWidth(target.toInt())
        dialog.startButtonFadeIn()
    }
}
