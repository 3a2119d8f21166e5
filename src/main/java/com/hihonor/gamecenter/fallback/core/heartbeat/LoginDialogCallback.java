/*
 * Receives the login dialog's choice. Index 1 schedules process termination and toggles the
 * listener off, while any other index reopens the same dialog through HeartBeatManager. The dialog
 * therefore keeps returning until index 1 is chosen or it resets.
 */
package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.dialog.callback.IndexCallback;
import com.hihonor.gamecenter.fallback.core.interfaces.ToggleListener;
import com.hihonor.gamecenter.fallback.core.session.Session;

public final class LoginDialogCallback implements IndexCallback {

    final Session session;
    final ToggleListener listener;
    final HeartBeatManager manager;

    LoginDialogCallback(Session session, ToggleListener listener,
                               HeartBeatManager manager) {
        this.session = session;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onIndexChanged(int i) {
        if (i == 1) {
            session.getApiManager().killProcessLater("0");
            listener.onToggled(false);
        } else {
            HeartBeatManager.accessShowDialog(manager, session, listener);
        }
    }

    @Override
    public void onReset() {
        // A reset ends the dialog loop the same way as index 1 but schedules no termination.
        listener.onToggled(false);
    }
}
