/*
 * Measures logged-in foreground play time and reports it, while driving the heartbeat timer in
 * DurationTimerManager. onLogin and onForeground stamp a start time with
 * SystemClock.elapsedRealtime and start the timer; onBackground reports the elapsed seconds and
 * stops the timer. The singleton's flags carry state between calls, so foreground events count
 * only after onLogin.
 */
package com.hihonor.gamecenter.gamesdk.sdk.duration;

import android.os.SystemClock;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;

public final class DurationCollector {
    public static final Companion Companion = new Companion();
    private static final DurationCollector instance = new DurationCollector();
    private final String tag = "DurationCollector";
    private long startTime;
    private long endTime;
    private boolean foreground;
    private boolean loggedIn;
    private boolean firstSession = true;

    public static DurationCollector getInstance() {
        return instance;
    }

    /**
     * Before login only the flag changes, so nothing is recorded or timed.
     */
    public void onForeground() {
        SDKLog.INSTANCE.i(tag, "foreground");
        foreground = true;
        if (loggedIn) {
            recordEvent("foreground");
            DurationTimerManager.Companion.getInstance().startTimer(AppSettings.INSTANCE.getCacheTimeoutSeconds());
        }
    }

    /**
     * Both flags are set before recordEvent so that it stamps a start time.
     */
    public void onLogin() {
        SDKLog.INSTANCE.i(tag, "login");
        foreground = true;
        loggedIn = true;
        recordEvent("login");
        DurationTimerManager.Companion.getInstance().startTimer(AppSettings.INSTANCE.getCacheTimeoutSeconds());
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
            // reportDuration zeroes startTime, so a second background with no new start is not
            // reported again.
            if (startTime != 0) {
                reportDuration();
            }
            DurationTimerManager.Companion.getInstance().stopTimer();
        }
    }

    private void reportDuration() {
        endTime = SystemClock.elapsedRealtime();
        SDKLog.INSTANCE.i(tag, "end");
        // Truncates to whole seconds: a start of 10000 ms and an end of 75500 ms give 65.
        long durationSeconds = (endTime - startTime) / 1000;
        SDKLog.INSTANCE.d(tag, "duration:" + durationSeconds);
        ReportManager.instance.reportTypeAndTime(nextSessionType(), String.valueOf(durationSeconds));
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
        ReportManager.instance.reportPlayGameUpTime(event, startTime);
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

        public DurationCollector getInstance() {
            return DurationCollector.getInstance();
        }
    }
}
