/*
 * Callback receiving an init success time and storing it, plus the milliseconds elapsed since the
 * captured $time, under sp_key_init_success_time.
 */
package com.hihonor.gamecenter.fallback.core.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InitSuccessTimeSaver extends Lambda implements Function1 {
    final long $time;
    final UpdateClient updateClient;

    InitSuccessTimeSaver(UpdateClient updateClient, long $time) {
        super(1);
        this.updateClient = updateClient;
        this.$time = $time;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long initSuccessTime) {
        // Example: an argument of 5000 with $time taken 1200 ms earlier saves 6200.
        UpdateClient.access$getSession$p(this.updateClient).getApiManager().putPreferenceData("sp_key_init_success_time", Long.valueOf((System.currentTimeMillis() - this.$time) + initSuccessTime));
    }
}
