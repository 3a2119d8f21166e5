/*
 * Fallback twin of the heartbeat timer: startTimer starts a single long-running timer that sends a
 * heartbeat through FallbackApiManager on each tick, and stopTimer cancels it and sends a type 2
 * heartbeat.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback2;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.CountdownTimerBuilder;

public final class FallbackTimerManager {
    public static final Companion Companion = new Companion();
    private static final FallbackTimerManager instance = new FallbackTimerManager();
    private final String tag = FallbackTimerManager.class.getSimpleName();
    private boolean running;
    private CountdownTimerBuilder timer;

    public static FallbackTimerManager getInstance() {
        return instance;
    }

    public void startTimer(int s) {
        // While running, further calls are ignored, so login followed by foreground keeps one
        // timer; s is multiplied in long, so 60 seconds gives 60000 ms between ticks.
        if (!running) {
            running = true;
            // very long total time, so the timer keeps ticking until it is stopped
            timer = new CountdownTimerBuilder()
                    .setTotalMillis(36000000000L)
                    .setIntervalMillis(s * 1000L)
                    .setOnTickListener(new FallbackTickListener())
                    .start();
        }
    }

    /**
     * Clearing the flag lets the next startTimer build a fresh timer; the type 2 heartbeat goes
     * out even if nothing was running.
     */
    public void stopTimer() {
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        FallbackApiManager.INSTANCE.sendHeartbeat(AppContextProvider.INSTANCE.getSAppContext(), 2);
    }

    public static final class Companion {
        private Companion() {
        }

        public FallbackTimerManager getInstance() {
            return FallbackTimerManager.getInstance();
        }
    }
}
