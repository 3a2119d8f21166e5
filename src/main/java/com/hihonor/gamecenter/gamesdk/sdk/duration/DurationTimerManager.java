/*
 * Owns the repeating heartbeat timer for play-time tracking: startTimer starts one timer whose
 * ticks send heartbeats, and stopTimer cancels it and sends a closing heartbeat of type 2.
 */
package com.hihonor.gamecenter.gamesdk.sdk.duration;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class DurationTimerManager {
    public static final Companion Companion = new Companion();
    private static final DurationTimerManager instance = new DurationTimerManager();
    private boolean running;
    private CountdownTimerBuilder timer;

    public static DurationTimerManager getInstance() {
        return instance;
    }

    public void startTimer(int s) {
        // The running flag turns repeat calls into no-ops, so login and foreground together still
        // leave one timer; s is multiplied in long, so 60 seconds gives 60000 ms between
        // heartbeats.
        if (!running) {
            running = true;
            // very long total time, so the timer keeps ticking until it is stopped
            timer = new CountdownTimerBuilder()
                    .setTotalMillis(36000000000L)
                    .setIntervalMillis(s * 1000L)
                    .setOnTickListener(new DurationTickListener())
                    .start();
        }
    }

    /**
     * The type 2 heartbeat is sent even when no timer was running.
     */
    public void stopTimer() {
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        ApiManager.instance.sendHeartBeat(AppContextProvider.INSTANCE.getSAppContext(), 2);
    }

    public static final class Companion {
        private Companion() {
        }

        public DurationTimerManager getInstance() {
            return DurationTimerManager.getInstance();
        }
    }
}
