/*
 * Builds and shows a non-cancelable prompt to update a game, filled from an AppInfoBtoBean. It
 * reports the user's choice through an IndexCallback. setupViews inflates the layout, fills the
 * name, icon, version, size and description, and wires the two buttons. The cancel button is
 * hidden for forced updates. The confirm button picks a target state from the installed packages
 * and passes it to onIndexChanged. The clicked flag links the button handlers to dismiss: when a
 * dialog is dismissed before any click, onReset is reported. A max-height scroll view holds the
 * description, and a bottom gradation view tracks whether more text lies below.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.IndexCallback;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.PackageUtil;
import com.hihonor.gamecenter.fallback.core.device.StringChecks;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialog extends BaseDialog {
    private AppInfoBtoBean appInfo;
    private View bottomGradation;
    private View cancelView;
    /**
     * Set to true by both button handlers before they dismiss, so the dismiss override does not
     * send a second onReset. It is never set back to false, so later dismisses stay silent.
     */
    private boolean clicked;
    private IndexCallback clickListener;
    private String code;
    private Button confirmButton;
    private LinearLayout container;
    private TextView detailsText;
    private boolean flag;
    private Context hostContext;
    private MaxHeightScrollView scrollView;
    /**
     * Fixed at 132 and passed to MaxHeightScrollView.updateMaxHeight in both the landscape/tablet
     * branch and the portrait branch.
     */
    private final int scrollMaxHeight;
    private TextView sizeNowText;
    private TextView titleCode;
    private TextView updateDescText;

    /**
     * appInfoBtoBean may be null; setupViews then leaves every text and the icon unfilled but
     * still wires the buttons. Back presses and outside touches are disabled, so only the buttons
     * or a programmatic dismiss can close the dialog.
     */
    public UpdateDialog(Context context, AppInfoBtoBean appInfoBtoBean, IndexCallback indexCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(indexCallback, "clickListener");
        this.scrollMaxHeight = 132;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.appInfo = appInfoBtoBean;
        this.clickListener = indexCallback;
        this.hostContext = context;
    }

    /**
     * Static bridge that the anonymous scroll listener in bindViews uses to reach the private
     * setGradationVisible.
     */
    public static final void showGradation(UpdateDialog dialog, boolean visible) {
        dialog.setGradationVisible(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Runs from onCreate and again from onScreenSizeChanged, so each run re-inflates the content
     * view, looks up every view again and replaces the click listeners.
     */
    private final void setupViews() {
        Window window = getWindow();
        if (window != null) {
            // Orientation 2 is landscape; gravity 17 centres the window and 80 pins it to the
            // bottom, so phones in portrait get a bottom sheet.
            if (getConfiguration().orientation == 2 || DeviceUtil.INSTANCE.isTablet()) {
                window.setGravity(17);
            } else {
                window.setGravity(80);
            }
        }
        // Repeated here because this method also runs on screen size changes, so the dialog stays
        // non-cancelable after a rebuild.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        View viewInflate = layoutInflaterFrom.inflate(resourceUtil.getLayoutId(context, "gcjoint_sdk_dialog_update", R.layout.gcjoint_sdk_dialog_update), null);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "from(\n            contex\u2026           null\n        )");
        setContentView(viewInflate);
        ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ImageView imageView = (ImageView) findViewById(resourceUtil2.getIdId(context2, "app_icon", R.id.app_icon));
        ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        TextView textView = (TextView) findViewById(resourceUtil3.getIdId(context3, "tv_app_name", R.id.tv_app_name));
        ResourceUtil resourceUtil4 = ResourceUtil.INSTANCE;
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        TextView textView2 = (TextView) findViewById(resourceUtil4.getIdId(context4, "title_version", R.id.title_version));
        ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        TextView textView3 = (TextView) findViewById(resourceUtil5.getIdId(context5, "title_size", R.id.title_size));
        ResourceUtil resourceUtil6 = ResourceUtil.INSTANCE;
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        this.updateDescText = (TextView) findViewById(resourceUtil6.getIdId(context6, "gcjoint_sdk_tv_update_desc", R.id.gcjoint_sdk_tv_update_desc));
        ResourceUtil resourceUtil7 = ResourceUtil.INSTANCE;
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        this.titleCode = (TextView) findViewById(resourceUtil7.getIdId(context7, "title_code", R.id.title_code));
        ResourceUtil resourceUtil8 = ResourceUtil.INSTANCE;
        Context context8 = getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "context");
        this.sizeNowText = (TextView) findViewById(resourceUtil8.getIdId(context8, "title_size_now", R.id.title_size_now));
        ResourceUtil resourceUtil9 = ResourceUtil.INSTANCE;
        Context context9 = getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "context");
        this.detailsText = (TextView) findViewById(resourceUtil9.getIdId(context9, "title_details", R.id.title_details));
        ResourceUtil resourceUtil10 = ResourceUtil.INSTANCE;
        Context context10 = getContext();
        Intrinsics.checkNotNullExpressionValue(context10, "context");
        this.container = (LinearLayout) findViewById(resourceUtil10.getIdId(context10, "ll", R.id.ll));
        ResourceUtil resourceUtil11 = ResourceUtil.INSTANCE;
        Context context11 = getContext();
        Intrinsics.checkNotNullExpressionValue(context11, "context");
        this.cancelView = findViewById(resourceUtil11.getIdId(context11, "cancel", R.id.cancel));
        ResourceUtil resourceUtil12 = ResourceUtil.INSTANCE;
        Context context12 = getContext();
        Intrinsics.checkNotNullExpressionValue(context12, "context");
        this.confirmButton = (Button) findViewById(resourceUtil12.getIdId(context12, "confirm", R.id.confirm));
        // Must come after setContentView, because bindViews looks up the scroll view and gradation
        // inside the newly inflated layout.
        bindViews();
        Context context13 = getContext();
        ResourceUtil resourceUtil13 = ResourceUtil.INSTANCE;
        Context context14 = getContext();
        Intrinsics.checkNotNullExpressionValue(context14, "context");
        // The localised label is concatenated with ":", so the string resource itself should not
        // end in a colon.
        textView2.setText(((Object) context13.getString(resourceUtil13.getStringId(context14, "game_sdk_game_version", R.string.game_sdk_game_version))) + ":");
        Context context15 = getContext();
        ResourceUtil resourceUtil14 = ResourceUtil.INSTANCE;
        Context context16 = getContext();
        Intrinsics.checkNotNullExpressionValue(context16, "context");
        textView3.setText(((Object) context15.getString(resourceUtil14.getStringId(context16, "game_sdk_game_size", R.string.game_sdk_game_size))) + ":");
        AppInfoBtoBean appInfoBtoBean = this.appInfo;
        if (appInfoBtoBean != null) {
            Drawable drawable = null;
            CharSequence applicationLabel = null;
            // The package lookup runs only when the bean lacks an apk name or an icon URL. Any
            // failure, such as the package not being installed, is caught and logged. The label
            // and drawable then stay null, so the name view gets null text when the bean name is
            // empty.
            if (appInfoBtoBean.getApkName() == null || appInfoBtoBean.getApkName().length() == 0 || appInfoBtoBean.getIconUrl() == null || appInfoBtoBean.getIconUrl().length() == 0) {
                // Fall back to the label and icon of the installed package
                try {
                    PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(appInfoBtoBean.getPackageName(), 0);
                    applicationLabel = getContext().getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
                    drawable = getContext().getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
                } catch (Throwable th) {
                    SDKLog.INSTANCE.e("AutomaticDialog init get package exception msg =" + th.getMessage());
                }
            }
            TextView textView4 = this.sizeNowText;
            if (textView4 != null) {
                long apkSize = appInfoBtoBean.getApkSize();
                // The raw byte count from the bean is turned into display text by
                // LocaleDisplayUtils.formatFileSize.
                textView4.setText(LocaleDisplayUtils.INSTANCE.formatFileSize(apkSize));
            }
            TextView view = this.titleCode;
            if (view != null) {
                view.setText(appInfoBtoBean.getVersionName());
            }
            // The bean's apk name wins when it is non-empty; otherwise the label read from the
            // package manager is used.
            textView.setText((appInfoBtoBean.getApkName() == null || appInfoBtoBean.getApkName().length() == 0) ? applicationLabel : appInfoBtoBean.getApkName());
            TextView textView5 = this.updateDescText;
            if (textView5 != null) {
                textView5.setText(appInfoBtoBean.getUpdateDescription());
            }
            AppInfoBtoBean appInfoBtoBean2 = this.appInfo;
            Intrinsics.checkNotNull(appInfoBtoBean2);
            // 8 is View.GONE and 0 is View.VISIBLE. A forced update removes the cancel path,
            // leaving confirm as the only button. checkNotNull throws if the layout has no cancel
            // view.
            if (appInfoBtoBean2.getForceUpdate()) {
                View cancel = this.cancelView;
                Intrinsics.checkNotNull(cancel);
                cancel.setVisibility(8);
            } else {
                View cancel = this.cancelView;
                Intrinsics.checkNotNull(cancel);
                cancel.setVisibility(0);
            }
            AppInfoBtoBean appInfoBtoBean3 = this.appInfo;
            Intrinsics.checkNotNull(appInfoBtoBean3);
            // A null or empty description hides the details label, its container and the text
            // together, so no empty block is left in the layout.
            if (appInfoBtoBean3.getUpdateDescription() == null || appInfoBtoBean3.getUpdateDescription().length() == 0) {
                TextView textView6 = this.detailsText;
                Intrinsics.checkNotNull(textView6);
                textView6.setVisibility(8);
                LinearLayout view2 = this.container;
                Intrinsics.checkNotNull(view2);
                view2.setVisibility(8);
                TextView textView7 = this.updateDescText;
                Intrinsics.checkNotNull(textView7);
                textView7.setVisibility(8);
            } else {
                TextView textView8 = this.detailsText;
                Intrinsics.checkNotNull(textView8);
                textView8.setVisibility(0);
                LinearLayout view3 = this.container;
                Intrinsics.checkNotNull(view3);
                view3.setVisibility(0);
                TextView textView9 = this.updateDescText;
                Intrinsics.checkNotNull(textView9);
                textView9.setVisibility(0);
            }
            // An empty icon URL means the fallback branch above ran, so the package manager
            // drawable is used; it is null when that lookup failed. Otherwise ImageLoader fetches
            // the URL, using StringChecks.defaultOptions for both the placeholder and the error
            // image.
            if (imageView != null) {
                AppInfoBtoBean appInfoBtoBean4 = this.appInfo;
                CharSequence iconUrl = appInfoBtoBean4 == null ? null : appInfoBtoBean4.getIconUrl();
                if (iconUrl == null || iconUrl.length() == 0) {
                    imageView.setImageDrawable(drawable);
                } else {
                    ImageLoader imageLoaderGetInstance = ImageLoader.getInstance(getContext());
                    Context context18 = getContext();
                    AppInfoBtoBean appInfoBtoBean5 = this.appInfo;
                    imageLoaderGetInstance.load(context18, appInfoBtoBean5 == null ? null : appInfoBtoBean5.getIconUrl()).placeholder(StringChecks.defaultOptions()).error(StringChecks.defaultOptions()).into(imageView);
                }
            }
        }
        View cancelButton = this.cancelView;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(clickedView -> onCancelClicked(this, clickedView));
        }
        Button button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(clickedView -> onConfirmClicked(this, clickedView));
        }
    }

    /**
     * Setting clicked before dismiss makes dismiss skip its own onReset. The explicit call that
     * follows then makes cancel report onReset exactly once.
     */
    private static final void onCancelClicked(UpdateDialog updateDialog, View view) {
        Intrinsics.checkNotNullParameter(updateDialog, "this$0");
        updateDialog.clicked = true;
        updateDialog.dismiss();
        IndexCallback indexCallback = updateDialog.clickListener;
        if (indexCallback != null) {
            indexCallback.onReset();
        }
    }

    /**
     * resolveTargetState only returns 0, 1 or 2. States 1 and 2 close through
     * dismissFromUserClickToJumpToOtherApp and then report the state. State 0 reports
     * onIndexChanged(0) first and only then calls dismiss; clicked is already true, so no onReset
     * follows.
     */
    private static final void onConfirmClicked(UpdateDialog updateDialog, View view) {
        Intrinsics.checkNotNullParameter(updateDialog, "this$0");
        int iResolveTargetState = updateDialog.resolveTargetState();
        if (iResolveTargetState != 0) {
            if (iResolveTargetState == 1) {
                updateDialog.clicked = true;
                updateDialog.dismissFromUserClickToJumpToOtherApp();
                IndexCallback indexCallback = updateDialog.clickListener;
                if (indexCallback != null) {
                    indexCallback.onIndexChanged(1);
                    return;
                }
                return;
            }
            if (iResolveTargetState == 2) {
                updateDialog.clicked = true;
                updateDialog.dismissFromUserClickToJumpToOtherApp();
                IndexCallback indexCallback2 = updateDialog.clickListener;
                if (indexCallback2 != null) {
                    indexCallback2.onIndexChanged(2);
                    return;
                }
                return;
            }
            return;
        }
        updateDialog.clicked = true;
        IndexCallback indexCallback3 = updateDialog.clickListener;
        if (indexCallback3 != null) {
            indexCallback3.onIndexChanged(0);
        }
        updateDialog.dismiss();
    }

    /**
     * Only called from setupViews after the content view is set. Each rebuild therefore attaches a
     * fresh listener to the newly inflated scroll view.
     */
    private final void bindViews() {
        ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.scrollView = (MaxHeightScrollView) findViewById(resourceUtil.getIdId(context, "scrollview", R.id.scrollview));
        ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        this.bottomGradation = findViewById(resourceUtil2.getIdId(context2, "bottom_gradation", R.id.bottom_gradation));
        MaxHeightScrollView maxHeightScrollView = this.scrollView;
        if (maxHeightScrollView != null) {
            maxHeightScrollView.setMeasureMaxHeight(true);
            // Any scroll shows the gradation, reaching the bottom hides it, and a change in
            // scrollability sets it to match. Short text that cannot scroll therefore shows no
            // gradation.
            maxHeightScrollView.setOnScrollListener(new MaxHeightScrollView.ScrollListener() {
                @Override
                public void onScrolled(int i) {
                    UpdateDialog.showGradation(UpdateDialog.this, true);
                }

                @Override
                public void onScrollToBottom() {
                    UpdateDialog.showGradation(UpdateDialog.this, false);
                }

                @Override
                public void onScrollableChanged(boolean z) {
                    UpdateDialog.showGradation(UpdateDialog.this, z);
                }
            });
        }
    }

    /**
     * Hiding uses 4 (View.INVISIBLE) rather than GONE, so the gradation keeps its space and
     * toggling it does not shift the layout. A missing gradation view is ignored.
     */
    private final void setGradationVisible(boolean z) {
        if (z) {
            View view = this.bottomGradation;
            if (view != null) {
                view.setVisibility(0);
                return;
            }
            return;
        }
        View view2 = this.bottomGradation;
        if (view2 != null) {
            view2.setVisibility(4);
        }
    }

    @Override
    public void show() {
        // The height cap is applied after super.show, so it runs once the dialog's views have been
        // created.
        super.show();
        updateScrollHeight();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // Display resources are refreshed before setupViews re-inflates the layout, then the
        // height cap is applied again to the new scroll view.
        DisplayUtil.setResources(getContext().getResources());
        setupViews();
        updateScrollHeight();
    }

    private final void updateScrollHeight() {
        // Landscape or tablet calls updateMaxHeight(true, 132) and everything else calls
        // updateMaxHeight(false, 132). The same orientation test as the window gravity in
        // setupViews decides the branch.
        if (getConfiguration().orientation == 2 || DeviceUtil.INSTANCE.isTablet()) {
            MaxHeightScrollView maxHeightScrollView = this.scrollView;
            if (maxHeightScrollView != null) {
                maxHeightScrollView.updateMaxHeight(true, this.scrollMaxHeight);
                return;
            }
            return;
        }
        MaxHeightScrollView maxHeightScrollView2 = this.scrollView;
        if (maxHeightScrollView2 != null) {
            maxHeightScrollView2.updateMaxHeight(false, this.scrollMaxHeight);
        }
    }

    // 1: game center installed, 2: app market installed on a Honor device, 0: otherwise
    private final int resolveTargetState() {
        // Both packages are looked up with the application context from AppContextHolder. The
        // first package takes precedence, so a device with both installed gets 1. Having only the
        // second yields 2 only when isHonorBrand is also true; otherwise the result is 0.
        PackageUtil packageUtil = PackageUtil.INSTANCE;
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        PackageInfo packageInfo = packageUtil.getPackageInfo(appContextHolder.getAppContext(), "com.hihonor.gamecenter");
        PackageInfo packageInfo2 = PackageUtil.INSTANCE.getPackageInfo(appContextHolder.getAppContext(), "com.hihonor.appmarket");
        if (packageInfo != null) {
            return 1;
        }
        return (packageInfo2 == null || !LocaleDisplayUtils.INSTANCE.isHonorBrand()) ? 0 : 2;
    }

    /**
     * Fluent setter that rejects null; it returns this so calls can be chained after construction.
     */
    public final UpdateDialog setCode(String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        this.code = str;
        return this;
    }

    /**
     * Fluent setter returning this for chaining.
     */
    public final UpdateDialog setFlag(boolean z) {
        this.flag = z;
        return this;
    }

    /**
     * Any dismiss not preceded by a button click, for example a programmatic close, still lets the
     * callback learn the prompt ended, through onReset. super.dismiss runs first, so the dialog is
     * already closed when onReset fires.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (this.clicked) {
            return;
        }
        IndexCallback indexCallback = this.clickListener;
        if (indexCallback != null) {
            indexCallback.onReset();
        }
    }

    /**
     * DialogTask subclass that keeps the bean and callback until the task asks for the dialog. The
     * session, the constant 0 and the initBlock go straight to the DialogTask constructor.
     */
    public static final class Builder extends DialogTask<UpdateDialog> {
        private AppInfoBtoBean appInfo;
        private IndexCallback clickListener;

        public Builder(Session session, AppInfoBtoBean appInfoBtoBean, IndexCallback indexCallback, Function0<Unit> function0) {
            super(session, 0, function0);
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(indexCallback, "clickListener");
            Intrinsics.checkNotNullParameter(function0, "initBlock");
            this.appInfo = appInfoBtoBean;
            this.clickListener = indexCallback;
        }

        @Override
        public UpdateDialog createDialog() {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            return new UpdateDialog(context, this.appInfo, this.clickListener);
        }
    }
}
