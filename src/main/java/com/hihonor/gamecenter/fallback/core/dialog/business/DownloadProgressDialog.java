/*
 * Shows a non-cancelable download progress dialog with a message, a progress label, a progress
 * bar, an optional title and an optional cancel button. The constructor inflates and binds
 * everything up front, so the setters can be chained right after construction. A CouponCallback
 * set through setCancelListener receives onConfirm when cancel is tapped, and onClose when
 * dismiss() runs while the dismissing flag is still false. dismissDelayed closes the dialog later
 * through ThreadUtils. The nested factory builds the dialog from a DialogTask's context with the
 * two display flags.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class DownloadProgressDialog extends BaseDialog {
    private final String tag;
    private TextView progressView;
    private CouponCallback cancelListener;
    private Button cancelButton;
    private TextView messageView;
    private ProgressBar progressBar;
    /**
     * Turns true on a cancel click or a dismissDelayed call and is never reset, so any later
     * dismiss() skips onClose.
     */
    private boolean dismissing;
    private TextView titleView;

    /**
     * If isCanceled is true, the cancel button is hidden. If isShowHeader is true, the title is
     * shown with the install string; if false, the title is hidden.
     */
    public DownloadProgressDialog(Context context, boolean isCanceled, boolean isShowHeader) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        tag = "DPDialog";
        int id = ResourceUtil.INSTANCE.getLayoutId(context, "gcjoint_sdk_dialog_download_progress", R.layout.gcjoint_sdk_dialog_download_progress);
        setContentView(id);
        setCancelable(false);
        messageView = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tv_message", R.id.tv_message));
        progressView = findViewById(ResourceUtil.INSTANCE.getIdId(context, "tv_progress", R.id.tv_progress));
        cancelButton = findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_cancel", R.id.tv_cancel));
        progressBar =  findViewById(ResourceUtil.INSTANCE.getIdId(context,"progress_bar", R.id.progress_bar));
        titleView = findViewById(ResourceUtil.INSTANCE.getIdId(context,"game_sdk_hwdialogpattern_title", R.id.game_sdk_hwdialogpattern_title));
        // The cancel view is fetched again and null-checked, so a layout without tv_cancel throws
        // here rather than later.
        final View findViewById = findViewById(ResourceUtil.INSTANCE.getIdId(context,"tv_cancel", R.id.tv_cancel));
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(ResourceUti\u2026jointsdk.R.id.tv_cancel))");
        TextView textView = (TextView) findViewById;
        if (isShowHeader) {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                // The title string is resolved against the application context, not the dialog's
                // own context.
                titleView.setText(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_service_apk_install", R.string.game_sdk_service_apk_install));
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
        if (isCanceled) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Tapping cancel does not close the dialog itself. It only flags the close as
            // intentional and calls onConfirm, and closing is left to that callback or the caller.
            textView.setOnClickListener(view -> {
                SDKLog.INSTANCE.i(this.tag, "ProgressDialog cancel click cancelListener =" + this.cancelListener);
                this.dismissing = true;
                CouponCallback callback = this.cancelListener;
                if (callback != null) {
                    callback.onConfirm();
                }
            });
        }
    }

    /**
     * Takes a string resource id and resolves it through the application context. Nothing happens
     * if the message view is missing.
     */
    public final DownloadProgressDialog setMessage(int i) {
        if (messageView != null) {
            messageView.setText(AppContextHolder.INSTANCE.getAppContext().getResources().getText(i));
        }
        return this;
    }

    /**
     * Fills the game_sdk_progress format with the value and sets the bar to the same value. For
     * example, 45 puts 45 into the label's format and moves the bar to 45. No clamping is done
     * here.
     */
    public final DownloadProgressDialog setProgress(int progress) {
        String formatStr;
        if (progressView != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = AppContextHolder.INSTANCE.getAppContext().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_progress", R.string.game_sdk_progress));
            Intrinsics.checkNotNullExpressionValue(format, "AppContextProvider.sAppC\u2026          )\n            )");
            String format2 = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            formatStr = format2;
            progressView.setText(formatStr);
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        return this;
    }

    public final void setCancelListener(CouponCallback dialogListener) {
        Intrinsics.checkNotNullParameter(dialogListener, "listener");
        cancelListener = dialogListener;
    }

    /**
     * Shortcut that passes no listener to run before the close.
     */
    public final void dismissDelayed(long j2) {
        dismissDelayed(j2, null);
    }

    /**
     * dismissing is set right away, not when the delayed task runs, so a dismiss() in the meantime
     * also skips onClose. After delayMillis, the task calls the listener's onCancel first and then
     * dismiss().
     */
    public final void dismissDelayed(long delayMillis, final CancellationSignal.OnCancelListener dialogListener) {
        SDKLog.INSTANCE.i(tag, "dpd dismiss");
        dismissing = true;
        ThreadUtils.INSTANCE.postDelayed(() -> {
            if (dialogListener != null) {
                dialogListener.onCancel();
            }
            dismiss();
        }, delayMillis);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SDKLog.INSTANCE.i(tag, "isClickDismiss -> " + dismissing);
        // onClose fires only for a close that was not flagged, and never after a cancel click or a
        // delayed dismissal.
        if (!dismissing) {
            CouponCallback callback = cancelListener;
            if (callback != null) {
                callback.onClose();
            }
        }
    }

    public static final class DownloadProgressDialogFactory extends DialogTask<DownloadProgressDialog> {
        /**
         * Passed through unchanged as isCanceled, so true means the cancel button is hidden.
         */
        private final boolean cancelHidden;
        private final boolean titleVisible;

        public DownloadProgressDialogFactory(Session session, boolean isCanceled, boolean isShowHeader, Function0<Unit> function0) {
            super(session, 0, function0);
            Intrinsics.checkNotNullParameter(session, "session");
            // initBlock must be non-null; it is handed to DialogTask along with the session.
            Intrinsics.checkNotNullParameter(function0, "initBlock");
            this.cancelHidden = isCanceled;
            this.titleVisible = isShowHeader;
        }

        @Override
        public DownloadProgressDialog createDialog() {
            return create();
        }

        public DownloadProgressDialog create() {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            boolean z = this.cancelHidden;
            boolean z2 = this.titleVisible;
            return new DownloadProgressDialog(context, z, z2);
        }
    }
}
