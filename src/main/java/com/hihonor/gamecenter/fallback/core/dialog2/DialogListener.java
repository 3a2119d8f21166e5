/*
 * Load-state listener tying a real-name controller to a config callback. Load start opens the
 * real-name dialog. Load end clears the session's real name and ID card and sets its real-name
 * status to 1.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;

public final class DialogListener implements LoadStateCallback {
    final RealNameController controller;
    final ConfigCallback callback;

    DialogListener(RealNameController realNameController, ConfigCallback configCallback) {
        this.controller = realNameController;
        this.callback = configCallback;
    }

    @Override
    public void onLoadStart() {
        controller.showRealNameDialog(callback);
    }

    @Override
    public void onLoadEnd() {
        controller.getSession().setRealName("");
        controller.getSession().setIdCard("");
        controller.getSession().setRealNameStatus(1);
    }
}
