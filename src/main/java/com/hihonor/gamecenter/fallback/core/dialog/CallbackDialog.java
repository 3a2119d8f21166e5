package com.hihonor.gamecenter.fallback.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The dialog that every queued dialog extends: it knows the task that shows it and, once it is
 * gone, hands the task back so that the queue moves on to the next dialog.
 */
public class CallbackDialog extends Dialog {
    private DialogTask<?> dialogTask;
    private boolean dismissed;

    public CallbackDialog(Context context) {
        super(context);
    }

    public final DialogTask<?> getDialogTask() {
        return this.dialogTask;
    }

    public final void setDialogTask(DialogTask<?> dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void dismiss() {
        dismissAndMoveOn();
    }

    /** Dismisses at once, without a subclass's closing animation. */
    public void dismissImmediately() {
        dismissAndMoveOn();
    }

    /** The user clicked through to another app: close at once. */
    public final void dismissFromUserClickToJumpToOtherApp() {
        dismissImmediately();
    }

    private void dismissAndMoveOn() {
        super.dismiss();
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        DialogTask<?> task = this.dialogTask;
        if (task != null) {
            task.removeFromQueue();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
