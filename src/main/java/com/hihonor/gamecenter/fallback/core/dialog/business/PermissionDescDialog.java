/*
 * Shows a non-cancelable explanation of requested permissions, and its button hands off to the
 * privacy agreement dialog. applyLayout picks a centred landscape layout on landscape screens or
 * pads and a bottom-anchored portrait layout otherwise. It then binds the views, fills the HTML
 * text and wires a scroll listener that shows or hides a bottom gradient bar. A one-shot
 * PermissionDescLayoutListener measures the title after layout, writes lineCount back through the
 * static accessors and may enlarge the scroll area. updateScrollHeight turns orientation, device
 * type, lineCount and a measured height into the scroll view's max height; it runs on show and
 * after each screen size change, which also rebuilds the whole layout.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PermissionDescDialog extends BaseDialog {
    /**
     * Number of lines measured in the title by the layout listener. It starts at 1, so the
     * extra-height branch in updateScrollHeight stays off until a count of 2 or more arrives.
     */
    private int lineCount;
    /**
     * Base max height for the scroll view; updateScrollHeight adds any extra on top of it.
     */
    private int baseScrollHeight;
    private boolean landscape;
    private MaxHeightScrollView scrollView;
    private final Session session;
    private View bottomBar;

    // Static accessors used by PermissionDescLayoutListener
    public static final int getLineCount(PermissionDescDialog dialog) {
        return dialog.lineCount;
    }

    /**
     * Passes the title's measured pixel height on to updateScrollHeight.
     */
    public static final void refreshScrollHeight(PermissionDescDialog dialog, float height) {
        dialog.updateScrollHeight(height);
    }

    public static final void setLineCount(PermissionDescDialog dialog, int lineCount) {
        dialog.lineCount = lineCount;
    }

    public static final void setBottomBarVisible(PermissionDescDialog dialog, boolean z) {
        dialog.setBottomBarVisible(z);
    }

    public static final Configuration currentConfiguration(PermissionDescDialog dialog) {
        return dialog.getConfiguration();
    }

    public PermissionDescDialog(Session session, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(context, "context");
        this.session = session;
        baseScrollHeight = 44;
        lineCount = 1;
        // All view setup happens here, so the dialog is fully built before show().
        applyLayout();
    }

    /**
     * Also rerun on each screen size change. Calling setContentView again replaces the old views,
     * so every field is rebound and a fresh layout listener is registered.
     */
    private final void applyLayout() {
        Window window = getWindow();
        if (window != null) {
            ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            window.setBackgroundDrawable(getContext().getDrawable(resourceUtil.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
        Window window2 = getWindow();
        if (window2 != null && window2.getWindowManager() != null) {
            // Pads always take the centred landscape layout, whatever their orientation; only a
            // portrait phone gets the bottom-anchored layout.
            if (getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.INSTANCE.isPad()) {
                landscape = true;
                ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                int layoutId = resourceUtil.getLayoutId(context2, "gcjoint_sdk_dialog_permission_desc_land",
                        R.layout.gcjoint_sdk_dialog_permission_desc_land);
                setContentView(layoutId);
                Window window3 = getWindow();
                if (window3 != null) {
                    window3.setGravity(Gravity.CENTER);
                }
            } else {
                landscape = false;
                ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
                Context context3 = getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                int layoutId2 = resourceUtil2.getLayoutId(context3, "gcjoint_sdk_dialog_permission_desc_port",
                        R.layout.gcjoint_sdk_dialog_permission_desc_port);
                setContentView(layoutId2);
                Window window4 = getWindow();
                if (window4 != null) {
                    window4.setGravity(Gravity.BOTTOM);
                }
            }
        }
        setCancelable(false);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        TextView textView = findViewById(ResourceUtil.INSTANCE.getIdId(context4, "desc_title", R.id.desc_title));
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        TextView textView2 = findViewById(ResourceUtil.INSTANCE.getIdId(context5, "tv_permission_desc", R.id.tv_permission_desc));
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "context");
        View buttonView = findViewById(ResourceUtil.INSTANCE.getIdId(context6, "btn_got_it", R.id.btn_got_it));
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "context");
        scrollView = findViewById(ResourceUtil.INSTANCE.getIdId(context7, "scroll_view", R.id.scroll_view));
        Context context8 = getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "context");
        View view = findViewById(ResourceUtil.INSTANCE.getIdId(context8, "ll_button_gradient", R.id.ll_button_gradient));
        bottomBar = view;
        Resources resources2 = getContext().getResources();
        Context context10 = getContext();
        Intrinsics.checkNotNullExpressionValue(context10, "context");
        String permissionText = resources2.getString(ResourceUtil.INSTANCE.getStringId(context10,
                "game_sdk_china_ams_permission_dialog_content",
                R.string.game_sdk_china_ams_permission_dialog_content));
        Intrinsics.checkNotNullExpressionValue(permissionText, "context.resources.getStr\u2026rmission_dialog_content))");

        Spanned permissionSpanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The resource is a format string with one placeholder, filled with the fixed text
            // "6", and the result is parsed as HTML. API 24 and above use the overload that takes
            // flags (0 here); older versions use the legacy single-argument call.
            String permissionTextHtml = String.format(permissionText, Arrays.copyOf(new Object[]{"6"}, 1));
            Intrinsics.checkNotNullExpressionValue(permissionTextHtml, "format(format, *args)");
            permissionSpanned = Html.fromHtml(permissionTextHtml, 0);
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String permissionTextHtml = String.format(permissionText, Arrays.copyOf(new Object[]{"6"}, 1));
            Intrinsics.checkNotNullExpressionValue(permissionTextHtml, "format(format, *args)");
            permissionSpanned = Html.fromHtml(permissionTextHtml);
        }

        textView2.setText(permissionSpanned);
        textView2.setVisibility(View.VISIBLE);
        // The listener is attached to the title view, not the permission text, so lineCount
        // reflects how many lines the title wraps to.
        textView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new PermissionDescLayoutListener(textView, this));
        buttonView.setOnClickListener(view1 -> {
            // The privacy agreement dialog is requested with the session's result callback before
            // this dialog closes.
            session.getDialogProxy().showPrivacyAgreementDialog(session.getResultCallback());
            dismiss();
        });
        if (scrollView != null) {
            scrollView.setMeasureMaxHeight(true);
            // The bar shows while scrolling, hides at the bottom and follows whether the content
            // can scroll at all, so it appears only while more text lies below.
            scrollView.setOnScrollListener((MaxHeightScrollView.ScrollListener) new MaxHeightScrollView.ScrollListener() {
                @Override
                public void onScrolled(int i) {
                    setBottomBarVisible(true);
                }

                @Override
                public void onScrollToBottom() {
                    setBottomBarVisible(false);
                }

                @Override
                public void onScrollableChanged(boolean z) {
                    setBottomBarVisible(z);
                }
            });
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the bar keeps its space and the layout does not
     * shift when it toggles.
     */
    private void setBottomBarVisible(boolean z) {
        if (z) {
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomBar != null) {
                bottomBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // A height of 0 adds no extra, so on show the max height is the base value; a larger value
        // comes only from the layout listener.
        updateScrollHeight(0.0f);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // Metrics are refreshed first; then the layout is rebuilt for the new orientation and the
        // max height reset to its base value.
        DisplayUtil.refreshDisplayMetrics(getContext().getResources());
        applyLayout();
        updateScrollHeight(0.0f);
    }

    /**
     * There are three cases. A landscape phone with 2 or more title lines gets the base plus half
     * the height converted by pxToDp. A landscape phone with fewer lines, or any pad, gets the
     * base with flag true. A portrait phone gets the base with flag false. Example: a height of
     * 200 px gives pxToDp(100); if that returns 50, the max height becomes 50 + 44 = 94.
     */
    private void updateScrollHeight(float height) {
        boolean z = DeviceUtil.INSTANCE.isPad();
        int i = 0;
        if (getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || z) {
            if (!z && lineCount >= 2) {
                // Heights of zero or below, such as the 0 from show() and onScreenSizeChanged, add
                // nothing.
                if (height > 0.0f) {
                    i = LocaleDisplayUtils.INSTANCE.pxToDp(height / 2);
                }
                if (scrollView != null) {
                    scrollView.updateMaxHeight(true, i + baseScrollHeight);
                }
            } else if (scrollView != null) {
                scrollView.updateMaxHeight(true, baseScrollHeight);
            }
        } else if (scrollView != null) {
            scrollView.updateMaxHeight(false, baseScrollHeight);
        }
    }

    public static final class PermissionDescDialogFactory extends DialogTask<PermissionDescDialog> {
        public PermissionDescDialogFactory(Session session) {
            super(session, 0, null, 6, null);
            Intrinsics.checkNotNullParameter(session, "session");
        }

        @Override
        public PermissionDescDialog createDialog() {
            return create();
        }

        public PermissionDescDialog create() {
            Session session = getSession();
            Context context = getContext();
            // getContext() must be non-null here, or checkNotNull throws.
            Intrinsics.checkNotNull(context);
            return new PermissionDescDialog(session, context);
        }
    }
}
