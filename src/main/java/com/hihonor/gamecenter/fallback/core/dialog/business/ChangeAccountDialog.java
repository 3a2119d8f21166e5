/*
 * A non-cancelable dialog that shows the current session's avatar and display name and asks the
 * user to confirm or cancel an account switch. The outcome goes to a LoadStateCallback: confirm
 * calls onLoadStart, and cancel calls onLoadEnd. A dismiss without a button press also calls
 * onLoadEnd. Each button handler sets buttonClicked before closing, so the overridden dismiss does
 * not signal a second time. Panel show and click events go to the session's report manager, with
 * "1" for confirm and "2" for cancel. The nested creator builds the dialog from its DialogTask's
 * session and context.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.widgets.RadiusImageView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

/**
 * 切换账号确认弹窗
 *
 */
public final class ChangeAccountDialog extends BaseDialog {
    private LoadStateCallback listener;
    private RadiusImageView avatarView;
    private TextView titleView;
    private TextView nicknameView;
    private Button cancelButton;
    private Button confirmButton;
    private Context dialogContext;
    /**
     * Set by either button before the dialog closes. The dismiss override checks it so that it
     * fires onLoadEnd only for closes that did not come from a button.
     */
    private boolean buttonClicked = false;
    private final Session session;

    public ChangeAccountDialog(Session session, Context context, LoadStateCallback listener) {
        super(context);
        this.session = session;

        // Both flags are set again in onCreate after the content view is set.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.listener = listener;
        this.dialogContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
        Context context = getContext();
        // Resolves the layout by resource name first, with the compiled R id as the fallback
        // argument.
        setContentView(resourceUtil.getLayoutId(context, "gcjoint_sdk_dialog_change_account", R.layout.gcjoint_sdk_dialog_change_account));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
        Context context2 = getContext();
        this.titleView = (TextView) findViewById(resourceUtil2.getIdId(context2, "title_dialog", R.id.title_dialog));
        ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
        Context context3 = getContext();
        this.avatarView = (RadiusImageView) findViewById(resourceUtil3.getIdId(context3, "user_icon", R.id.user_icon));
        ResourceUtil resourceUtil4 = ResourceUtil.INSTANCE;
        Context context4 = getContext();
        this.nicknameView = (TextView) findViewById(resourceUtil4.getIdId(context4, "user_nickname", R.id.user_nickname));
        ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
        Context context5 = getContext();
        this.cancelButton = (Button) findViewById(resourceUtil5.getIdId(context5, "cancel", R.id.cancel));
        ResourceUtil resourceUtil6 = ResourceUtil.INSTANCE;
        Context context6 = getContext();
        this.confirmButton = (Button) findViewById(resourceUtil6.getIdId(context6, "confirm", R.id.confirm));
        ResourceUtil resourceUtil7 = ResourceUtil.INSTANCE;
        Context context7 = getContext();
        // The same local icon serves as both placeholder and error image, so a missing or failed
        // head picture still shows an avatar.
        int drawable = resourceUtil7.getDrawableId(context7, "game_sdk_user_local_icon", R.drawable.game_sdk_user_local_icon);
        RadiusImageView radiusImageView = this.avatarView;
        if (radiusImageView != null) {
            ImageLoader.with(getContext()).load(getContext(), this.session.getProfileHeadPicture()).placeholder(drawable).error(drawable).into((ImageView) radiusImageView);
        }
        TextView textView = this.nicknameView;
        textView.setText(LocaleDisplayUtils.INSTANCE.localizeText(getContext(), this.session.getProfileDisplayName()));
        Button button = this.cancelButton;
        if (button != null) {
            button.setOnClickListener(view -> {
                ChangeAccountDialog.onCancelClick(ChangeAccountDialog.this, view);
            });
        }
        Button button2 = this.confirmButton;
        if (button2 != null) {
            button2.setOnClickListener(view -> {
                ChangeAccountDialog.onConfirmClick(ChangeAccountDialog.this, view);
            });
        }
        // Reported once per onCreate, after the views and click listeners are bound.
        this.session.getReportManager().reportPanelShow();
    }

    /**
     * Reports "2", sets the flag and then closes. onLoadEnd is sent here, after the dialog is
     * gone, and the flag keeps the dismiss override from sending it again if that path is reached.
     */
    private static final void onCancelClick(ChangeAccountDialog changeAccountDialog, View view) {
        changeAccountDialog.session.getReportManager().reportPanelClick("2");
        changeAccountDialog.buttonClicked = true;
        changeAccountDialog.dismissImmediately();
        LoadStateCallback loadStateCallback = changeAccountDialog.listener;
        if (loadStateCallback != null) {
            loadStateCallback.onLoadEnd();
        }
    }

    /**
     * Closes through dismiss(). The override sees buttonClicked as true and skips its onLoadEnd,
     * so the listener gets only onLoadStart here.
     */
    private static final void onConfirmClick(ChangeAccountDialog changeAccountDialog, View view) {
        changeAccountDialog.session.getReportManager().reportPanelClick("1");
        changeAccountDialog.buttonClicked = true;
        changeAccountDialog.dismiss();
        LoadStateCallback loadStateCallback = changeAccountDialog.listener;
        if (loadStateCallback != null) {
            loadStateCallback.onLoadStart();
        }
    }

    /**
     * Runs the base dismiss first. It tells the listener the load ended only when no button set
     * the flag, for example when another caller closes the dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!this.buttonClicked) {
            LoadStateCallback loadStateCallback = this.listener;
            if (loadStateCallback != null) {
                loadStateCallback.onLoadEnd();
            }
        }
    }

    /**
     * Builds a ChangeAccountDialog from the task's session and context, passing along the listener
     * given at construction.
     */
    public static final class ChangeAccountCreator extends DialogTask<ChangeAccountDialog> {
        private final LoadStateCallback listener;

        public ChangeAccountCreator(Session session, LoadStateCallback listener) {
            super(session, 0, null, 4, null);
            this.listener = listener;
        }

        @Override
        public ChangeAccountDialog createDialog() {
            Session session = getSession();
            Context context = getContext();
            return new ChangeAccountDialog(session, context, this.listener);
        }
    }
}
