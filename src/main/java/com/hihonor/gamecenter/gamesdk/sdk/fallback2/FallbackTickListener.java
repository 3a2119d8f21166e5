/*
 * On every tick of the fallback timer, sends a type 1 heartbeat through the fallback API manager
 * with the application context, ignoring the time left.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback2;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class FallbackTickListener implements CountdownTimerBuilder.TickListener {
    FallbackTickListener() {
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        FallbackApiManager.INSTANCE.sendHeartbeat(AppContextProvider.INSTANCE.getSAppContext(), 1);
    }
}
