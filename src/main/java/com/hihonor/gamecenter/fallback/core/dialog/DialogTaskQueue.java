package com.hihonor.gamecenter.fallback.core.dialog;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A session's dialogs, shown one at a time in a DialogActivity. The queue registers itself in
 * DialogActivity's task queues under its key and asks the client to start that activity; the
 * activity then calls showNextInActivity. A dialog that goes away removes its task, which shows
 * the next one, and the activity finishes when none is left.
 */
public final class DialogTaskQueue {
    private static final String TAG = "DialogTaskQueue";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger(1);

    private final Session session;
    private final int key = NEXT_KEY.getAndIncrement();
    private final List<DialogTask<?>> tasks = new ArrayList<>();
    private DialogTask<?> current;
    private CallbackDialog activityDialog;
    private boolean starting;

    public DialogTaskQueue(Session session) {
        this.session = session;
    }

    public final int getKey() {
        return this.key;
    }

    public final void addTask(DialogTask<?> task) {
        synchronized (this.tasks) {
            if (task.getPriority() > 0) {
                this.tasks.add(0, task);
            } else {
                this.tasks.add(task);
            }
        }
        SDKLog.INSTANCE.i(TAG, "addTask " + task + ",count=" + getTaskCount());
        showNext();
    }

    public final boolean removeTask(DialogTask<?> task) {
        boolean removed;
        synchronized (this.tasks) {
            removed = this.tasks.remove(task);
        }
        if (task == this.current) {
            this.current = null;
            CallbackDialog dialog = task.getDialog();
            if (this.activityDialog == dialog) {
                this.activityDialog = null;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            showNext();
        }
        return removed;
    }

    public final int getTaskCount() {
        synchronized (this.tasks) {
            return this.tasks.size();
        }
    }

    public final CallbackDialog getActivityDialog() {
        return this.activityDialog;
    }

    /** The fallback shows every dialog in DialogActivity: there is no system-window dialog. */
    public final CallbackDialog getSystemDialog() {
        return null;
    }

    /** Shows the next dialog: in the queue's DialogActivity when it is up, else it starts one. */
    public final void showNext() {
        if (this.current != null) {
            return;
        }
        DialogActivity activity = DialogActivity.Companion.getActivities().get(this);
        DialogTask<?> next = peek();
        if (next == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            showNextInActivity();
            return;
        }
        if (!this.starting) {
            this.starting = true;
            DialogActivity.Companion.getTaskQueues().put(this.key, this);
            SDKLog.INSTANCE.i(TAG, "start DialogActivity for queue " + this.key);
            this.session.getApiManager().showDialogActivity(
                    new DialogActivityBean(this.session.getPackageName(), DialogActivity.class.getName(), this.key));
        }
    }

    /** Called by DialogActivity once it is up: shows the next dialog in it, or finishes it. */
    public final void showNextInActivity() {
        this.starting = false;
        DialogActivity activity = DialogActivity.Companion.getActivities().get(this);
        if (activity == null || this.current != null) {
            return;
        }
        DialogTask<?> next = peek();
        if (next == null) {
            activity.finish();
            return;
        }
        this.current = next;
        next.setContext(activity);
        CallbackDialog dialog = next.show();
        this.activityDialog = dialog;
        dialog.show();
    }

    /** Closes the dialog on screen and the activity, but keeps the tasks for a later showNext. */
    public final void hangup() {
        this.current = null;
        closeDialogs();
    }

    /** Drops every task and closes what is on screen. */
    public final void stop() {
        synchronized (this.tasks) {
            this.tasks.clear();
        }
        this.current = null;
        closeDialogs();
        DialogActivity.Companion.getTaskQueues().remove(this.key);
    }

    private void closeDialogs() {
        this.starting = false;
        CallbackDialog dialog = this.activityDialog;
        this.activityDialog = null;
        if (dialog != null) {
            dialog.setDialogTask(null);
            dialog.dismissImmediately();
        }
        DialogActivity activity = DialogActivity.Companion.getActivities().get(this);
        if (activity != null) {
            activity.finish();
        }
    }

    private DialogTask<?> peek() {
        synchronized (this.tasks) {
            while (!this.tasks.isEmpty() && this.tasks.get(0).isCancelled()) {
                this.tasks.remove(0);
            }
            return this.tasks.isEmpty() ? null : this.tasks.get(0);
        }
    }
}
