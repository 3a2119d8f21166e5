/*
 * Hosts dialogs queued in a DialogTaskQueue inside a full-screen Activity. The launching Intent
 * carries an integer task_queue_key, which onCreate looks up in the static taskQueues map. With no
 * match the activity finishes at once; otherwise it registers itself in activeActivities and asks
 * the queue to show its next dialog. finish and onDestroy remove that registration only while it
 * still points at this instance, and they dismiss the queue's activity dialog, using the copy
 * captured in finish when the activity was finished explicitly. Configuration changes are
 * forwarded to that dialog.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActivity extends Activity {

    /**
     * Queue found by the intent key in onCreate. It is null when the key was missing or unknown,
     * and then every later hook skips queue work.
     */
    private DialogTaskQueue taskQueue;
    /**
     * Set by finish only when a queue exists; it tells onDestroy to dismiss the dialog captured
     * there.
     */
    private boolean finished;
    /**
     * Activity dialog captured from the queue in finish, kept so that onDestroy dismisses that one
     * even if the queue's dialog changes in between.
     */
    private CallbackDialog dialog;
    public static final Companion Companion = new Companion(null);
    /** 任务队列缓存 */
    private static final ConcurrentHashMap<Integer, DialogTaskQueue> taskQueues = new ConcurrentHashMap<>();
    /**
     * Maps each queue to the activity currently showing it. A newer activity for the same queue
     * replaces the older entry.
     */
    private static final ConcurrentHashMap<DialogTaskQueue, DialogActivity> activeActivities = new ConcurrentHashMap<>();
    /**
     * Gives other classes access to both static maps. onCreate finds a queue only if it was put
     * into taskQueues under the intent's key beforehand.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ConcurrentHashMap<Integer, DialogTaskQueue> getTaskQueues() {
            return taskQueues;
        }

        public final ConcurrentHashMap<DialogTaskQueue, DialogActivity> getActivities() {
            return activeActivities;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Raw window flag values are applied before any dialog is shown, and a null window is
            // skipped at each step.
            window.addFlags(67108864);
        }
        // layoutInDisplayCutoutMode exists only from API 28, so the cutout setting and the extra
        // flag are applied only on P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window2 = getWindow();
            WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode = 1;
            }
            Window window3 = getWindow();
            if (window3 != null) {
                window3.setAttributes(attributes);
            }
            Window window4 = getWindow();
            if (window4 != null) {
                window4.addFlags(256);
            }
        }
        Window window5 = getWindow();
        hideSystemUi(window5 != null ? window5.getDecorView() : null);
        Throwable exceptionOrNull = null;
        try {
            Intent intent = getIntent();
            // A missing intent or extra gives -1, which matches no queue unless one was stored
            // under -1. A Throwable here is caught and logged, leaving taskQueue null.
            int intExtra = intent != null ? intent.getIntExtra("task_queue_key", -1) : -1;
            this.taskQueue = taskQueues.get(Integer.valueOf(intExtra));
        } catch (Throwable th) {
            exceptionOrNull = th;
        }
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e("DialogActivity", "getIntExtra failed: " + exceptionOrNull.getMessage());
        }
        DialogTaskQueue dialogTaskQueue = this.taskQueue;
        // Without a queue there is nothing to show, so the activity finishes at once. finish then
        // only logs, because taskQueue is null.
        if (dialogTaskQueue == null) {
            SDKLog log = SDKLog.INSTANCE;
            log.i("DialogActivity", "taskQueue is null,@" + hashCode());
            finish();
            return;
        }
        ConcurrentHashMap<DialogTaskQueue, DialogActivity> concurrentHashMap = activeActivities;
        Intrinsics.checkNotNull(dialogTaskQueue);
        // Registered before any dialog is shown, so the entry is in place by the time
        // showNextInActivity runs.
        concurrentHashMap.put(dialogTaskQueue, this);
        DialogTaskQueue dialogTaskQueue2 = this.taskQueue;
        Intrinsics.checkNotNull(dialogTaskQueue2);
        // An empty queue still gets showNextInActivity, but it skips the action bar hiding and the
        // create log below.
        if (dialogTaskQueue2.getTaskCount() == 0) {
            SDKLog log = SDKLog.INSTANCE;
            log.i("DialogActivity", "taskQueue is empty,@" + hashCode());
            DialogTaskQueue dialogTaskQueue3 = this.taskQueue;
            Intrinsics.checkNotNull(dialogTaskQueue3);
            dialogTaskQueue3.showNextInActivity();
            return;
        }
        SDKLog log = SDKLog.INSTANCE;
        log.d("DialogActivity", "create,@" + hashCode());
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        DialogTaskQueue dialogTaskQueue4 = this.taskQueue;
        Intrinsics.checkNotNull(dialogTaskQueue4);
        dialogTaskQueue4.showNextInActivity();
    }

    /**
     * Applies a raw system UI visibility value to the decor view. A null view, from a missing
     * window, is ignored.
     */
    private final void hideSystemUi(View view) {
        if (view == null) {
            return;
        }
        view.setSystemUiVisibility(4102);
    }

    @Override
    public void finish() {
        SDKLog.INSTANCE.i("DialogActivity", "finish()");
        Throwable exceptionOrNull = null;
        try {
            DialogTaskQueue dialogTaskQueue = this.taskQueue;
            Unit unit;
            if (dialogTaskQueue != null) {
                ConcurrentHashMap<DialogTaskQueue, DialogActivity> concurrentHashMap = activeActivities;
                DialogActivity dialogActivity = concurrentHashMap.get(dialogTaskQueue);
                SDKLog log = SDKLog.INSTANCE;
                StringBuilder builder = new StringBuilder().append("finish,activity:");
                log.i("DialogActivity", builder.append(dialogActivity != null ? dialogActivity.hashCode() : 0).append(",@").append(hashCode()).append(',').append(Intrinsics.areEqual(dialogActivity, this)).toString());
                // Removes the entry only if it still maps to this instance, so finishing an older
                // activity never unregisters a newer one for the same queue.
                if (Intrinsics.areEqual(dialogActivity, this)) {
                    concurrentHashMap.remove(dialogTaskQueue);
                }
                SDKLog log2 = SDKLog.INSTANCE;
                CallbackDialog activityDialog = dialogTaskQueue.getActivityDialog();
                log2.i("DialogActivity", "dialog,@" + (activityDialog != null ? activityDialog.hashCode() : 0));
                // Captures the queue's current activity dialog now, since onDestroy runs later and
                // the queue may hold a different dialog by then.
                this.dialog = dialogTaskQueue.getActivityDialog();
                SDKLog.INSTANCE.i("DialogActivity", "finish,dialog,@" + dialogTaskQueue.getSystemDialog());
                this.finished = true;
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } catch (Throwable th) {
            // Any error while unregistering is logged, and super.finish still runs afterwards.
            exceptionOrNull = th;
        }
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.i("DialogActivity", "finish error " + exceptionOrNull.getMessage() + ",@" + hashCode());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        Throwable exceptionOrNull = null;
        try {
            DialogTaskQueue dialogTaskQueue = this.taskQueue;
            Unit unit = null;
            if (dialogTaskQueue != null) {
                ConcurrentHashMap<DialogTaskQueue, DialogActivity> concurrentHashMap = activeActivities;
                DialogActivity dialogActivity = concurrentHashMap.get(dialogTaskQueue);
                SDKLog.INSTANCE.i("DialogActivity", "destroy,@" + hashCode() + "," + Intrinsics.areEqual(dialogActivity, this));
                // Uses the same identity check as finish, since onDestroy can run without finish
                // having been called.
                if (Intrinsics.areEqual(dialogActivity, this)) {
                    concurrentHashMap.remove(dialogTaskQueue);
                }
                // After an explicit finish, dismisses the dialog captured there. Otherwise, as
                // when the system destroys the activity, it dismisses whatever activity dialog the
                // queue holds now.
                if (this.finished) {
                    SDKLog log = SDKLog.INSTANCE;
                    StringBuilder builder = new StringBuilder().append("finished dialog,@");
                    CallbackDialog callbackDialog = this.dialog;
                    log.i("DialogActivity", builder.append(callbackDialog != null ? callbackDialog.hashCode() : 0).toString());
                    CallbackDialog callbackDialog2 = this.dialog;
                    if (callbackDialog2 != null) {
                        callbackDialog2.dismiss();
                        unit = Unit.INSTANCE;
                    }
                } else {
                    SDKLog log = SDKLog.INSTANCE;
                    StringBuilder builder = new StringBuilder().append("dialog,@");
                    CallbackDialog activityDialog = dialogTaskQueue.getActivityDialog();
                    log.i("DialogActivity", builder.append(activityDialog != null ? activityDialog.hashCode() : 0).toString());
                    CallbackDialog activityDialog2 = dialogTaskQueue.getActivityDialog();
                    if (activityDialog2 != null) {
                        activityDialog2.dismiss();
                        unit = Unit.INSTANCE;
                    }
                }
            }
        } catch (Throwable th) {
            exceptionOrNull = th;
        }
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.i("DialogActivity", "destroy error " + exceptionOrNull.getMessage() + ",@" + hashCode());
        }
        // Runs after the cleanup whether or not the cleanup threw, since Activity requires
        // super.onDestroy to be called.
        super.onDestroy();
        SDKLog.INSTANCE.i("DialogActivity", "destroy finish,@" + hashCode());
    }

    @Override
    public Resources getResources() {
        // Every resource lookup of this activity passes through DisplayUtil.setDefaultFontDisplay.
        // A null result fails the Kotlin null check and throws.
        Resources resources = DisplayUtil.setDefaultFontDisplay(super.getResources());
        Intrinsics.checkNotNullExpressionValue(resources, "setDefaultFontDisplay(super.getResources())");
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        SDKLog log = SDKLog.INSTANCE;
        log.i("DialogActivity", "onConfigurationChanged @" + hashCode() + " orientation=" + newConfig.orientation);
        // A finishing or destroyed activity ignores the change. Otherwise the change is forwarded
        // to the queue's current activity dialog, if there is one.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogTaskQueue dialogTaskQueue = this.taskQueue;
        if (dialogTaskQueue != null) {
            CallbackDialog activityDialog = dialogTaskQueue.getActivityDialog();
            if (activityDialog != null) {
                activityDialog.onConfigurationChanged(newConfig);
            }
        }
    }
}
