/*
 * A non-cancelable login confirmation dialog with quit and continue buttons. It can also show a
 * cover image and tip text from the real-name activity config. The layout is chosen at creation
 * and again on screen size changes: landscape or large screens get a centered layout, and other
 * screens get a bottom layout whose cover height scales with screen width. Quit sends onLoadEnd to
 * the LoadStateCallback. Continue, or any dismiss without a button press, sends onLoadStart.
 * Whether an activity code was bound picks the "1" or "2" flag in the show and click reports.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.bean.ConfigContent;
import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.dialog.report.CancelEventReporter;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.StringChecks;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

/**
 * 登录确认弹窗
 *
 */
public final class ConfirmLoginDialog extends BaseDialog {
    /**
     * Log tag, also read by ActivityConfigCallback through getTag.
     */
    private final String tag;
    private final LoadStateCallback listener;
    private TextView continueButton;
    private MaxHeightScrollView scrollView;
    private TextView titleView;
    private Session session;
    /**
     * True when the centered layout was chosen. It picks the horizon image in bindActivityConfig
     * and stops updateCoverHeight from resizing the cover.
     */
    private boolean isCenter;
    /**
     * Set by either button before closing so the dismiss override does not send a second
     * onLoadStart.
     */
    private boolean buttonClicked;
    private TextView quitButton;
    private ImageView coverView;
    /**
     * Stays empty unless bindActivityConfig binds a config that has both an image and tips. A
     * non-empty value switches the reports to the "1" flag.
     */
    private String activityCode;
    /**
     * Defaults to 484 and is exposed to BaseDialog through the getter and setter overrides below.
     */
    private int horizontalWidth;

    public ConfirmLoginDialog(Context context, Session session, LoadStateCallback confirmListener) {
        super(context);
        this.tag = "ConfirmationLoginDialog";
        this.activityCode = "";
        this.horizontalWidth = 484;
        this.session = session;
        this.listener = confirmListener;
    }

    public static final String getTag(ConfirmLoginDialog dialog) {
        return dialog.tag;
    }

    @Override
    protected int getHorizontalWidth() {
        return this.horizontalWidth;
    }

