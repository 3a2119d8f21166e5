/*
 * Receives the user's choice from a dialog: confirm or cancel.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
