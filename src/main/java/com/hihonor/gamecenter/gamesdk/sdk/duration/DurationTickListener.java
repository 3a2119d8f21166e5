/*
 * Sends a heartbeat of type 1 on every tick of the play-time timer, using the application context;
 * the remaining time is not used.
 */
package com.hihonor.gamecenter.gamesdk.sdk.duration;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class DurationTickListener implements CountdownTimerBuilder.TickListener {
    DurationTickListener() {
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        ApiManager.instance.sendHeartBeat(AppContextProvider.INSTANCE.getSAppContext(), 1);
    }
}
