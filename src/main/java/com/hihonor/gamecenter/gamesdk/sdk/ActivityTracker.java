/*
 * Watches the app's activities through lifecycle callbacks that are registered on the Application
 * when the first status listener is added. It keeps a list in creation order plus two counters,
 * one for created minus destroyed and one for started minus stopped. When the started count goes
 * from 0 to 1 while marked as background, listeners get onForeground. When it drops to 0 they get
 * onStateChanged(activity, false), and when the created count falls to 0 or below they get
 * onStateChanged(activity, true). All state is static and reached through the single INSTANCE,
 * which also backs top-activity lookup and killApp.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import kotlin.collections.CollectionsKt;

/**
 * Activity life cycle tracker
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The only instance, and the object passed as the lifecycle callback; all tracking state lives
     * in static fields.
     */
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Kept in creation order, so the newest activity is at the tail, which getTopActivity relies
     * on.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();
    private static ArrayList<StatusListener> listeners = new ArrayList<>();
    /**
     * Starts true so that the very first activity start counts as coming to the foreground.
     */
    private static boolean inBackground = true;

    /**
     * Activities created before the callbacks were registered are never counted, but they still
     * decrement this on destroy, so it can go below zero; that is why the destroy check tests <=
     * 0.
     */
    private static int activityCount;
    private static int startedCount;
    private static LinkedList<Activity> activityCache = new LinkedList<>();

    private ActivityTracker() {
    }

    /**
     * Returns the live tracked list itself, not a copy, so changes made by a caller alter what the
     * tracker sees.
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }

    public synchronized void registerStatusListener(
            Application application, StatusListener statusListener) {
        listeners.add(statusListener);
        // Registers the callbacks only when the first listener arrives, so they are never
        // registered twice; later listeners just join the list.
        if (listeners.size() == 1) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SDKLog.INSTANCE.d("ActivityTracker", "created " +
                activity + ",size:" + activities.size());
        ++activityCount;
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        SDKLog.INSTANCE.d("ActivityTracker", "started " +
                activity + ",size:" + activities.size());
        ++startedCount;
        // Example: A starts (count 1, background) and onForeground fires; B starts (2) and nothing
        // fires; A stops (1); B stops (0) and the background notice fires, so the next start fires
        // onForeground again.
        if (startedCount == 1 && inBackground) {
            notifyForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SDKLog.INSTANCE.d("ActivityTracker", "resumed " +
                activity + ",size:" + activities.size());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SDKLog.INSTANCE.d("ActivityTracker", "paused " +
                activity + ",size:" + activities.size());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        SDKLog.INSTANCE.d("ActivityTracker", "stopped " +
                activity + ",size:" + activities.size());
        --startedCount;
        if (startedCount == 0) {
            SDKLog.INSTANCE.d("ActivityTracker", "game stop");
            notifyBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal comes before the log line, so the logged size already excludes this activity.
        activities.remove(activity);
        --activityCount;
        SDKLog.INSTANCE.d("ActivityTracker", "destroyed " +
                activity + ",size:" + activities.size());
        if (activityCount <= 0) {
            SDKLog.INSTANCE.d("ActivityTracker", "game destroyed");
            for (StatusListener l : listeners) {
                l.onStateChanged(activity, true);
            }
        }
    }

    private void notifyForeground() {
        // Only reached when startedCount is 1, so this check always passes there.
        if (startedCount > 0) {
            inBackground = false;
            for (StatusListener l : listeners) {
                l.onForeground();
            }
        }
    }

    private void notifyBackground(Activity activity) {
        // Set before notifying so that the next start from zero is treated as a return to the
        // foreground.
        inBackground = true;
        for (StatusListener l : listeners) {
            l.onStateChanged(activity, false);
        }
    }

    public Activity getTopActivity() {
        // Reverses a copy so the tracked list keeps its creation order.
        ArrayList<Activity> copy = new ArrayList<>(activities);

        CollectionsKt.reverse(copy);
        for (Activity act : copy) {
            // Skips finishing or destroyed activities and returns the newest live one, or null
            // when none remain or the list is empty.
            if (!act.isFinishing() && !act.isDestroyed()) {
                return act;
            }
        }
        return null;
    }

    public void killApp() {
        snapshotActivities();

        // Kills the process 300 ms later on the main thread, after the finish requests above have
        // been issued.
        new Handler(Looper.getMainLooper()).postDelayed(ActivityTracker::killProcess, 300L);
    }

    private static void killProcess() {
        SDKLog.INSTANCE.i("ActivityTracker", "killing");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void snapshotActivities() {
        // Iterates a copy, so destroy callbacks removing entries from the tracked list cannot
        // disturb the loop.
        activityCache = new LinkedList<>(activities);
        finishActivities();
    }

    private void finishActivities() {
        for (Iterator<Activity> iterator = activityCache.iterator(); iterator.hasNext(); ) {
            Activity act = iterator.next();
            // Activities already destroyed are only logged; finish() is called only on the others.
            if (act.isDestroyed()) {
                SDKLog.INSTANCE.i("ActivityTracker", "activity destroyed " + act);
            } else {
                SDKLog.INSTANCE.i("ActivityTracker", "finish " + act);
                act.finish();
            }
        }
    }

    public interface StatusListener {
        void onForeground();

        /**
         * exit is true when every tracked activity has been destroyed and false when the last
         * started one has stopped.
         */
        void onStateChanged(Activity activity, boolean exit);
    }
}
