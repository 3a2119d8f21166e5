/*
 * Runs callbacks that need an activity against the newest live activity whose window is visible,
 * and defers them until one appears. checkActivity runs a block at once when
 * findTopVisibleActivity returns an activity. Otherwise it queues the block, and scheduleCheck
 * posts a single check to the main-thread Handler. That check reschedules itself until an activity
 * is found. Then dispatchPendingTasks drains the queue in insertion order and clears
 * checkScheduled, so a later miss can start a new round. Activities come from ActivityTracker and
 * are wrapped in weak references during the search.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VisibleActivityChecker {
    public static final Companion Companion = new Companion(null);
    /**
     * True while a posted check is outstanding. It is set in scheduleCheck and cleared only in
     * dispatchPendingTasks, so scheduleCheck starts at most one retry chain at a time.
     */
    private boolean checkScheduled;
    private final Handler handler;
    /**
     * Blocks waiting for a visible activity, in the order they were added; emptied when a check
     * succeeds.
     */
    private final List<Function1<? super Activity, Unit>> pendingTasks;
    private static final VisibleActivityChecker instance = new VisibleActivityChecker();

    public VisibleActivityChecker() {
        this.pendingTasks = new ArrayList();
        // Bound to the main looper, so each posted check, and the blocks it dispatches, run on the
        // main thread.
        this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    public static final VisibleActivityChecker getInstance() {
        return instance;
    }

    // Retries every second until a visible activity is found, then runs the pending tasks.
    private static final void checkVisibleActivity(VisibleActivityChecker this$0) {
        SDKLog.INSTANCE.i("VisibleChecker", "checking activity");
        Activity findTopVisibleActivity = this$0.findTopVisibleActivity();
        if (findTopVisibleActivity == null) {
            this$0.handler.postDelayed(this$0.checkActivityRunnable, 1000L);
        } else {
            this$0.dispatchPendingTasks(findTopVisibleActivity);
        }
    }

    private final Activity findTopVisibleActivity() {
        Object obj;
        // Snapshot of the tracked activities as weak references, so the search walks a copy and
        // not the tracker's own collection.
        LinkedList linkedList = new LinkedList();
        Iterator<Activity> it = ActivityTracker.INSTANCE.getActivities().iterator();
        while (it.hasNext()) {
            linkedList.add(new WeakReference((Activity) it.next()));
        }
        // Newest activity first
        CollectionsKt.reverse(linkedList);
        Iterator it2 = linkedList.iterator();
        while (true) {
            // obj is reset on each pass, so after the loop it is non-null only when the break
            // found a live activity. For example, tracked [A live, B finishing] reverses to [B,
            // A]: B is skipped and A is kept.
            obj = null;
            if (!it2.hasNext()) {
                break;
            }
            obj = it2.next();
            Activity activity = (Activity) ((WeakReference) obj).get();
            if (activity != null) {
                // Finishing or destroyed activities are skipped, and the next older one is tried.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    break;
                }
            }
        }
        WeakReference weakReference = (WeakReference) obj;
        Activity activity2 = weakReference != null ? (Activity) weakReference.get() : null;
        if (activity2 != null) {
            // 0 is View.VISIBLE. Only the first live activity is tested: if its decor view is not
            // visible, the method returns null without looking at older activities.
            if (activity2.getWindow().getDecorView().getVisibility() == 0) {
                SDKLog.INSTANCE.i("VisibleChecker", "top activity visible -> " + activity2);
                return activity2;
            }
            SDKLog.INSTANCE.i("VisibleChecker", "top activity invisible -> " + activity2);
            return null;
        }
        return null;
    }

    /**
     * Posted by scheduleCheck and reposted by checkVisibleActivity after each miss.
     */
    private Runnable checkActivityRunnable = new Runnable() {
        @Override
        public final void run() {
            VisibleActivityChecker.checkVisibleActivity(VisibleActivityChecker.this);
        }
    };

    /**
     * A block that cannot run now is queued, so the caller gets no call until an activity is
     * found. The same block added twice is queued twice and runs twice.
     */
    public final synchronized void checkActivity(Function1<? super Activity, Unit> block) {
        Activity findTopVisibleActivity = findTopVisibleActivity();
        Unit emptyResult = null;
        if (findTopVisibleActivity != null) {
            block.invoke(findTopVisibleActivity);
            emptyResult = Unit.INSTANCE;
        }
        // emptyResult stays null only when no visible activity was found.
        if (emptyResult == null) {
            SDKLog.INSTANCE.i("VisibleChecker", "add " + block.hashCode() + " to task");
            this.pendingTasks.add(block);
            scheduleCheck();
        }
    }

    private final void scheduleCheck() {
        // A check already in flight will pick up the newly added block when it succeeds, so no
        // second post is needed.
        if (this.checkScheduled) {
            SDKLog.INSTANCE.i("VisibleChecker", "waiting activity");
            return;
        }
        this.checkScheduled = true;
        this.handler.post(this.checkActivityRunnable);
    }

    private final void dispatchPendingTasks(Activity visibleActivity) {
        // Cleared first, so a block that calls checkActivity again can schedule a fresh check.
        this.checkScheduled = false;
        ArrayList arrayList = new ArrayList();
        // Copy then clear, so blocks added during dispatch go into the fresh list instead of this
        // iteration.
        arrayList.addAll(this.pendingTasks);
        this.pendingTasks.clear();
        Iterator it = arrayList.iterator();
        SDKLog.INSTANCE.i("VisibleChecker", "task size:" + arrayList.size());
        while (it.hasNext()) {
            Function1 function1 = (Function1) it.next();
            SDKLog.INSTANCE.i("VisibleChecker", "remove " + function1.hashCode() + " from task");
            it.remove();
            function1.invoke(visibleActivity);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final VisibleActivityChecker getInstance() {
            return VisibleActivityChecker.getInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
