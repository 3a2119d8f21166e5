/*
 * Non-cancelable network-error dialog with a go-setting button and a cancel icon. Each button
 * reports popup "38" with its own code, "1" or "3", and sets actionTaken. dismiss then reports
 * code "4" only when the dialog closed without either button being pressed. The go-setting click
 * calls the RetryCallback's onRetry without closing the dialog. Every dismiss calls onCancel on
 * the same callback. Creator builds the dialog from its DialogTask's context and session.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.RetryCallback;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;

// 网络异常弹窗
public final class NetworkErrorDialog extends BaseDialog {
    private RetryCallback settingListener;
    private Session session;
    private boolean actionTaken = false; // 标记是否有操作（点击按钮）

    private Button goSettingButton;
    private ImageView cancelButton;

    public NetworkErrorDialog(Context context, Session session, RetryCallback settingListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(settingListener, "settingListener");
        this.session = session;
        this.settingListener = settingListener;

        Window window = getWindow();
        if (window != null) {
            // Uses a transparent colour as the window background, so only the drawing from the
            // content layout is visible.
            window.setBackgroundDrawable(context.getDrawable(ResourceUtil.INSTANCE.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }

        Window window1 = getWindow();
        if (window1 != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the screen width
            // and its height fits the content.
            window1.setLayout(-1, -2);
        }

        setContentView(ResourceUtil.INSTANCE.getLayoutId(context, "gcjoint_sdk_dialog_network_error", R.layout.gcjoint_sdk_dialog_network_error));
        // Back and outside touches cannot close the dialog. Only the cancel icon or an outside
        // call to dismiss closes it.
        setCancelable(false);

        View findViewById = findViewById(ResourceUtil.INSTANCE.getIdId(context, "go_setting", R.id.go_setting));
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(ResourceUti…ointsdk.R.id.go_setting))");
        // The cast requires the go_setting view in the layout to be a Button. The cancel view is
        // used as an ImageView.
        this.goSettingButton = (Button) findViewById;

        View findViewById2 = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cancel", R.id.iv_cancel));
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(ResourceUti…jointsdk.R.id.iv_cancel))");
        this.cancelButton = (ImageView) findViewById2;

        ((Button) findViewById).setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            session.getReportManager().reportPopupClick("38", "1", null);
            this.actionTaken = true; // 标记用户操作
            RetryCallback retryCallback = this.settingListener;
            if (retryCallback != null) {
                retryCallback.onRetry();
            }
        });

        // actionTaken is set before dismiss is called. Setting it afterwards would also report the
        // "closed without action" code "4".
        findViewById2.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            session.getReportManager().reportPopupClick("38", "3", null);
            this.actionTaken = true;
            this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        // The dialog closes before the report and the callback, so onCancel runs with the dialog
        // already gone.
        super.dismiss();
        if (!this.actionTaken) {
            this.session.getReportManager().reportPopupClick("38", "4", null);
        }
        RetryCallback retryCallback = this.settingListener;
        if (retryCallback != null) {
            // onCancel fires on every dismiss: after the cancel icon, after a later dismiss that
            // follows a retry, and after an outside dismiss.
            retryCallback.onCancel();
        }
    }

    /**
     * DialogTask that builds a NetworkErrorDialog when the queue asks for it, reusing the task's
     * session and the given retry callback.
     */
    public static final class Creator extends DialogTask<NetworkErrorDialog> {
        private final RetryCallback settingListener;

        @Override
        public NetworkErrorDialog createDialog() {
            Context context = getContext();
            // The task must have a context by the time createDialog runs, or checkNotNull throws.
            Intrinsics.checkNotNull(context);
            Session session = getSession();
            RetryCallback retryCallback = this.settingListener;
            return new NetworkErrorDialog(context, session, retryCallback);
        }

        public Creator(Session session, RetryCallback retryCallback) {
            super(session, 0, null, 4, null);
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(retryCallback, "settingListener");
            this.settingListener = retryCallback;
        }
    }
}
