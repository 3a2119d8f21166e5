/*
 * Handles the stored first-login-out flag that the heartbeat manager reads after certain heartbeat
 * errors. When the flag arrives as true, it opens the login dialog and writes the flag back as
 * false, so later reads of that key take no action.
 */
package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.interfaces.ToggleListener;
import com.hihonor.gamecenter.fallback.core.session.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstLoginOutCallback extends Lambda implements Function1 {

    final HeartBeatManager manager;
    final Session session;
    final ToggleListener listener;

    FirstLoginOutCallback(HeartBeatManager manager,
                                 Session session, ToggleListener listener) {
        // Arity 1 matches the single Boolean the preference read hands back.
        super(1);
        this.manager = manager;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object o) {
        // The cast assumes a Boolean argument; null or another type would throw before any dialog
        // logic runs.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean first) {
        if (first) {
            HeartBeatManager.accessShowDialog(manager, session, listener);
            session.getApiManager().putPreferenceData("sp_key_account_first_login_out", false);
        }
    }
}
