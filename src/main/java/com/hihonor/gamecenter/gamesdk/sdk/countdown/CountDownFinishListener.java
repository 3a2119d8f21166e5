/*
 * When the countdown ends, shows the game-over dialog through the fallback API manager with the
 * application context, then cancels and drops the controller's shared timer.
 */
package com.hihonor.gamecenter.gamesdk.sdk.countdown;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class CountDownFinishListener implements CountdownTimerBuilder.FinishListener {
    CountDownFinishListener() {
    }

    @Override
    public void onFinish2() {
        SDKLog.INSTANCE.i(CountDownController.getTag(), "time Finish");
        FallbackApiManager.INSTANCE.showGameOverDialog(AppContextProvider.INSTANCE.getSAppContext());
        if (CountDownController.getTimer() != null) {
            CountDownController.getTimer().cancel();
        }
        // With the field cleared, a later startCountDown finds no timer to cancel.
        CountDownController.setTimer(null);
    }
}