    @Override
    protected void setHorizontalWidth(int width) {
        this.horizontalWidth = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            Resources resources = getContext().getResources();
            ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
            Context context = getContext();
            // Makes the window background transparent by passing a color resource id to
            // getDrawable.
            window.setBackgroundDrawable(resources.getDrawable(resourceUtil.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Sets the width to MATCH_PARENT (-1) and the height to WRAP_CONTENT (-2).
            window2.setLayout(-1, -2);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run first, because updateCoverHeight depends on the isCenter and coverView
        // values that initView sets.
        initView();
        updateCoverHeight();
        // Runs after initView so that activityCode already reflects any bound config. For example,
        // a config with code "A1" gives reportActionTypeShow("1", "A1").
        if (this.activityCode.length() > 0) {
            this.session.getReportManager().reportActionTypeShow("1", this.activityCode);
        } else {
            this.session.getReportManager().reportActionTypeShow("2", this.activityCode);
        }
    }

    private final void initView() {
        Window window = getWindow();
        // A content view is set only when the window has a window manager. The view lookups below
        // run either way.
        if ((window != null ? window.getWindowManager() : null) != null) {
            // Orientation 2 is landscape. In landscape or on a large screen the centered layout
            // uses gravity 17 (CENTER). Otherwise the bottom layout uses gravity 80 (BOTTOM).
            if (getConfiguration().orientation == 2 || DeviceUtil.INSTANCE.isLargeScreen()) {
                this.isCenter = true;
                ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
                Context context = getContext();
                setContentView(resourceUtil.getLayoutId(context, "gcjoint_sdk_dialog_login_confirm_center", R.layout.gcjoint_sdk_dialog_login_confirm_center));
                SDKLog.INSTANCE.i(this.tag, "center");
                Window window2 = getWindow();
                if (window2 != null) {
                    window2.setGravity(17);
                }
            } else {
                this.isCenter = false;
                ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
                Context context2 = getContext();
                setContentView(resourceUtil2.getLayoutId(context2, "gcjoint_sdk_dialog_login_confirm", R.layout.gcjoint_sdk_dialog_login_confirm));
                SDKLog.INSTANCE.i(this.tag, "bottom");
                Window window3 = getWindow();
                if (window3 != null) {
                    window3.setGravity(80);
                }
            }
        }
        ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
        Context context3 = getContext();
        this.quitButton = (TextView) findViewById(resourceUtil3.getIdId(context3, "btn_quit_game", R.id.btn_quit_game));
        ResourceUtil resourceUtil4 = ResourceUtil.INSTANCE;
        Context context4 = getContext();
        MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView) findViewById(resourceUtil4.getIdId(context4, "content_scroll_layout", R.id.content_scroll_layout));
        this.scrollView = maxHeightScrollView;
        if (maxHeightScrollView != null) {
            // The scroll view's maximum height depends on which layout was chosen.
            maxHeightScrollView.updateMaxHeight(this.isCenter, -1);
        }
        ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
        Context context5 = getContext();
        this.continueButton = (TextView) findViewById(resourceUtil5.getIdId(context5, "btn_continue_login", R.id.btn_continue_login));
        ResourceUtil resourceUtil6 = ResourceUtil.INSTANCE;
        Context context6 = getContext();
        this.titleView = (TextView) findViewById(resourceUtil6.getIdId(context6, "title_login_tv", R.id.title_login_tv));
        ResourceUtil resourceUtil7 = ResourceUtil.INSTANCE;
        Context context7 = getContext();
        this.coverView = (ImageView) findViewById(resourceUtil7.getIdId(context7, "title_cover_iv", R.id.title_cover_iv));
        TextView textView = this.quitButton;
        if (textView != null) {
            textView.setOnClickListener(view -> {
                ConfirmLoginDialog.onQuitClick(ConfirmLoginDialog.this, view);
            });
        }
        TextView textView2 = this.continueButton;
        if (textView2 != null) {
            textView2.setOnClickListener(view -> {
                ConfirmLoginDialog.onContinueClick(ConfirmLoginDialog.this, view);
            });
        }
        // Binding happens on every initView call, so a screen size change requests the config
        // again and can report the cancel event again.
        bindActivityConfig();
    }

    /**
     * The first report argument "1" marks quit. The third argument is "1" when an activity code is
     * bound and "2" when it is not.
     */
    private static final void onQuitClick(ConfirmLoginDialog confirmLoginDialog, View view) {
        if (confirmLoginDialog.activityCode.length() > 0) {
            confirmLoginDialog.session.getReportManager().reportActionTypeClick("1", confirmLoginDialog.activityCode, "1");
        } else {
            confirmLoginDialog.session.getReportManager().reportActionTypeClick("1", confirmLoginDialog.activityCode, "2");
        }
        // The flag is set before closing so that a close going through dismiss() does not also
        // call onLoadStart.
        confirmLoginDialog.buttonClicked = true;
        confirmLoginDialog.dismissImmediately();
        confirmLoginDialog.listener.onLoadEnd();
    }

    /**
     * The first report argument "2" marks continue. dismiss() sees the flag and skips its own
     * onLoadStart, so the listener is called once, here.
     */
    private static final void onContinueClick(ConfirmLoginDialog confirmLoginDialog, View view) {
        if (confirmLoginDialog.activityCode.length() > 0) {
            confirmLoginDialog.session.getReportManager().reportActionTypeClick("2", confirmLoginDialog.activityCode, "1");
        } else {
            confirmLoginDialog.session.getReportManager().reportActionTypeClick("2", confirmLoginDialog.activityCode, "2");
        }
        confirmLoginDialog.buttonClicked = true;
        confirmLoginDialog.dismiss();
        confirmLoginDialog.listener.onLoadStart();
    }

    // Shows the cover image and tips only when the activity config has both.
    private final void bindActivityConfig() {
        String horizonImageURL;
        LoginRealNameActivityConfig config = getActivityConfigData();
        ConfigContent configContent = config != null ? config.getConfigContent() : null;
        if (configContent != null) {
            String imageUrl = configContent.getImageUrl();
            if (imageUrl == null || imageUrl.length() == 0) {
                return;
            }
            String cancelLoginTips = configContent.getCancelLoginTips();
            if (cancelLoginTips == null || cancelLoginTips.length() == 0) {
                return;
            }
            ImageView imageView = this.coverView;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setVisibility(0);
            }
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText(configContent.getCancelLoginTips());
            }
            // Centered layouts show the horizon image URL. The bottom layout reuses imageUrl,
            // which was already checked to be non-empty.
            if (this.isCenter) {
                horizonImageURL = configContent.getHorizonImageURL();
            } else {
                horizonImageURL = configContent.getImageUrl();
            }
            if (this.coverView != null) {
                ImageLoader.with(getContext()).load(getContext(), horizonImageURL).placeholder(StringChecks.defaultImageId()).error(StringChecks.defaultImageId()).into(this.coverView);
            }
            String code = config.getActivityCode();
            // A null code becomes "", which keeps the reports on the "2" flag even though the
            // cover is shown.
            this.activityCode = code == null ? "" : code;
            // Sent only after a complete config has been bound and shown.
            new CancelEventReporter().reportCancelEvent(getContext(), this.session, "E15");
        }
    }

    /**
     * Sizes the bottom layout's cover to a quarter of the screen width minus 72dp. For example, a
     * 1080 px width with 72dp equal to 216 px gives (1080 - 216) / 4 = 216 px. Integer division
     * truncates the result.
     */
    private final void updateCoverHeight() {
        ViewGroup.LayoutParams layoutParams;
        if (this.isCenter) {
            return;
        }
        int screenWidth = getScreenWidth();
        // A non-positive width leaves the layout's own cover height unchanged.
        if (screenWidth <= 0) {
            return;
        }
        int height = (screenWidth - LocaleDisplayUtils.INSTANCE.dpToPx(72)) * 1 / 4;
        ImageView imageView = this.coverView;
        if (imageView != null) {
            layoutParams = imageView.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.height = height;
        }
        ImageView imageView2 = this.coverView;
        if (imageView2 != null) {
            imageView2.setLayoutParams(layoutParams);
        }
    }

    /**
     * Requests the config through the callback and returns whatever the cell holds right after the
     * call. The result is null if the callback failed or has not yet run.
     */
    private final LoginRealNameActivityConfig getActivityConfigData() {
        kotlin.jvm.internal.Ref.ObjectRef<LoginRealNameActivityConfig> configRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        this.session.getConfigProvider().getRealNameActivityConfig(new ActivityConfigCallback(configRef, this));
        return (LoginRealNameActivityConfig) configRef.element;
    }

    @Override // com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog, android.app.Dialog
    public void dismiss() {
        super.dismiss();
        if (!this.buttonClicked) {
            this.listener.onLoadStart();
        }
    }

    @Override // com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        DisplayUtil.updateDisplayMetrics(getContext().getResources());
        initView();
        updateCoverHeight();
    }

    /**
     * Builds a ConfirmLoginDialog from the task's context and session, passing along the listener
     * given at construction.
     */
    public static final class ConfirmLoginCreator extends DialogTask<ConfirmLoginDialog> {
        private final LoadStateCallback listener;

        public ConfirmLoginCreator(Session session, LoadStateCallback confirmListener) {
            super(session, 0, null, 4, null);
            this.listener = confirmListener;
        }

        @Override
        public ConfirmLoginDialog createDialog() {
            Context context = getContext();
            return new ConfirmLoginDialog(context, getSession(), this.listener);
        }
    }
}
