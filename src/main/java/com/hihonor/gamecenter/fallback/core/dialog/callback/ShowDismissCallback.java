/*
 * Receives argument-free notices for showing and for dismissing.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface ShowDismissCallback {
    void onShow();

    void onDismiss();
}
