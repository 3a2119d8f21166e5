/*
 * Measures the permission dialog's title once after its first layout pass and feeds the result
 * back through the dialog's static accessors. It enlarges the scroll area only for a title of two
 * or more lines on a landscape phone.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;

public final class PermissionDescLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextView textView;
    final PermissionDescDialog dialog;

    PermissionDescLayoutListener(TextView textView, PermissionDescDialog dialog) {
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so it runs once per registration and later layouts do not re-measure the
        // text.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        PermissionDescDialog.setLineCount(dialog, textView.getLineCount());
        if (PermissionDescDialog.getLineCount(dialog) >= 2 && PermissionDescDialog.currentConfiguration(dialog).orientation == Configuration.ORIENTATION_LANDSCAPE &&
                !DeviceUtil.INSTANCE.isPad()) {
            // The measured height in pixels; updateScrollHeight halves it and converts it with
            // pxToDp.
            float measuredHeight = (float) textView.getMeasuredHeight();
            PermissionDescDialog.refreshScrollHeight(dialog, measuredHeight);
        }
    }

}
