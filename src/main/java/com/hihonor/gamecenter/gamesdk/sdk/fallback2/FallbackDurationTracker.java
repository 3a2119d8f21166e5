/*
 * Fallback copy of the play-time tracker: it measures logged-in foreground time and reports
 * through the fallback ReportManager, while starting and stopping FallbackTimerManager. onLogin
 * and onForeground stamp a start time with SystemClock.elapsedRealtime; onBackground reports the
 * elapsed seconds. Flags on the singleton keep state between calls, so foreground events count
 * only after onLogin.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback2;

import android.os.SystemClock;

import com.hihonor.gamecenter.gamesdk.sdk.fallback.ReportManager;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;

public final class FallbackDurationTracker {
    public static final Companion Companion = new Companion();
    private static final FallbackDurationTracker instance = new FallbackDurationTracker();
    private final String tag = "FallbackDurationCollector";
    private long startTime;
    private long endTime;
    private boolean foreground;
    private boolean loggedIn;
    private boolean firstSession = true;

    public static FallbackDurationTracker getInstance() {
        return instance;
    }

    public void onForeground() {
        SDKLog.INSTANCE.i(tag, "fallback foreground");
        foreground = true;
        // Before login only the flag changes, so nothing is recorded or timed.
        if (loggedIn) {
            recordEvent("foreground");
            FallbackTimerManager.Companion.getInstance().startTimer(AppSettings.INSTANCE.getCacheTimeoutSeconds());
        }
    }

    public void onLogin() {
        SDKLog.INSTANCE.i(tag, "login");
        // Both flags are set before recordEvent so that it stamps a start time.
        foreground = true;
        loggedIn = true;
        recordEvent("login");
        FallbackTimerManager.Companion.getInstance().startTimer(AppSettings.INSTANCE.getCacheTimeoutSeconds());
    }

    public void onBackground(int lifecycleState) {
        SDKLog.INSTANCE.i(tag, "background:" + lifecycleState);
        foreground = false;
        // Any state other than 2 keeps loggedIn, so a later onForeground resumes timing.
        if (loggedIn) {
            // state 2 ends the logged-in session
            if (lifecycleState == 2) {
                loggedIn = false;
            }
            // Unlike the duration package, this reports on every logged-in background whatever
            // startTime holds.
            reportDuration();
            FallbackTimerManager.Companion.getInstance().stopTimer();
        }
    }

    private void reportDuration() {
        endTime = SystemClock.elapsedRealtime();
        SDKLog.INSTANCE.i(tag, "end");
        // Truncates to whole seconds: a start of 10000 ms and an end of 75500 ms give 65.
        long durationSeconds = (endTime - startTime) / 1000;
        SDKLog.INSTANCE.d(tag, "duration:" + durationSeconds);
        ReportManager.INSTANCE.reportTypeAndTime(nextSessionType(), String.valueOf(durationSeconds));
        startTime = 0;
    }

    /**
     * The event is reported with startTime even when no new stamp is taken; it then carries the
     * earlier value or 0.
     */
    private void recordEvent(String event) {
        if (loggedIn && foreground) {
            startTime = SystemClock.elapsedRealtime();
            SDKLog.INSTANCE.i(tag, "start");
        }
        ReportManager.INSTANCE.reportPlayTime(event, startTime);
    }

    /**
     * Only the first report of this instance gets type "1"; each later one gets "2".
     */
    private String nextSessionType() {
        if (firstSession) {
            firstSession = false;
            return "1";
        }
        return "2";
    }

    public static final class Companion {
        private Companion() {
        }

        public FallbackDurationTracker getInstance() {
            return FallbackDurationTracker.getInstance();
        }
    }
}
