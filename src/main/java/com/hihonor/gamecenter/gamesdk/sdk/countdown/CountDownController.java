/*
 * Runs a single game countdown: startCountDown cancels any running timer and starts a new one that
 * ticks every second, using the tick and finish listeners from this package. The timer sits in a
 * static field that the finish listener reads and clears through getTimer and setTimer.
 */
package com.hihonor.gamecenter.gamesdk.sdk.countdown;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class CountDownController {
    private static final String TAG = CountDownController.class.getSimpleName();

    public static final CountDownController instance = new CountDownController();
    private static CountdownTimerBuilder timer;

    private CountDownController() {
    }

    public static String getTag() {
        return TAG;
    }

    public static void setTimer(CountdownTimerBuilder timer) {
        CountDownController.timer = timer;
    }

    public static CountdownTimerBuilder getTimer() {
        return timer;
    }

    public void startCountDown(long s) {
        SDKLog.INSTANCE.d(TAG, "countDownTime is time =" + s);
        if (timer != null) {
            timer.cancel();
        }
        // s is in seconds, so s = 30 gives a 30000 ms total with 1000 ms between ticks.
        timer = new CountdownTimerBuilder()
                .setTotalMillis(s * 1000)
                .setIntervalMillis(1000)
                .setOnTickListener(new CountDownTickListener())
                .setOnFinishListener(new CountDownFinishListener())
                .start();
    }
}
