/*
 * Shows a non-cancelable notice about an abnormal login, with a close icon and a quit button, and
 * reports the outcome to an IndexCallback. onCreate binds the views, wires both clicks and reports
 * an exposure through the session's report manager. Each click reports its own code, marks
 * actionTaken and then notifies the listener. dismiss() reports index 2 only while actionTaken is
 * still false, so a button close and that report never both happen. The scroll area's max height
 * is recomputed on show and on each screen size change, and the nested factory builds the dialog
 * from a DialogTask's context and session.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.IndexCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AbnormalLoginDialog extends BaseDialog {
    private final IndexCallback listener;
    private int horizontalWidth;
    private final Context context;
    /**
     * Set by either button before the dialog closes, or by setActionTaken; while it is false,
     * dismiss() treats the close as unhandled and reports index 2.
     */
    private boolean actionTaken;
    private ImageView closeButton;
    private final int maxHeight;
    private Button quitButton;
    private MaxHeightScrollView scrollView;
    private Session session;

    public AbnormalLoginDialog(Context context, Session session, IndexCallback indexCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(indexCallback, "listener");
        this.context = context;
        this.session = session;
        listener = indexCallback;
        // Starting value returned by getHorizontalWidth; setHorizontalWidth can replace it later.
        horizontalWidth = 336;
        // Fixed value handed to the scroll view's updateMaxHeight on every size refresh, in both
        // orientations.
        maxHeight = 120;
    }

    @Override
    protected int getHorizontalWidth() {
        return horizontalWidth;
    }

    @Override
    protected void setHorizontalWidth(int horizontalWidth) {
        this.horizontalWidth = horizontalWidth;
    }

    /**
     * Lets a caller mark the dialog as handled, so that a later dismiss() skips the index-2
     * report.
     */
    public final void setActionTaken(boolean z) {
        actionTaken = z;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            Resources resources = context.getResources();
            int id = ResourceUtil.INSTANCE.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent);
            window.setBackgroundDrawable(resources.getDrawable(id));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
            // horizontally and sizes to its content vertically.
            window2.setLayout(-1, -2);
        }
        int layoutId = ResourceUtil.INSTANCE.getLayoutId(context, "gcjoint_sdk_dialog_login_abnormity", R.layout.gcjoint_sdk_dialog_login_abnormity);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so the two buttons or a dismiss from code
        // are the only ways out.
        setCancelable(false);
        closeButton = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cancel", R.id.iv_cancel));
        quitButton = findViewById(ResourceUtil.INSTANCE.getIdId(context,"btn_quit", R.id.btn_quit));
        if (closeButton != null) {
            closeButton.setOnClickListener((View.OnClickListener) view -> {
                session.getReportManager().reportLoginAbnormalClick("1");
                // Set before dismiss() so the override does not also report index 2; the listener
                // then gets onReset instead.
                actionTaken = true;
                dismiss();
                listener.onReset();
            });
        }
        if (quitButton != null) {
            quitButton.setOnClickListener(view -> {
                session.getReportManager().reportLoginAbnormalClick("2");
                actionTaken = true;
                // actionTaken is already true, so if dismissImmediately ends in dismiss(), the
                // override stays silent and only index 1 is reported below.
                dismissImmediately();
                listener.onIndexChanged(1);
            });
        }
        scrollView = findViewById(ResourceUtil.INSTANCE.getIdId(context,"scrollview", R.id.scrollview));
        // Exposure is reported once per onCreate call.
        session.getReportManager().reportLoginAbnormalExposure();
    }

    private void updateScrollHeight() {
        if (scrollView != null) {
            boolean z = true;
            // The flag passed to updateMaxHeight is true in landscape or on a pad, and false only
            // for a portrait phone; maxHeight is passed either way.
            if (!(getConfiguration().orientation == 2)) {
                if (!DeviceUtil.INSTANCE.isPad()) {
                    z = false;
                }
            }
            scrollView.updateMaxHeight(z, maxHeight);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!actionTaken) {
            // Reached only when the dialog closes without a button click, for example when it is
            // dismissed from code.
            listener.onIndexChanged(2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which runs onCreate on first show, so scrollView is already
        // bound by then.
        updateScrollHeight();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        updateScrollHeight();
    }

    public static final class AbnormalLoginDialogFactory extends DialogTask<AbnormalLoginDialog> {
        private final IndexCallback listener;

        public AbnormalLoginDialogFactory(Session session, IndexCallback indexCallback) {
            super(session, 0, null, 4, null);
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(indexCallback, "listener");
            this.listener = indexCallback;
        }

        @Override
        public AbnormalLoginDialog createDialog() {
            return create();
        }

        public AbnormalLoginDialog create() {
            Context context = getContext();
            // getContext() must be non-null here, or checkNotNull throws.
            Intrinsics.checkNotNull(context);
            return new AbnormalLoginDialog(context, getSession(), listener);
        }
    }
}
