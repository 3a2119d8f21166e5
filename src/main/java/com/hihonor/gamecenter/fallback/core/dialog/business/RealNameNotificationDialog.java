/*
 * Shows a real-name notice dialog, either centered (landscape or large screen) or pinned to the
 * bottom, and fills its text and picture from an activity config fetched through the session.
 * Control flows from onCreate into setupViews, which inflates the layout, wires the buttons and
 * binds the config. Then adjustImageHeight sizes the picture, and a show event is reported with
 * the activity code that binding produced. The user's choice goes to the LoadStateCallback: close
 * calls onLoadEnd, while back or any other dismissal calls onLoadStart. The shared actionTaken
 * flag keeps the dismiss override from calling onLoadStart a second time.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.bean.ConfigContent;
import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.dialog.report.CancelEventReporter;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Objects;

/**
 * 实名信息通知弹窗
 */
public final class RealNameNotificationDialog extends BaseDialog{

    private final String dialogTag = "RealNameNotificationDialog";
    private Button closeButton;
    private TextView backButton;
    private MaxHeightScrollView contentScrollLayout;
    private TextView subContentText;
    private ImageView activityPic;

    /**
     * Stays empty unless bindActivityConfig finds a non-null code, and onCreate picks its
     * show-report type from this emptiness.
     */
    private String activityCode = "";
    /**
     * Set by setupViews and read later to choose the picture URL and to skip resizing the picture
     * in the centered layout.
     */
    private boolean isCenterLayout;
    private Session session;
    /**
     * Returned by getHorizontalWidth and replaced through setHorizontalWidth; nothing else in this
     * class reads it.
     */
    private int horizontalWidth = 484;
    private final LoadStateCallback confirmListener;
    /**
     * Set by either button before it dismisses, so the dismiss override knows the callback has
     * already been handled.
     */
    private boolean actionTaken;

