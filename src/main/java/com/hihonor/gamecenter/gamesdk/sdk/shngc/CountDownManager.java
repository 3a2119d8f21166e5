/*
 * Runs one game countdown at a time through a single static CountdownTimerBuilder. startCountDown
 * takes seconds, cancels any timer already running and starts a new one that ticks every second.
 * Each tick only logs the whole seconds left. When it finishes, it shows the game-over dialog on
 * the application context and clears the shared timer field.
 */
package com.hihonor.gamecenter.gamesdk.sdk.shngc;

import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class CountDownManager {


    public static final CountDownManager instance = new CountDownManager();
    private static final String tag = CountDownManager.class.getSimpleName();
    /**
     * Shared by every caller and both listeners; null means no countdown is active, either never
     * started or already finished.
     */
    private static CountdownTimerBuilder timer;

    private CountDownManager() {
    }

    public static final String getTag() {
        return tag;
    }

    public static final void setTimer(CountdownTimerBuilder timer) {
        CountDownManager.timer = timer;
    }

    public static final CountdownTimerBuilder getTimer() {
        return timer;
    }

    /**
     * 开始倒计时
     */
    public final void startCountDown(long countDownTime) {
        SDKLog.INSTANCE.d(tag, "countDownTime is time =" + countDownTime);
        // Cancelling first makes a second call restart the countdown instead of running two timers
        // that would each show the dialog.
        if (timer != null) {
            timer.cancel();
        }
        // Input is in seconds, so 30 becomes 30000 ms in total, with a tick every 1000 ms.
        timer = new CountdownTimerBuilder().setTotalMillis(countDownTime * 1000).setIntervalMillis(1000L)
                .setOnTickListener(new CountdownTickListener()).setOnFinishListener(new CountdownFinishListener())
                .start();
    }

    private static final class CountdownTickListener implements CountdownTimerBuilder.TickListener {
        @Override
        public void onTick2(long millisUntilFinished) {
            // Integer division truncates, so 29500 ms left logs as 29.
            SDKLog.INSTANCE.d(getTag(), ">>>>>>==" + millisUntilFinished / 1000);
        }
    }

    private static final class CountdownFinishListener implements CountdownTimerBuilder.FinishListener {
        @Override
        public void onFinish2() {
            SDKLog.INSTANCE.i(getTag(), "time Finish");
            ApiManager.instance.showGameOverDialog(AppContextProvider.INSTANCE.getSAppContext());
            CountdownTimerBuilder timer = CountDownManager.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            // Clears the field so the next startCountDown does not cancel a timer that has already
            // finished.
            CountDownManager.setTimer(null);
        }
    }
}
