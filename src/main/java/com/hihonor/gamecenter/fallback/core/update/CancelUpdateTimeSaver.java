/*
 * Callback taking a Boolean that records when the user declined an optional update, storing the
 * current time through the session's API manager under sp_key_cancel_update_time, the key
 * SevenDayUpdateCheck later reads.
 */
package com.hihonor.gamecenter.fallback.core.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelUpdateTimeSaver extends Lambda implements Function1 {
    final boolean $forceUpdate;
    final UpdateClient updateClient;

    CancelUpdateTimeSaver(boolean forceUpdate, UpdateClient updateClient) {
        super(1);
        this.$forceUpdate = forceUpdate;
        this.updateClient = updateClient;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean it) {
        // Only a true argument on a non-forced update saves a time; a forced update never stores a
        // cancel time.
        if (!this.$forceUpdate && it) {
            UpdateClient.access$getSession$p(this.updateClient).getApiManager().putPreferenceData("sp_key_cancel_update_time", Long.valueOf(System.currentTimeMillis()));
        }
    }
}
