/*
 * Wraps one dialog in a task that a session's DialogTaskQueue orders and shows. A subclass
 * supplies createDialog. Callers attach a Context with setContext and enqueue the task with
 * addToQueue or addToNewQueue. show then builds the dialog, links it back to this task and runs
 * the init block. removeFromQueue either dismisses the held dialog or asks the queue to drop the
 * task, depending on the dismissDialog flag.
 */
package com.hihonor.gamecenter.fallback.core.dialog;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogTask<D extends CallbackDialog> {
    public static final Companion Companion = new Companion(null);
    private Context context;
    private D dialog;
    private boolean dismissDialog;
    private boolean isQueued;
    private int priority;
    private Session session;
    private DialogTaskQueue taskQueue;
    private boolean cancelled;
    private final Function0<Unit> initBlock;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public abstract D createDialog();

    /**
     * The priority passed here lasts only until the runnable posted through ThreadUtils.post runs;
     * after that, getPriority returns 0.
     */
    public DialogTask(Session session, int priority, Function0<Unit> initBlock) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(initBlock, "initBlock");
        this.session = session;
        this.priority = priority;
        this.initBlock = initBlock;
        ThreadUtils.post(new Runnable() {
            public final void run() {
                DialogTask.resetPriority(DialogTask.this);
            }
        });
    }

    /**
     * Bits of mask pick defaults: bit 2 forces priority 0 and bit 4 swaps in a no-op init block,
     * so mask 6 ignores both given values.
     */
    public DialogTask(Session session, int priority, Function0 initBlock, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(session, (mask & 2) != 0 ? 0 : priority, (mask & 4) != 0 ? new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                return Unit.INSTANCE;
            }
        } : initBlock);
    }

    public final Session getSession() {
        return this.session;
    }

    public final int getPriority() {
        return this.priority;
    }

    private static final void resetPriority(DialogTask<?> dialogTask) {
        Intrinsics.checkNotNullParameter(dialogTask, "this$0");
        dialogTask.priority = 0;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Throws if setContext was never called. The dialog is stored before initBlock runs, so the
     * block can already reach it through getDialog.
     */
    public final D show() {
        if (this.context == null) {
            throw sneakyThrow(new Exception("DialogTask is not attached to context"));
        }
        D dialog = createDialog();
        dialog.setDialogTask(this);
        this.dialog = dialog;
        this.initBlock.invoke();
        return dialog;
    }

    /**
     * The queue comes from the session; if the session has none, the task is silently not queued.
     */
    public final void addToQueue(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        if (!this.isQueued) {
            this.taskQueue = session.getDialogQueue();
            DialogTaskQueue dialogTaskQueue = this.taskQueue;
            if (dialogTaskQueue != null) {
                dialogTaskQueue.addTask(this);
                return;
            }
            return;
        }
        throw sneakyThrow(new Exception("already added to task queue"));
    }

    /**
     * Builds a fresh queue holding only this task and registers it in the session's list of
     * queues, replacing any queue reference this task held before.
     */
    public final void addToNewQueue(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        DialogTaskQueue dialogTaskQueue = new DialogTaskQueue(session);
        this.taskQueue = dialogTaskQueue;
        dialogTaskQueue.addTask(this);
        session.getDialogQueues().add(this.taskQueue);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * With dismissDialog set, the task stays in its queue and only its dialog is dismissed and
     * released. Otherwise the queue removes the task, and the log records true or false, or null
     * when no queue was ever assigned.
     */
    public final void removeFromQueue() {
        if (this.dismissDialog) {
            D d = this.dialog;
            if (d != null) {
                d.dismiss();
            }
            this.dialog = null;
            return;
        }
        DialogTaskQueue dialogTaskQueue = this.taskQueue;
        Boolean valueOf = dialogTaskQueue != null ? Boolean.valueOf(dialogTaskQueue.removeTask(this)) : null;
        SDKLog.INSTANCE.i("DialogTask", "remove " + this + " from task queue," + valueOf);
    }

    @Override
    public String toString() {
        // Yields the dialog's text, or "null", followed by the hash code, e.g. "null1234" for a
        // task whose dialog was never created.
        StringBuilder sb = new StringBuilder();
        D d = this.dialog;
        sb.append(d != null ? d.toString() : null);
        sb.append(hashCode());
        return sb.toString();
    }

    public final void setDismissDialog(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
    }

    public final boolean isDismissDialog() {
        return this.dismissDialog;
    }

    public final D getDialog() {
        return this.dialog;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