    public RealNameNotificationDialog(Context context, Session session, LoadStateCallback confirmListener) {
        super(context);
        this.session = session;
        this.confirmListener = confirmListener;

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
     * The window setup runs before setupViews, so the content is laid out in a full-width,
     * wrap-height window over a transparent background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    getContext().getResources()
                            .getDrawable(ResourceUtil.INSTANCE.getColorId(getContext(),
                                    "game_sdk_transparent", R.color.game_sdk_transparent
                            ))
            );
        }
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With cancelling off, back-press and outside taps cannot close the dialog, so it closes
        // through the two buttons or through a direct dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setupViews();
        // Must follow setupViews, because it needs isCenterLayout and the activityPic view that
        // setupViews assigns.
        adjustImageHeight();
        // This check runs after setupViews has bound the config, so "1" is reported only when the
        // config supplied a non-empty activity code.
        if (activityCode.length() > 0) {
            session.getReportManager().reportActionShow("1", activityCode);
        } else {
            session.getReportManager().reportActionShow("2", activityCode);
        }
    }
    /**
     * Also re-run on screen size changes, so each call re-inflates the layout, looks up the views
     * again, rewires the listeners and rebinds the config. Inflation is skipped if the window or
     * its WindowManager is null, and then the lookups run against whatever content is already set.
     */
    private void setupViews() {
        if (getWindow() != null && getWindow().getWindowManager() != null) {
            int orientation = getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.INSTANCE.isLargeScreen()) {
                // 横屏逻辑，展示居中样式弹窗
                isCenterLayout = true;
                setContentView(ResourceUtil.INSTANCE.getLayoutId(
                        getContext(),
                        "gcjoint_sdk_dialog_realname_notification_center",
                        R.layout.gcjoint_sdk_dialog_realname_notification_center)
                );
                SDKLog.INSTANCE.i(dialogTag, "center");
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.CENTER);
                }
            } else {
                isCenterLayout = false;
                setContentView(ResourceUtil.INSTANCE.getLayoutId(getContext(),
                        "gcjoint_sdk_dialog_realname_notification",
                        R.layout.gcjoint_sdk_dialog_realname_notification));
                SDKLog.INSTANCE.i(dialogTag, "bottom");
                if (getWindow() != null) {
                    getWindow().setGravity(Gravity.BOTTOM);
                }
            }
        }
        closeButton = findViewById(ResourceUtil.INSTANCE.getIdId(getContext(), "btn_close", R.id.btn_close));
        backButton = findViewById(ResourceUtil.INSTANCE.getIdId(getContext(), "btn_back_real_name", R.id.btn_back_real_name));
        contentScrollLayout = findViewById(ResourceUtil.INSTANCE.getIdId(getContext(), "content_scroll_layout", R.id.content_scroll_layout));
        // The max height depends on which layout was chosen, so this call must come after
        // isCenterLayout is set.
        if (contentScrollLayout != null) {
            // 第二个参数使用默认值
            contentScrollLayout.updateMaxHeight(isCenterLayout, -1);
        }
        subContentText = findViewById(ResourceUtil.INSTANCE.getIdId(getContext(), "notification_sub_content_tv", R.id.notification_sub_content_tv));
        activityPic = findViewById(ResourceUtil.INSTANCE.getIdId(getContext(), "iv_activity_pic", R.id.iv_activity_pic));
        if (closeButton != null) {
            // actionTaken is set before dismissImmediately, so the dismiss override cannot also
            // fire onLoadStart; close then reports onLoadEnd.
            closeButton.setOnClickListener(view -> {
                session.getReportManager().reportActionClick("1", activityCode);
                actionTaken = true;
                dismissImmediately();
                confirmListener.onLoadEnd();
            });
        }
        if (backButton != null){
            // The flag blocks the dismiss override's own onLoadStart call, so onLoadStart runs
            // exactly once, explicitly, after dismiss.
            backButton.setOnClickListener(view -> {
                session.getReportManager().reportActionClick("2", activityCode);
                actionTaken = true;
                dismiss();
                confirmListener.onLoadStart();
            });
        }
        bindActivityConfig();

    }

    /**
     * Does nothing if no config came back. A config without content only sets the activity code,
     * leaving the text and picture at their layout defaults.
     */
    private void bindActivityConfig() {
        LoginRealNameActivityConfig loginRealNameActivityConfig = requestActivityConfig();
        if (loginRealNameActivityConfig != null) {
            String activityCodeStr = loginRealNameActivityConfig.getActivityCode();
            activityCode = activityCodeStr == null ? "" : activityCodeStr;
            ConfigContent configContent = loginRealNameActivityConfig.getConfigContent();
            if (configContent != null) {
                if (subContentText != null) {
                    subContentText.setVisibility(View.VISIBLE);
                }
                if (subContentText != null) {
                    subContentText.setText(configContent.getCancelRealauthTips());
                }
                if (activityPic != null) {
                    activityPic.setVisibility(View.VISIBLE);
                    // The centered layout uses the horizontal image and the bottom layout uses the
                    // regular one; the placeholder stands in while loading and on error.
                    String backImageUrl = isCenterLayout ? configContent.getHorizonImageURL() : configContent.getImageUrl();
                    ImageLoader.with(activityPic.getContext())
                            .load(getContext(), backImageUrl)
                            .placeholder(ImageLoader.DEFAULT_PLACEHOLDER)
                            .error(ImageLoader.DEFAULT_PLACEHOLDER)
                            .into(activityPic);
                }
                // 上报弹窗
                CancelEventReporter cancelEventReporter = new CancelEventReporter();
                // Runs on every bind, including each re-bind after a screen size change.
                cancelEventReporter.reportCancelEvent(getContext(), session, "E25");
            }
        }
    }


    /**
     * The picture height is a quarter of the screen width less 72dp of padding. For example, at
     * 1080px width and 3x density: (1080 - 216) / 4 = 216px.
     */
    private void adjustImageHeight() {
        if (!isCenterLayout) {
            int dialogWidth = getScreenWidth();
            if (dialogWidth > 0) {
                int outPadding = LocaleDisplayUtils.INSTANCE.dpToPx(72);
                int picHeight = (dialogWidth - outPadding) * 1 / 4;
                ViewGroup.LayoutParams scanCodeParams = activityPic != null ? activityPic.getLayoutParams() : null;
                if (scanCodeParams != null) {
                    scanCodeParams.height = picHeight;
                }
                if (activityPic != null) {
                    activityPic.setLayoutParams(scanCodeParams);
                }
            }
        }
    }

    /**
     * Hands back whatever the callback stored before getRealNameActivityConfig returns. The result
     * is non-null only if onSuccess runs synchronously within that call; on error or later
     * delivery, null is returned.
     */
    private LoginRealNameActivityConfig requestActivityConfig() {
        // A one-element array lets the anonymous callback write a value that this method can read
        // after the call.
        final LoginRealNameActivityConfig[] resultHolder = new LoginRealNameActivityConfig[1];
        session.getConfigProvider().getRealNameActivityConfig(
                new ResultCallback<LoginRealNameActivityConfig>() {
                    @Override        public void onSuccess(LoginRealNameActivityConfig t) {
                        resultHolder[0] = t;
                        SDKLog.INSTANCE.i(dialogTag, "getActivityConfigData onSuccess");
                    }
                    @Override        public void onError(int code, String message) {
                        SDKLog.INSTANCE.i(dialogTag, "getActivityConfigData onFail code=" + code + " message=" + message);
                    }
                }
        );
        return resultHolder[0];
    }

    /**
     * A dismissal without a button press, such as a direct dismiss call, is treated like the back
     * choice and signals onLoadStart.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!actionTaken) {
            if (confirmListener != null) {
                confirmListener.onLoadStart();
            }
        }
    }

    /**
     * Display metrics are refreshed first so that the layout choice and the screen width read
     * afterwards reflect the new size.
     */
    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        DisplayUtil.refreshDisplayMetrics(getContext().getResources());
        setupViews();
        adjustImageHeight();
    }

    /**
     * Builds the dialog for the DialogTask machinery, passing the stored callback through
     * unchanged.
     */
    public static final class RealNameDialogBuilder extends DialogTask<RealNameNotificationDialog> {
        private final LoadStateCallback confirmListener;

        public RealNameDialogBuilder(Session session, LoadStateCallback confirmListener) {
            // 第三个参数使用默认值
            super(session, 0, null, 4, null);
            this.confirmListener = confirmListener;
        }

        public RealNameNotificationDialog create() {
            Context context = getContext();
            // Throws NullPointerException when the task has no context, instead of building a
            // dialog with a null one.
            Objects.requireNonNull(context);
            Session session = getSession();
            LoadStateCallback confirmListener = this.confirmListener;
            return new RealNameNotificationDialog(context, session, confirmListener);

        }

        @Override
        public RealNameNotificationDialog createDialog() {
            return create();
        }
    }

}
