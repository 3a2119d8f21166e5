/*
 * Logs the time left on each countdown tick in whole seconds; integer division turns 29500 ms into
 * 29.
 */
package com.hihonor.gamecenter.gamesdk.sdk.countdown;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class CountDownTickListener implements CountdownTimerBuilder.TickListener {
    CountDownTickListener() {
    }

    @Override
    public void onTick2(long l) {
        SDKLog.INSTANCE.d(CountDownController.getTag(), ">>>>>>==" + (l / 1000));
    }
}
