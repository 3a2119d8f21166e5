/*
 * Runs one UnionDialog task in the session's dialog queue during a login. showLoading queues a
 * loading toast, and showLoginSuccess later fills it with the user's name and avatar or queues a
 * new task. A handler on the main looper uses message 1 as a 3000 ms timeout that removes the
 * task. Either the timeout or the dialog's own dismissal runs doTimeoutCallBack. doTimeoutCallBack
 * calls the listener's onDismiss at most once per helper, and skips it when the change-account
 * action fired. The task field, the loading flag, the listener and both flags are shared between
 * the public calls, the dialog callbacks and the handler.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ShowDismissCallback;
import com.hihonor.gamecenter.fallback.core.interfaces.ActionCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UnionDialogHelper {
    public static final Companion companion = new Companion();
    /**
     * Set by the ActionCallback passed to bind. It suppresses the onDismiss notification.
     */
    private boolean changeAccountClicked;
    private final Handler handler;
    private boolean loading;
    /**
     * Holds the showLoading timestamp until showLoginSuccess overwrites it with the elapsed
     * milliseconds.
     */
    private long loadingStartTime;
    private final Session session;
    private DialogTask<UnionDialog> toastDialog;
    /**
     * Set on the first doTimeoutCallBack and never cleared in this class, which makes that
     * callback one-shot per helper.
     */
    private boolean transactionFinished;
    private ShowDismissCallback unionDialogListener;

    public static final class Companion {
        private Companion() {
        }
    }

    public UnionDialogHelper(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;

        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("handleMessage timeout what ");
                stringBuilder.append(msg.what);
                stringBuilder.append(" listener=");
                stringBuilder.append(UnionDialogHelper.this.unionDialogListener == null);
                stringBuilder.append(" dialog=");
                stringBuilder.append(UnionDialogHelper.this.toastDialog == null);
                SDKLog.INSTANCE.i("UnionDialogHelper", stringBuilder.toString());
                // message 1: the toast dialog timed out
                if (msg.what == 1) {
                    // A timeout that arrives after the task was cleared, for example by
                    // dismissLoading or the change-account action, does nothing.
                    DialogTask dialogTask = UnionDialogHelper.this.toastDialog;
                    if (dialogTask != null) {
                        // Order: take the task out of the queue, run the one-shot callback, drop
                        // the reference, then let the queue show its next dialog.
                        dialogTask.removeFromQueue();
                        final UnionDialogHelper unionDialogHelper = UnionDialogHelper.this;
                        unionDialogHelper.doTimeoutCallBack();
                        unionDialogHelper.toastDialog = null;
                        unionDialogHelper.session.getDialogQueue().showNext();
                    }
                }
            }
        };
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void showLoading() {
        SDKLog.INSTANCE.i("UnionDialogHelper", "showLoading");
        this.loadingStartTime = System.currentTimeMillis();
        // Cancels any timeout left from an earlier flow before the task reference is replaced.
        this.handler.removeMessages(1);
        // The factory receives three lambdas: a check that calls onDialogShow with type 1, a
        // dismissal handler, and an action that shows the localized loading string as a toast on
        // the task's dialog.
        this.toastDialog = new UnionDialog.UnionDialogFactory(this.session, () -> onDialogShow(1), () -> {
            onDialogDismiss();
            return Unit.INSTANCE;
        }, () -> {
            DialogTask dialogTask = this.toastDialog;
            if (dialogTask != null) {
                UnionDialog unionDialog = (UnionDialog) dialogTask.getDialog();
                if (unionDialog != null) {
                    unionDialog.showToast(AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_login_loading", R.string.game_sdk_login_loading)), null);
                }
            }
            return Unit.INSTANCE;
        });
        DialogTask<UnionDialog> dialogTask = this.toastDialog;
        dialogTask.addToQueue(this.session);
        // loading is cleared only by dismissLoading.
        this.loading = true;
    }

    private final boolean onDialogShow(int type) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onDialogShow type=");
        stringBuilder.append(type);
        stringBuilder.append(" welComeHasFinished=");
        stringBuilder.append(this.session.getWelcomeHasFinished());
        SDKLog.INSTANCE.i("UnionDialogHelper", stringBuilder.toString());
        // Type 1 returns true only when the welcome has finished and no task is held. Type 2
        // restarts the 3000 ms timeout and returns false. Any other type returns false.
        if (type != 1) {
            if (type != 2) {
                return false;
            }
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 3000L);
            return false;
        } else if (!this.session.getWelcomeHasFinished() || this.toastDialog != null) {
            return false;
        } else {
            SDKLog.INSTANCE.i("UnionDialogHelper", "onDialogShow toastDialogTask is null");
            return true;
        }
    }

    private final void onDialogDismiss() {
        SDKLog.INSTANCE.i("UnionDialogHelper", "onDialogDismiss");
        // The same steps as the timeout path, except that it does not call removeFromQueue.
        this.handler.removeMessages(1);
        doTimeoutCallBack();
        this.toastDialog = null;
        this.session.getDialogQueue().showNext();
    }

    public final void showLoginSuccess(final String nickName, final String avatar, final ShowDismissCallback unionDialogListener) {
        Intrinsics.checkNotNullParameter(unionDialogListener, "unionDialogListener");
        // The elapsed time replaces the stored timestamp. For example, if loading started 200 ms
        // ago the delay is 500 - 200 = 300 ms, and if it started 700 ms ago loginSuccess runs at
        // once.
        this.loadingStartTime = System.currentTimeMillis() - this.loadingStartTime;
        if (this.loadingStartTime > 0) {
            if (this.loadingStartTime >= 500) {
                loginSuccess(avatar, nickName, unionDialogListener);
                return;
            }
            long delayTime = 500 - this.loadingStartTime;
            SDKLog.INSTANCE.d("UnionDialogHelper", "showLoginSuccess delayTime=" + delayTime);
            this.handler.postDelayed(() -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                Intrinsics.checkNotNullParameter(unionDialogListener, "$unionDialogListener");
                loginSuccess(avatar, nickName, unionDialogListener);
            }, delayTime);
            return;
        }
        // Elapsed time of zero or less, such as a call in the same millisecond, only logs and
        // shows nothing.
        SDKLog.INSTANCE.i("UnionDialogHelper", "showLoginSuccess loading time=" + this.loadingStartTime);
    }

    private final void loginSuccess(final String avatar, final String nickName, final ShowDismissCallback unionDialogListener) {
        // Clears any pending timeout so that the 3000 ms window restarts from this call.
        this.handler.removeMessages(1);
        this.unionDialogListener = unionDialogListener;
        SDKLog sDKLog = SDKLog.INSTANCE;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("loginSuccess toastDialogTask=");
        stringBuilder.append(this.toastDialog == null);
        sDKLog.d("UnionDialogHelper", stringBuilder.toString());
        DialogTask<UnionDialog> dialogTask = this.toastDialog;
        // With no task held, a new type-2 task is queued, and it binds the name and avatar through
        // its third lambda.
        if (dialogTask != null ? false : true) {
            this.toastDialog = new UnionDialog.UnionDialogFactory(this.session, () -> onDialogShow(2), () -> {
                onDialogDismiss();
                return Unit.INSTANCE;
            }, () -> {
                showToastDialog(avatar, nickName, unionDialogListener);
                return Unit.INSTANCE;
            });
            DialogTask<UnionDialog> dialogTask2 = this.toastDialog;
            dialogTask2.addToQueue(this.session);
        } else {
            DialogTask<UnionDialog> dialogTask3 = this.toastDialog;
            boolean not_show = dialogTask3 != null ? dialogTask3.isDismissDialog() : false;
            // The existing task's dialog is already dismissed. The timeout fires right away and
            // the method returns before the delayed timeout is armed.
            if (not_show) {
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessage(1);
                return;
            }
            showToastDialog(avatar, nickName, unionDialogListener);
        }
        // Arms the 3000 ms timeout for both the new-task branch and the direct-bind branch.
        this.handler.sendEmptyMessageDelayed(1, 3000L);
    }

    private final void showToastDialog(String avatar, String nickName, ShowDismissCallback unionDialogListener) {
        DialogTask<UnionDialog> dialogTask = this.toastDialog;
        // Does nothing if no task is held or its dialog has not been created yet.
        if (dialogTask != null) {
            UnionDialog dialog = (UnionDialog) dialogTask.getDialog();
            if (dialog != null) {
                dialog.bind(nickName, avatar, unionDialogListener, new ActionCallback() {
                    @Override
                    public void onDone() {
                        UnionDialogHelper.this.changeAccountClicked = true;
                        // Dropping the reference makes later timeout messages do nothing, and the
                        // flag keeps onDismiss from firing.
                        UnionDialogHelper.this.toastDialog = null;
                    }
                });
            }
        }
    }

    /**
     * Cancels without a callback: it does not run doTimeoutCallBack and does not advance the
     * dialog queue.
     */
    public final void dismissLoading() {
        this.handler.removeMessages(1);
        DialogTask<UnionDialog> dialogTask = this.toastDialog;
        if (dialogTask != null) {
            dialogTask.removeFromQueue();
        }
        this.loading = false;
        this.toastDialog = null;
        this.unionDialogListener = null;
    }

    private final void doTimeoutCallBack() {
        SDKLog sDKLog = SDKLog.INSTANCE;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("doTimeoutCallBack transactionFinished=");
        stringBuilder.append(this.transactionFinished);
        stringBuilder.append(" changeAccountBtnClick=");
        stringBuilder.append(this.changeAccountClicked);
        sDKLog.i("UnionDialogHelper", stringBuilder.toString());
        // The flag is set before changeAccountClicked is checked, so the change-account path also
        // uses up the one-shot.
        if (this.transactionFinished) {
            return;
        }
        this.transactionFinished = true;
        if (this.changeAccountClicked) {
            return;
        }
        // The listener is null if the loading toast timed out before loginSuccess set it. The
        // transaction still counts as finished.
        ShowDismissCallback showDismissCallback = this.unionDialogListener;
        if (showDismissCallback != null) {
            showDismissCallback.onDismiss();
        }
    }
}
