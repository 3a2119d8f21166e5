/*
 * Creates, queues and removes the SDK's popup dialogs for one Session, keeping the current
 * DialogTask of each dialog kind in its own field. A show method typically removes the task
 * already stored for its kind, builds a new one through that dialog's builder or factory, stores
 * it, and adds it to the session's dialog queue. The matching dismiss method removes the stored
 * task from the queue and clears the field. Some show methods post their work to the UI thread
 * through ThreadUtils.runOnUiThread, while the rest run on the caller's thread. Impressions and
 * clicks are reported through the session's ReportManager. The login loading overlay runs through
 * UnionDialogHelper rather than a DialogTask, and the float and announcement popups are handed to
 * helpers that fetch their own content.
 */
package com.hihonor.gamecenter.fallback.core.shn107;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.agreement.AgreementCallback;
import com.hihonor.gamecenter.fallback.core.agreement.CompletionCallback;
import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.AbnormalLoginDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.ActivityDialogHelper;
import com.hihonor.gamecenter.fallback.core.dialog.business.AnnouncementDialogHelper;
import com.hihonor.gamecenter.fallback.core.dialog.business.ChangeAccountDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyUpdateDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.ConfirmLoginDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CouponDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.DownloadProgressDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.ExitDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.NetworkErrorDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.PermissionDescDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.RealNameAuthDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.RealNameNotificationDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.UnionDialogHelper;
import com.hihonor.gamecenter.fallback.core.dialog.business.UpdateDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.IndexCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.RetryCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.SelectionCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ShowDismissCallback;
import com.hihonor.gamecenter.fallback.core.interfaces.ExitCallback;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogProxy {

    /**
     * Supplies the dialog queue, the ReportManager, the API manager and the enabled flag for most
     * dialogs here; showSessionDialog, showUnionDialog, showFloatDialog and
     * showBusinessFloatDialog use the session passed to them instead.
     */
    private final Session session;

    private final String logTag;

    /**
     * Current login loading helper, which is a UnionDialogHelper and not a DialogTask, so this
     * class never queues it. showLoginLoadingDialog sets it, showUnionDialog reads it and
     * dismissLoginLoadingDialog clears it; null means no loading overlay is tracked.
     */
    private UnionDialogHelper loadingDialog;

    /**
     * Holds the CommonDialog task with the network-settings texts built by showNetworkErrorDialog.
     * It is separate from tipDialog, which holds a NetworkErrorDialog task built from a
     * RetryCallback.
     */
    private DialogTask<CommonDialog> networkErrorDialog;

    /**
     * Written only inside the preference callback of showHonorServiceUpdateDialog. Between the
     * removal at the start of that method and the callback, it still refers to the task that was
     * just removed.
     */
    private DialogTask<CommonDialog> updateInstallDialog;

    private DialogTask<NetworkErrorDialog> tipDialog;

    private DialogTask<CnPrivacyAgreementDialog> privacyAgreementDialog;

    private DialogTask<CnPrivacyUpdateDialog> privacyUpdateDialog;

    private DialogTask<UpdateDialog> updateDialog;

    private DialogTask<?> floatDialog;

    private DialogTask<ChangeAccountDialog> sessionDialog;

    private DialogTask<CommonDialog> expiredDialog;

    private DialogTask<CommonDialog> messageDialog;

    private DialogTask<CommonDialog> addictionDialog;

    /**
     * Real-name form task. Besides its show and dismiss methods, showRealNameResult reaches into
     * its dialog to deliver the submit result.
     */
    private DialogTask<RealNameAuthDialog> submitDialog;

    private DialogTask<RealNameNotificationDialog> confirmDialog;

    private DialogTask<ConfirmLoginDialog> confirmTipDialog;

    private DialogTask<AbnormalLoginDialog> businessDialog;

    /**
     * Exposed through getExitDialog; dismissExitDialog clears only this reference.
     */
    private DialogTask<ExitDialog> exitDialog;

    private DialogTask<CouponDialog> activityDialog;

    private DialogTask<CommonDialog> retryDialog;

    /**
     * Download progress task. getProgressDialog hands out its dialog so callers can drive it, and
     * the creation callback in showInstallDialog attaches the cancel listener to it.
     */
    private DialogTask<DownloadProgressDialog> progressDialog;

    private DialogTask<PermissionDescDialog> noticeDialog;

    private DialogTask<CommonDialog> downloadTipDialog;

    private DialogTask<CommonDialog> refundDialog;

    /**
     * Rejects a null session. The fixed tag "DialogProxy" is used by the SDKLog calls that take a
     * tag.
     */
    public DialogProxy(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.logTag = "DialogProxy";
    }

    /**
     * Returns the task from the last showExitDialog. It is null before any call and after
     * dismissExitDialog.
     */
    public final DialogTask<ExitDialog> getExitDialog() {
        return this.exitDialog;
    }

    /**
     * Logs, then posts the build to the UI thread, so it returns before the dialog exists. The
     * listener is captured and later wrapped so that every click is reported before it reaches the
     * caller.
     */
    public final void showNetworkErrorDialog(CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        SDKLog.INSTANCE.d(this.logTag, "showNetworkErrorDialog enter");
        ThreadUtils.runOnUiThread(() -> doShowNetworkErrorDialog(this, clickListener));
    }

    /**
     * Runs on the UI thread. Clears the previous network-error task, then builds a CommonDialog
     * whose title, message and button text come from ResourceUtil.getStringId, each given a
     * resource name and the matching R.string id. The task is stored and queued, and the
     * impression is reported under popup code "39". The impression is reported even when create()
     * returns null and nothing is queued.
     */
    private static final void doShowNetworkErrorDialog(DialogProxy proxy, CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        proxy.dismissNetworkErrorDialog();
        // The anonymous CouponCallback sits between the dialog and the caller. Each of its three
        // methods reports a click under popup "39" with its own action code: "1" for onSelect, "3"
        // for onConfirm and "4" for onClose. Each then forwards to clickListener, so the report
        // always precedes the caller's handling.
        DialogTask<CommonDialog> builder = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), proxy.session).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_set_up_network_title", R.string.game_sdk_set_up_network_title)).setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_download_apk_net_error_hint", R.string.game_sdk_download_apk_net_error_hint)).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_go_setting", R.string.game_sdk_go_setting))).withClickListener(new CouponCallback() {
            @Override
            public void onSelect(CommonDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Kotlin default-argument variant: mask 4 leaves the third argument at its default
                ReportManager.reportPopupClick$default(proxy.session.getReportManager(), "39", "1", null, 4, null);
                clickListener.onSelect(dialog);
            }

            @Override
            public void onConfirm() {
                ReportManager.reportPopupClick$default(proxy.session.getReportManager(), "39", "3", null, 4, null);
                clickListener.onConfirm();
            }

            @Override
            public void onClose() {
                ReportManager.reportPopupClick$default(proxy.session.getReportManager(), "39", "4", null, 4, null);
                clickListener.onClose();
            }
        }).create();
        // The field is assigned before the null check. A null create() therefore leaves it null,
        // and a later dismissNetworkErrorDialog does nothing.
        proxy.networkErrorDialog = builder;
        if (builder != null) {
            builder.addToQueue(proxy.session);
        }
        // Kotlin default-argument variant: mask 2 leaves the second argument at its default
        ReportManager.reportPopupShow$default(proxy.session.getReportManager(), "39", null, 2, null);
    }

    /**
     * Called by doShowNetworkErrorDialog and dismissAll as well as by callers. It removes the
     * stored task from the queue and clears the field; with nothing stored, or on a repeated call,
     * it does nothing.
     */
    public final void dismissNetworkErrorDialog() {
        if (this.networkErrorDialog != null) {
            DialogTask<CommonDialog> dialogTask = this.networkErrorDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.networkErrorDialog = null;
        }
    }

    /**
     * Posts to the UI thread. Unlike showNetworkErrorDialog, the RetryCallback goes straight to
     * the NetworkErrorDialog creator with no reporting wrapper around its clicks.
     */
    public final void showTipDialog(RetryCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ThreadUtils.runOnUiThread(() -> doShowTipDialog(this, listener));
    }

    /**
     * Removes the earlier tip task from the queue and then overwrites the field with the new
     * creator, without clearing the field in between. The impression is reported under popup code
     * "38" only after the new task is queued.
     */
    private static final void doShowTipDialog(DialogProxy proxy, RetryCallback listener) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (proxy.tipDialog != null) {
            DialogTask<NetworkErrorDialog> dialogTask = proxy.tipDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<NetworkErrorDialog> dialogTask2 = new NetworkErrorDialog.Creator(proxy.session, listener);
        proxy.tipDialog = dialogTask2;
        dialogTask2.addToQueue(proxy.session);
        ReportManager.reportPopupShow$default(proxy.session.getReportManager(), "38", null, 2, null);
    }

    public final void dismissTipDialog() {
        if (this.tipDialog != null) {
            DialogTask<NetworkErrorDialog> dialogTask = this.tipDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.tipDialog = null;
        }
    }

    /**
     * The three report calls run at once on the caller's thread, while the dialog is built later
     * on the UI thread, so they can be sent before the dialog is queued. Sign "1" and status false
     * set this path apart from showPrivacyUpdateDialog, which sends sign "2" and status true.
     */
    public final void showPrivacyAgreementDialog(CompletionCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ThreadUtils.runOnUiThread(() -> doShowPrivacyAgreementDialog(this, listener));
        this.session.getReportManager().reportPingEvent();
        this.session.getReportManager().reportSign("1");
        this.session.getReportManager().reportStatusChange(false);
    }

    private static final void doShowPrivacyAgreementDialog(DialogProxy proxy, CompletionCallback listener) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Before the dialog is queued, the listener is also stored on the session as its result
        // callback, so code holding the session can reach it as well as the dialog.
        proxy.session.setResultCallback(listener);
        if (proxy.privacyAgreementDialog != null) {
            DialogTask<CnPrivacyAgreementDialog> dialogTask = proxy.privacyAgreementDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<CnPrivacyAgreementDialog> dialogTask2 = new CnPrivacyAgreementDialog.DialogFactory(proxy.session, listener);
        proxy.privacyAgreementDialog = dialogTask2;
        dialogTask2.addToQueue(proxy.session);
    }

    /**
     * Follows the same split as showPrivacyAgreementDialog: the reports are sent at once and the
     * dialog is built later on the UI thread. Only the listener is null-checked; htmlWeb and
     * htmlNative pass to the builder unchanged.
     */
    public final void showPrivacyUpdateDialog(String htmlWeb, String htmlNative, AgreementCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ThreadUtils.runOnUiThread(() -> doShowPrivacyUpdateDialog(this, htmlWeb, htmlNative, listener));
        this.session.getReportManager().reportPingEvent();
        this.session.getReportManager().reportSign("2");
        this.session.getReportManager().reportStatusChange(true);
    }

    /**
     * Unlike the agreement path, the listener is not stored on the session. It goes only to the
     * builder, together with both HTML strings.
     */
    private static final void doShowPrivacyUpdateDialog(DialogProxy proxy, String htmlWeb, String htmlNative, AgreementCallback listener) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (proxy.privacyUpdateDialog != null) {
            DialogTask<CnPrivacyUpdateDialog> dialogTask = proxy.privacyUpdateDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<CnPrivacyUpdateDialog> dialogTask2 = new CnPrivacyUpdateDialog.DialogBuilder(proxy.session, htmlWeb, htmlNative, listener);
        proxy.privacyUpdateDialog = dialogTask2;
        dialogTask2.addToQueue(proxy.session);
    }

    /**
     * Removes both privacy tasks. The agreement field is cleared only when it was set, while the
     * update field is cleared unconditionally; either way both end up null.
     */
    public final void dismissPrivacyDialogs() {
        DialogTask<CnPrivacyUpdateDialog> dialogTask;
        if (this.privacyAgreementDialog != null) {
            DialogTask<CnPrivacyAgreementDialog> dialogTask2 = this.privacyAgreementDialog;
            if (dialogTask2 != null) {
                dialogTask2.removeFromQueue();
            }
            this.privacyAgreementDialog = null;
        }
        if (this.privacyUpdateDialog != null && (dialogTask = this.privacyUpdateDialog) != null) {
            dialogTask.removeFromQueue();
        }
        this.privacyUpdateDialog = null;
    }

    /**
     * Runs on the caller's thread. Replaces the stored update task with a builder that receives an
     * UpdateIndexAdapter around clickListener and a creation callback. Right after queuing, it
     * reports the toast type with the force-update flag.
     */
    public final void showSelfUpdateDialog(AppInfoBtoBean appInfoBtoBean, IndexCallback clickListener) {
        Intrinsics.checkNotNullParameter(appInfoBtoBean, "appInfoBtoBean");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.updateDialog != null) {
            DialogTask<UpdateDialog> dialogTask = this.updateDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<UpdateDialog> dialogTask2 = new UpdateDialog.Builder(this.session, appInfoBtoBean, new UpdateIndexAdapter(clickListener), () -> {
            // Passes the version and the force-update flag to the dialog once it has been created
            DialogTask<UpdateDialog> task = this.updateDialog;
            if (task != null) {
                UpdateDialog dialog = task.getDialog();
                if (dialog != null) {
                    // The version code is passed as text; for example, a versionCode of 1203
                    // becomes "1203".
                    dialog.setCode(String.valueOf(appInfoBtoBean.getVersionCode()));
                }
            }
            DialogTask<UpdateDialog> task2 = this.updateDialog;
            if (task2 != null) {
                UpdateDialog dialog2 = task2.getDialog();
                if (dialog2 != null) {
                    dialog2.setFlag(appInfoBtoBean.getForceUpdate());
                }
            }
            return Unit.INSTANCE;
        });
        this.updateDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
        this.session.getReportManager().reportToastType(appInfoBtoBean.getForceUpdate());
    }

    public final void dismissUpdateDialog() {
        if (this.updateDialog != null) {
            DialogTask<UpdateDialog> dialogTask = this.updateDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.updateDialog = null;
        }
    }

    public final void dismissFloatDialog() {
        if (this.floatDialog != null) {
            DialogTask<?> dialogTask = this.floatDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.floatDialog = null;
        }
    }

    /**
     * Uses the given session, not the proxy's own, for both the creator and the queue, so the
     * dialog lands in that session's queue.
     */
    public final void showSessionDialog(Session session, LoadStateCallback listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.sessionDialog != null) {
            DialogTask<ChangeAccountDialog> dialogTask = this.sessionDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<ChangeAccountDialog> dialogTask2 = new ChangeAccountDialog.ChangeAccountCreator(session, listener);
        this.sessionDialog = dialogTask2;
        dialogTask2.addToQueue(session);
    }

    public final void dismissSessionDialog() {
        if (this.sessionDialog != null) {
            DialogTask<ChangeAccountDialog> dialogTask = this.sessionDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.sessionDialog = null;
        }
    }

    /**
     * With a tracked loading helper, it switches the helper to the login-success view using the
     * profile display name and head picture and hands it the listener. With no helper, onDismiss
     * is called at once so the caller's flow still receives its callback.
     */
    public final void showUnionDialog(Session session, ShowDismissCallback unionDialogListener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(unionDialogListener, "unionDialogListener");
        UnionDialogHelper unionDialogHelper = this.loadingDialog;
        if (unionDialogHelper != null) {
            unionDialogHelper.showLoginSuccess(session.getProfileDisplayName(), session.getProfileHeadPicture(), unionDialogListener);
        } else {
            unionDialogListener.onDismiss();
        }
    }

    /**
     * If the current helper reports isLoading(), the call logs and returns, so a second overlay is
     * not started. Otherwise any older helper is dropped from the field and replaced by a new one
     * bound to the proxy's session, which then shows loading.
     */
    public final void showLoginLoadingDialog() {
        UnionDialogHelper unionDialogHelper = this.loadingDialog;
        if (unionDialogHelper != null && unionDialogHelper.isLoading()) {
            SDKLog.INSTANCE.i("showLoginLoadingDialog isDoShowing is true");
            return;
        }
        UnionDialogHelper unionDialogHelper2 = new UnionDialogHelper(this.session);
        this.loadingDialog = unionDialogHelper2;
        // This check always passes, because the helper was constructed on the previous line.
        Intrinsics.checkNotNull(unionDialogHelper2);
        unionDialogHelper2.showLoading();
    }

    /**
     * The field is cleared after dismissing, so a following showUnionDialog takes its no-helper
     * branch and calls onDismiss directly.
     */
    public final void dismissLoginLoadingDialog() {
        UnionDialogHelper unionDialogHelper = this.loadingDialog;
        if (unionDialogHelper != null) {
            unionDialogHelper.dismissLoading();
        }
        this.loadingDialog = null;
    }

    /**
     * Runs on the caller's thread. Builds a CommonDialog with setHideCancel(TRUE), the dear-user
     * title, the time-expired message and the quit-game button, then queues it. No earlier
     * expiredDialog task is removed first.
     */
    public final void showGameTimeOverDialog(CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        DialogTask<CommonDialog> dialogTask = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setHideCancel(Boolean.TRUE).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_time_has_expired", R.string.game_sdk_time_has_expired)).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_quit_game", R.string.game_sdk_quit_game))).withClickListener(clickListener).create();
        this.expiredDialog = dialogTask;
        if (dialogTask != null) {
            dialogTask.addToQueue(this.session);
        }
    }

    /**
     * Replaces any stored refund task. The message and the report code both depend on eCode, and
     * the title and button match the other quit-game dialogs.
     */
    public final void showRefundDialog(int eCode, CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.refundDialog != null) {
            DialogTask<CommonDialog> dialogTask = this.refundDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        // eCode 7009 selects the temporary-ban notice and any other value selects the general
        // refund notice. For example, 7009 shows game_sdk_game_refund_notice_temporary_ban, while
        // 0 shows game_sdk_game_refund_notice.
        int iStringId = eCode == 7009 ? ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_game_refund_notice_temporary_ban", R.string.game_sdk_game_refund_notice_temporary_ban) : ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_game_refund_notice", R.string.game_sdk_game_refund_notice);
        DialogTask<CommonDialog> dialogTask2 = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setHideCancel(Boolean.TRUE).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(iStringId).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_quit_game", R.string.game_sdk_quit_game))).withClickListener(clickListener).create();
        this.refundDialog = dialogTask2;
        if (dialogTask2 != null) {
            dialogTask2.addToQueue(this.session);
        }
        // The report code follows the same test: "6" for 7009 and "5" otherwise. It is reported
        // even if create() returned null.
        String str = eCode == 7009 ? "6" : "5";
        ReportManager.reportPopupShow$default(this.session.getReportManager(), str, null, 2, null);
    }

    /**
     * Same single-button layout as the game-time-over dialog, but with the addiction-prevention
     * message. No earlier addictionDialog task is removed first.
     */
    public final void showAddictionDialog(CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        DialogTask<CommonDialog> dialogTask = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setHideCancel(Boolean.TRUE).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_game_addiction_prevention_hint", R.string.game_sdk_game_addiction_prevention_hint)).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_quit_game", R.string.game_sdk_quit_game))).withClickListener(clickListener).create();
        this.addictionDialog = dialogTask;
        if (dialogTask != null) {
            dialogTask.addToQueue(this.session);
        }
    }

    /**
     * The message is a ready string rather than a resource id and must be non-null; it goes to the
     * String overload of setMessage. The title and button are the same dear-user and quit-game
     * resources as the other blocking dialogs.
     */
    public final void showAgeLimitedDialog(String message, CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        DialogTask<CommonDialog> dialogTask = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setHideCancel(Boolean.TRUE).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(message).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_quit_game", R.string.game_sdk_quit_game))).withClickListener(clickListener).create();
        this.messageDialog = dialogTask;
        if (dialogTask != null) {
            dialogTask.addToQueue(this.session);
        }
    }

    /**
     * Runs on the caller's thread. Replaces any stored real-name task with a new form bound to
     * submitCallback. showRealNameResult and dismissRealNameDialog then act on this task.
     */
    public final void showRealNameDialog(SelectionCallback submitCallback) {
        Intrinsics.checkNotNullParameter(submitCallback, "submitCallback");
        if (this.submitDialog != null) {
            DialogTask<RealNameAuthDialog> dialogTask = this.submitDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<RealNameAuthDialog> dialogTask2 = new RealNameAuthDialog.DialogCreator(this.session, submitCallback);
        this.submitDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
    }

    /**
     * When a task is stored, its dialog, if already created, is flagged with setActionTaken(true).
     * The task is then removed and the field cleared, all before the new factory is built and
     * queued.
     */
    public final void showBusinessDialog(IndexCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.businessDialog != null) {
            DialogTask<AbnormalLoginDialog> dialogTask = this.businessDialog;
            AbnormalLoginDialog dialog = dialogTask == null ? null : dialogTask.getDialog();
            if (dialog != null) {
                dialog.setActionTaken(true);
            }
            DialogTask<AbnormalLoginDialog> dialogTask2 = this.businessDialog;
            if (dialogTask2 != null) {
                dialogTask2.removeFromQueue();
            }
            this.businessDialog = null;
        }
        DialogTask<AbnormalLoginDialog> dialogTask3 = new AbnormalLoginDialog.AbnormalLoginDialogFactory(this.session, listener);
        this.businessDialog = dialogTask3;
        dialogTask3.addToQueue(this.session);
    }

    /**
     * Replace-and-queue for the RealNameNotificationDialog, driven by a LoadStateCallback.
     */
    public final void showRealNameTipDialog(LoadStateCallback confirmListener) {
        Intrinsics.checkNotNullParameter(confirmListener, "confirmListener");
        if (this.confirmDialog != null) {
            DialogTask<RealNameNotificationDialog> dialogTask = this.confirmDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<RealNameNotificationDialog> dialogTask2 = new RealNameNotificationDialog.RealNameDialogBuilder(this.session, confirmListener);
        this.confirmDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
    }

    /**
     * Same pattern as showRealNameTipDialog, but it builds a ConfirmLoginDialog task kept in its
     * own field.
     */
    public final void showConfirmTipDialog(LoadStateCallback confirmListener) {
        Intrinsics.checkNotNullParameter(confirmListener, "confirmListener");
        if (this.confirmTipDialog != null) {
            DialogTask<ConfirmLoginDialog> dialogTask = this.confirmTipDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<ConfirmLoginDialog> dialogTask2 = new ConfirmLoginDialog.ConfirmLoginCreator(this.session, confirmListener);
        this.confirmTipDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
    }

    /**
     * Passes content to the real-name dialog's onSubmitResult. When no task is stored, or its
     * dialog is not yet created, nothing happens and the result is dropped.
     */
    public final void showRealNameResult(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        if (this.submitDialog != null) {
            DialogTask<RealNameAuthDialog> dialogTask = this.submitDialog;
            RealNameAuthDialog dialog = dialogTask == null ? null : dialogTask.getDialog();
            if (dialog != null) {
                dialog.onSubmitResult(content);
            }
        }
    }

    public final void dismissRealNameDialog() {
        if (this.submitDialog != null) {
            DialogTask<RealNameAuthDialog> dialogTask = this.submitDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.submitDialog = null;
        }
    }

    /**
     * The field simply points at the new task; any earlier exit task is not removed from the queue
     * here.
     */
    public final void showExitDialog(ExitCallback exitCallback) {
        Intrinsics.checkNotNullParameter(exitCallback, "exitCallback");
        DialogTask<ExitDialog> exitDialogTaskCreate = new ExitDialog.ExitDialogFactory(this.session, exitCallback);
        this.exitDialog = exitDialogTaskCreate;
        exitDialogTaskCreate.addToQueue(this.session);
    }

    /**
     * Clears only the reference and leaves the queue untouched; getExitDialog returns null
     * afterwards.
     */
    public final void dismissExitDialog() {
        this.exitDialog = null;
    }

    /**
     * Removes any stored float task, then creates an ActivityDialogHelper around the listener. If
     * the given session is enabled, the helper requests activities; otherwise onResult(false) is
     * called at once and nothing is requested.
     */
    public final void showFloatDialog(Session session, ResultCallback onFloatDialogListener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(onFloatDialogListener, "onFloatDialogListener");
        DialogTask<?> dialogTask = this.floatDialog;
        if (dialogTask != null) {
            dialogTask.removeFromQueue();
        }
        ActivityDialogHelper activityDialogHelper = new ActivityDialogHelper(onFloatDialogListener);
        if (session.isEnabled()) {
            activityDialogHelper.requestActivities(session);
        } else {
            onFloatDialogListener.onResult(false);
        }
    }

    /**
     * Always hands off to AnnouncementDialogHelper, which fetches announcements for the given
     * session, without the isEnabled() check that showFloatDialog makes.
     */
    public final void showBusinessFloatDialog(Session session, ResultCallback onFloatDialogListener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(onFloatDialogListener, "onFloatDialogListener");
        AnnouncementDialogHelper announcementDialogHelper = new AnnouncementDialogHelper(onFloatDialogListener);
        announcementDialogHelper.fetchAnnouncements(session);
    }

    /**
     * Replaces the stored coupon task; the activity list and the finish callback go unchanged to
     * the CouponDialog factory.
     */
    public final void showActivityDialog(ArrayList<QuickPayVipHintResp.ActivityInfo> activityInfoList, Function0<Unit> dialogFinishCallback) {
        Intrinsics.checkNotNullParameter(activityInfoList, "activityInfoList");
        Intrinsics.checkNotNullParameter(dialogFinishCallback, "dialogFinishCallback");
        if (this.activityDialog != null) {
            DialogTask<CouponDialog> dialogTask = this.activityDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<CouponDialog> dialogTask2 = new CouponDialog.CouponDialogFactory(this.session, activityInfoList, dialogFinishCallback);
        this.activityDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
    }

    /**
     * Runs on the caller's thread. Calls dismissRetryDialog first, so the previous retry task is
     * removed and cleared before a new CommonDialog with the install-error hint and a retry button
     * is stored and queued.
     */
    public final void showErrorDialog(CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        dismissRetryDialog();
        DialogTask<CommonDialog> builder = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_service_apk_install_error_hint", R.string.game_sdk_service_apk_install_error_hint)).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_retry", R.string.game_sdk_retry))).withClickListener(clickListener).create();
        this.retryDialog = builder;
        if (builder != null) {
            builder.addToQueue(this.session);
        }
    }

    public final void dismissRetryDialog() {
        if (this.retryDialog != null) {
            DialogTask<CommonDialog> dialogTask = this.retryDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.retryDialog = null;
        }
    }

    /**
     * Both flags go unchanged to the progress dialog factory, and the creation callback links
     * clickListener to the dialog. The previous progress task is removed from the queue but not
     * cleared before being overwritten.
     */
    public final void showInstallDialog(boolean assembleCheck, boolean isUpdating, CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.progressDialog != null) {
            DialogTask<DownloadProgressDialog> dialogTask = this.progressDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<DownloadProgressDialog> dialogTask2 = new DownloadProgressDialog.DownloadProgressDialogFactory(this.session, assembleCheck, isUpdating, () -> {
            // Hands the cancel listener to the dialog once it has been created
            DialogTask<DownloadProgressDialog> task = this.progressDialog;
            if (task != null) {
                DownloadProgressDialog dialog = task.getDialog();
                if (dialog != null) {
                    dialog.setCancelListener(clickListener);
                }
            }
            SDKLog.INSTANCE.i(this.logTag, "showProgressDialog is cancelListener =" + clickListener);
            return Unit.INSTANCE;
        });
        this.progressDialog = dialogTask2;
        dialogTask2.addToQueue(this.session);
    }

    /**
     * Returns null in two cases: no stored task, which is logged, and a task whose dialog is not
     * yet created, which is not logged.
     */
    public final DownloadProgressDialog getProgressDialog() {
        DownloadProgressDialog downloadProgressDialogDialog;
        if (this.progressDialog != null) {
            DialogTask<DownloadProgressDialog> dialogTask = this.progressDialog;
            return (dialogTask == null || (downloadProgressDialogDialog = dialogTask.getDialog()) == null) ? null : downloadProgressDialogDialog;
        }
        SDKLog.INSTANCE.i(this.logTag, "ProgressDialog is null");
        return null;
    }

    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            DialogTask<DownloadProgressDialog> dialogTask = this.progressDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
            this.progressDialog = null;
        }
    }

    /**
     * Posts to the UI thread; the build itself needs no arguments beyond the proxy's session.
     */
    public final void showNoticeDialog() {
        ThreadUtils.runOnUiThread(() -> doShowNoticeDialog(this));
    }

    private static final void doShowNoticeDialog(DialogProxy proxy) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        if (proxy.noticeDialog != null) {
            DialogTask<PermissionDescDialog> dialogTask = proxy.noticeDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<PermissionDescDialog> dialogTask2 = new PermissionDescDialog.PermissionDescDialogFactory(proxy.session);
        proxy.noticeDialog = dialogTask2;
        dialogTask2.addToQueue(proxy.session);
    }

    /**
     * onShowDialog receives TRUE synchronously, before the post, so the caller learns that a
     * dialog is coming before it is built or queued.
     */
    public final void showDownloadGCTipDialog(CouponCallback listener, Function1<? super Boolean, Unit> onShowDialog) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(onShowDialog, "onShowDialog");
        SDKLog.INSTANCE.i(this.logTag, "showDownloadGCTipDialog");
        onShowDialog.invoke(Boolean.TRUE);
        ThreadUtils.runOnUiThread(() -> doShowDownloadGCTipDialog(this, listener));
    }

    private static final void doShowDownloadGCTipDialog(DialogProxy proxy, CouponCallback listener) {
        Intrinsics.checkNotNullParameter(proxy, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (proxy.downloadTipDialog != null) {
            DialogTask<CommonDialog> dialogTask = proxy.downloadTipDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        DialogTask<CommonDialog> builder = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), proxy.session).setTitle(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_dear_user", R.string.game_sdk_dear_user)).setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_download_gc_content", R.string.game_sdk_download_gc_content)).setButtonText(Integer.valueOf(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_download", R.string.game_sdk_download))).withClickListener(listener).create();
        proxy.downloadTipDialog = builder;
        if (builder != null) {
            // Queued with addToNewQueue, whereas every other DialogTask in this class is queued
            // with addToQueue.
            builder.addToNewQueue(proxy.session);
        }
        SDKLog.INSTANCE.i(proxy.logTag, "showDownloadGCTipDialog  is show ");
    }

    /**
     * Runs on the caller's thread. It removes the stored task, then reads a boolean preference
     * with default FALSE through the API manager. The dialog is built, stored and queued only
     * inside that result callback.
     */
    public final void showHonorServiceUpdateDialog(boolean forciblyUpdate, CouponCallback clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        if (this.updateInstallDialog != null) {
            DialogTask<CommonDialog> dialogTask = this.updateInstallDialog;
            if (dialogTask != null) {
                dialogTask.removeFromQueue();
            }
        }
        // Texts depend on whether the service app is already installed: update it or install it
        this.session.getApiManager().getPreferenceData("sp_key_is_exist_honor_service", Boolean.FALSE, (Function1<Object, Unit>) result -> {
            // true selects the update title, update hint and update button; false selects the
            // install title, the forcibly-install hint and the install button. setHideCancel takes
            // forciblyUpdate directly.
            boolean isServiceExist = (Boolean) result;
            int messageId = isServiceExist ? ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_service_apk_download_update_hint", R.string.game_sdk_service_apk_download_update_hint) : ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_download_install_forcibly_hint", R.string.game_sdk_download_install_forcibly_hint);
            this.updateInstallDialog = new CommonDialog.CommonDialogBuilder(AppContextHolder.INSTANCE.getAppContext(), this.session).setHideCancel(Boolean.valueOf(forciblyUpdate)).setTitle(isServiceExist ? ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_service_apk_update", R.string.game_sdk_service_apk_update) : ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_service_apk_install", R.string.game_sdk_service_apk_install)).setMessage(messageId).setButtonText(Integer.valueOf(isServiceExist ? ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_update", R.string.game_sdk_update) : ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_install", R.string.game_sdk_install))).withClickListener(clickListener).create();
            DialogTask<CommonDialog> task = this.updateInstallDialog;
            if (task != null) {
                task.addToQueue(this.session);
            }
            // Reported only after the preference result arrives and the dialog has been queued.
            this.session.getReportManager().reportDownloadToast(forciblyUpdate);
            return Unit.INSTANCE;
        });
    }

    /** Closes the dialogs of the update and install flow (progress, install, retry, network). */
    public final void dismissAll() {
        dismissProgressDialog();
        dismissRetryDialog();
        dismissNetworkErrorDialog();
        // Handled inline after the three dismiss calls, with the same remove-then-clear steps.
        if (this.updateInstallDialog != null) {
            this.updateInstallDialog.removeFromQueue();
            this.updateInstallDialog = null;
        }
    }

    /** The last web page that a dialog opened (host type 1) has closed: the queued dialogs go on. */
    public final void onWebPagesClosed() {
        this.session.getDialogQueue().showNext();
    }

    /** A dialog that opened a web page turned dialogs off (Session.setEnabled(false)); closing the pages turns them on. */
    public final void setWebPagesClosed(boolean closed) {
        // showFloatDialog checks session.isEnabled(), so while this flag is false it answers
        // onResult(false) without requesting activities.
        this.session.setEnabled(closed);
    }

    /** Hands the update dialog's clicks to the caller's listener. */
    public static final class UpdateIndexAdapter implements IndexCallback {
        /**
         * The caller's listener; onIndexChanged and onReset are forwarded to it unchanged, with no
         * reporting added.
         */
        private final IndexCallback listener;

        public UpdateIndexAdapter(IndexCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onIndexChanged(int index) {
            this.listener.onIndexChanged(index);
        }

        @Override
        public void onReset() {
            this.listener.onReset();
        }
    }
}
