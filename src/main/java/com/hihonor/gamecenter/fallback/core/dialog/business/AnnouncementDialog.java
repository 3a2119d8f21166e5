/*
 * Shows a full-screen announcement image with a close button and an optional "hide for some days"
 * checkbox, and reports show, click and close events through the session's ReportManager. The
 * nested Builder, a DialogTask, builds the dialog. The constructor inflates and wires the views at
 * once and reports the show event. show() then makes the window full-screen and sizes and loads
 * the image. A tap on the image opens the link in an in-app web page or sends it through deep-link
 * handling, while close and back first save the checkbox choice. The dismiss listener is called at
 * most once, by notifyDismissed, which clears it after use and skips it once the privacy page has
 * been launched.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.Objects;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncements;
import com.hihonor.gamecenter.fallback.core.device.utils.ImageDefaults;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.db.UnionRecordSaver;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

public final class AnnouncementDialog extends BaseDialog {
    public static final Companion COMPANION = new Companion();
    private Session session;
    private ResultCallback dismissListener;
    /**
     * Gates notifyDismissed: when false, the dismiss listener is never called from this dialog.
     */
    private boolean notifyOnDismiss2;
    private UnionAnnouncements announcement;
    private ImageView imageView;
    private CheckBox checkBox;
    private DeepLinkHelper navigator;
    /**
     * Set to true just before dismissing for the privacy page, so notifyDismissed skips the
     * listener that was handed to that page.
     */
    private boolean opened;
    /**
     * Returned by getUseCustomWidth; it starts true and changes only through setUseCustomWidth.
     */
    private boolean customWidth;

    /**
     * Carries the constructor arguments until the task asks for the dialog; createDialog simply
     * delegates to create.
     */
    public static final class Builder extends DialogTask<AnnouncementDialog> {
        private boolean notifyOnDismiss;
        private UnionAnnouncements announcement;
        private ResultCallback dismissListener;

        public Builder(Session session, boolean notifyOnDismiss, UnionAnnouncements mUnionAnnouncement,
                ResultCallback dismissListener) {
            super(session, 0, null, 4, null);
            this.notifyOnDismiss = notifyOnDismiss;
            this.announcement = mUnionAnnouncement;
            this.dismissListener = dismissListener;
        }

        public AnnouncementDialog create() {
            Context c = getContext();
            // Throws NullPointerException if the task has no context yet, so create must not be
            // called before one is available.
            Objects.requireNonNull(c);
            Session s = getSession();
            boolean b = this.notifyOnDismiss;
            UnionAnnouncements u = this.announcement;
            ResultCallback r = this.dismissListener;
            return new AnnouncementDialog(c, s, b, u, r);
        }

        @Override
        public AnnouncementDialog createDialog() {
            return create();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public AnnouncementDialog(Context context, Session session, boolean notifyOnDismiss,
            UnionAnnouncements mUnionAnnouncement, ResultCallback dismissListener) {
        super(context);
        this.session = session;
        this.notifyOnDismiss2 = notifyOnDismiss;
        this.announcement = mUnionAnnouncement;
        this.dismissListener = dismissListener;
        this.navigator = new DeepLinkHelper();
        this.customWidth = true;
        Window window = getWindow();
        if (window != null) {
            // The background is made transparent so that only the inflated layout shows around the
            // announcement image.
            window.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.INSTANCE.getColorId(context,
                    "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
        setCanceledOnTouchOutside(false);
        // Views are wired and the show event is reported during construction, so the report is
        // sent once per instance, even if show() is called more than once.
        setupViews(announcement);
    }

    @Override
    protected boolean getUseCustomWidth() {
        return this.customWidth;
    }

    @Override
    protected void setUseCustomWidth(boolean z) {
        this.customWidth = z;
    }

    private final void setupViews(UnionAnnouncements mUnionAnnouncement) {
        DisplayUtil.initResources(getContext().getResources());
        ResourceUtil instance = ResourceUtil.INSTANCE;
        setContentView(instance.getLayoutId(getContext(), "gcjoint_sdk_dialog_full_screen_announcement",
                R.layout.gcjoint_sdk_dialog_full_screen_announcement));
        this.imageView = (ImageView) findViewById(instance.getIdId(getContext(), "iv_dialog_announcement",
                R.id.iv_dialog_announcement));
        ImageView closeView = (ImageView) findViewById(instance.getIdId(getContext(), "iv_dialog_close",
                R.id.iv_dialog_close));
        this.checkBox = (CheckBox) findViewById(instance.getIdId(getContext(), "full_screen_show",
                R.id.full_screen_show));
        // A shield value of 1 shows the "hide today" text. A value above 1 uses a plural string
        // with the count, so 3 selects the quantity string for 3 formatted with 3. Zero or a
        // negative value hides the box with INVISIBLE (4), which still keeps its layout space.
        if (announcement.getShieldLogic() == 1) {
            if (checkBox != null) {
                checkBox.setVisibility(0);
            }
            if (checkBox != null) {
                Resources resources = getContext().getResources();
                checkBox.setText(resources.getText(instance.getStringId(getContext(),
                        "game_sdk_honor_sdk_activity_hide_today", R.string.game_sdk_honor_sdk_activity_hide_today)));
            }
        } else if (announcement.getShieldLogic() > 1) {
            if (checkBox != null) {
                checkBox.setVisibility(0);
            }
            if (checkBox != null) {
                Resources resources = getContext().getResources();
                checkBox.setText(resources.getQuantityString(instance.getPluralsId(getContext(),
                        "game_sdk_honor_sdk_activity_hide_someday", R.plurals.game_sdk_honor_sdk_activity_hide_someday),
                        announcement.getShieldLogic(), Integer.valueOf(announcement.getShieldLogic())));
            }
        } else {
            if (checkBox != null) {
                checkBox.setVisibility(4);
            }
        }
        CheckBox checkBox5 = this.checkBox;
        if (checkBox5 != null) {
            // The saved check state is applied before the listener is attached, so restoring it
            // never sends a click report.
            checkBox5.setChecked(announcement.isCheck());
        }
        CheckBox checkBox6 = this.checkBox;
        if (checkBox6 != null) {
            checkBox6.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> setupViews$lambda$3$lambda$1(this, buttonView, isChecked));
        }
        closeView.setOnClickListener(view -> setupViews$lambda$3$lambda$2(this, view));
        ImageView imageView4 = this.imageView;
        if (imageView4 != null) {
            // The listener captures the constructor's announcement, the same object that is held
            // in the field.
            imageView4.setOnClickListener(view -> onAnnouncementImageClick(mUnionAnnouncement, this, view));
        }
        // The id is sent as a string with code "1" for the show event.
        session.getReportManager().reportNoticeShow(String.valueOf(announcement.getId()), "1");
    }

    private static final void setupViews$lambda$3$lambda$1(AnnouncementDialog this$0, CompoundButton p1, boolean isChecked) {
        // Only a change to checked is reported, with code "3". Both states are stored on the
        // announcement, where applyShield reads them later.
        if (isChecked) {
            this$0.session.getReportManager().reportNoticeClick(String.valueOf(this$0.announcement.getId()), "3", "1");
        }
        this$0.announcement.setCheck(isChecked);
    }

    private static final void setupViews$lambda$3$lambda$2(AnnouncementDialog r1, View p0) {
        // The shield choice is saved before the box is cleared. setChecked(false) below fires the
        // listener and resets the announcement's check flag, so the reverse order would lose the
        // choice.
        r1.applyShield();
        r1.dismiss();
        // Unchecking runs after dismiss, so the listener has already been notified. The listener's
        // report fires only on checked, so this reset sends nothing.
        final CheckBox checkBox = r1.checkBox;
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
        r1.reportDismissed();
    }

    private static final void onAnnouncementImageClick(UnionAnnouncements mUnionAnnouncement, AnnouncementDialog r2, View p2) {
        // With a null link the tap is only logged and no click report is sent.
        String linkURL = mUnionAnnouncement.getLinkURL();
        if (linkURL != null) {
            if (UrlChecker.INSTANCE.isAllowedUrl(linkURL)) {
                Integer hostType = null;
                DialogTask dialogTask = r2.getDialogTask();
                if (dialogTask != null) {
                    hostType = dialogTask.getPriority();
                }
                SDKLog.INSTANCE.d("AFD", "setOnClickListener startAct dialogHostType -> " + hostType);
                // Only a task priority of exactly 1 takes the privacy-page path. A missing task or
                // any other priority opens a dialog page and leaves this dialog showing.
                if (hostType == null || hostType.intValue() != 1) {
                    WebViewActivity.Companion.launchDialogPage(linkURL, mUnionAnnouncement.getSubTitle(), r2.session, 0);
                } else {
                    WebViewActivity.Companion.launchPrivacyPage(linkURL,
                            mUnionAnnouncement.getSubTitle(), true, r2.session, r2.dismissListener,
                            Boolean.valueOf(r2.notifyOnDismiss2), 1);
                    // opened is set before dismiss(), so notifyDismissed does not call the
                    // listener, which was passed to launchPrivacyPage along with the notify flag.
                    r2.opened = true;
                    r2.session.setEnabled(false);
                    r2.dismiss();
                }
            } else {
                // A link that fails the URL check is treated as a possible deep link, and its jump
                // type decides how it is opened.
                r2.handleLink(linkURL, mUnionAnnouncement.getJumpType());
            }
            // Both the allowed and the rejected paths report the click with code "4".
            r2.session.getReportManager().reportNoticeClick(String.valueOf(r2.announcement.getId()), "4", "1");
        } else {
            SDKLog.INSTANCE.d("AFD", "onClick  linkURL is empty");
        }
    }

    private final void reportLink(String str) {
        // Uses the same "12" and "02" codes that launchExternalLink appends as source info.
        navigator.openDeepLink(str, session, "12", "02");
    }

    private final void handleLink(String url, int jumpType) {
        // The match is case-sensitive, because ignoreCase is false. Other URLs skip the install
        // check and go to the deep-link helper.
        if (kotlin.text.StringsKt.contains((CharSequence) url, (CharSequence) "gamecenter://contents", false)) {
            if (LocaleDisplayUtils.INSTANCE.isGameCenterInstalled()) {
                launchExternalLink(url, jumpType);
            } else {
                // When the app is not installed, a download tip is shown instead. Only onSelect
                // closes this announcement and notifies the listener; onConfirm and onClose only
                // report on popup "32".
                session.getDialogProxy().showDownloadGCTipDialog(new CouponCallback() {
                    @Override
                    public void onSelect(CommonDialog dialog) {
                        dialog.dismiss();
                        AnnouncementDialog.this.dismissFromUserClickToJumpToOtherApp();
                        session.getCpSelfUpdater().openDownloadPage(session.getGameCenterDownloadUrl());
                        notifyDismissed();
                        session.getReportManager().reportPopupClick("32", "1", null);
                    }

                    @Override
                    public void onConfirm() {
                        session.getReportManager().reportPopupClick("32", "3", null);
                    }

                    @Override
                    public void onClose() {
                        session.getReportManager().reportPopupClick("32", "4", null);
                    }
                }, NoOpBooleanCallback.INSTANCE);
                session.getReportManager().reportPopupShow("32", null);
            }
        } else {
            // The listener is notified before the deep link is opened. notifyDismissed clears it,
            // so a later dismiss() cannot call it a second time.
            dismissFromUserClickToJumpToOtherApp();
            notifyDismissed();
            reportLink(url);
        }
    }

    /** Callback that ignores its boolean argument. */
    static final class NoOpBooleanCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

        public static final NoOpBooleanCallback INSTANCE;
        static {
            NoOpBooleanCallback noOpBooleanCallback = new NoOpBooleanCallback();
            INSTANCE = noOpBooleanCallback;
        }

        NoOpBooleanCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // The generic entry unboxes its argument, so a non-Boolean value throws
            // ClassCastException. It returns Unit to satisfy Function1.
            boolean booleanValue = ((Boolean) p1).booleanValue();
            invoke(booleanValue);
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(boolean z) {
        }
    }

    @Override
    public void onBackPressed() {
        SDKLog.INSTANCE.d("AFD", "back pressed");
        // Follows the close button's order of saving the shield choice, then dismissing, then
        // reporting "2", but does not uncheck the box. Dismissal is done here directly rather than
        // through the superclass back handling.
        applyShield();
        dismiss();
        reportDismissed();
    }

    private final void reportDismissed() {
        session.getReportManager().reportNoticeClick(String.valueOf(this.announcement.getId()), "2", "1");
    }

    private final void applyShield() {
        final Session session = this.session;
        // Saves only when the box is checked and the shield value is positive. The value is passed
        // as the number of days to hide, so a checked box with shield 3 stores a 3-day record.
        if (announcement.isCheck() && announcement.getShieldLogic() > 0) {
            new UnionRecordSaver().saveAnnouncement(announcement.getShieldLogic(), announcement, session);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every call to dismiss(), including the one inside launchExternalLink, goes through
        // notifyDismissed, which is still bounded by the notify flag and the opened flag.
        notifyDismissed();
    }

    private final void notifyDismissed() {
        if (notifyOnDismiss2 && !opened) {
            SDKLog.INSTANCE.i("sdkInit", "AFD dismiss ");
            final ResultCallback resultCallback = this.dismissListener;
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            // Clearing the listener makes later calls do nothing, so a path that both dismisses
            // and calls notifyDismissed directly fires the listener only once.
            this.dismissListener = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // The window is reconfigured and the image is resized and reloaded each time the dialog is
        // shown. A later screen size change repeats only the resize and reload.
        setupWindow2();
        updateLayoutSize();
    }

    private final void setupWindow2() {
        DisplayUtil.initResources(getContext().getResources());
        Window window = getWindow();
        // Without a window or window manager nothing is configured, and the dialog keeps the
        // default window settings.
        if (window == null || window.getWindowManager() == null) {
            return;
        }
        // 17 is Gravity.CENTER, and 67108864 is FLAG_TRANSLUCENT_STATUS.
        window.setGravity(17);
        window.addFlags(67108864);
        // On API 28 and later, cutout mode 1 (SHORT_EDGES) and FLAG_LAYOUT_IN_SCREEN (256) let
        // content extend into the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode = 1;
            }
            window.setAttributes(attributes);
            window.addFlags(256);
        }
        // FLAG_FULLSCREEN (1024). Width and height of -1 are MATCH_PARENT, so the window covers
        // the screen and the image is centred inside it.
        window.addFlags(1024);
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        if (attributes2 != null) {
            attributes2.width = -1;
            attributes2.height = -1;
            attributes2.gravity = 17;
        }
        window.setAttributes(attributes2);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        DisplayUtil.initResources(getContext().getResources());
        updateLayoutSize();
    }

    private final void updateLayoutSize() {
        // Orientation 2 is landscape, which uses a 445x226 dp design. Portrait uses 280x375 dp.
        if (getConfiguration().orientation == 2) {
            sizeAndLoadImage(445, 226);
        } else {
            sizeAndLoadImage(280, 375);
        }
    }

    private final void sizeAndLoadImage(int width, int height) {
        // Keeps 48 dp of horizontal margin and 72 dp of vertical margin, plus 40 dp more when the
        // checkbox is visible. For example, at 2 px per dp on a 1000x1200 px portrait screen with
        // the box visible, the space left is 904x976 px. The 560x750 px design fits, so it is used
        // exactly.
        int screenWidth3 = getScreenWidth() - LocaleDisplayUtils.INSTANCE.dpToPx(48);
        int i6 = getScreenHeight() - LocaleDisplayUtils.INSTANCE.dpToPx(72);
        if (this.checkBox != null && this.checkBox.getVisibility() == 0) {
            i6 -= LocaleDisplayUtils.INSTANCE.dpToPx(40);
        }
        if (screenWidth3 >= LocaleDisplayUtils.INSTANCE.dpToPx(width)
                && i6 >= LocaleDisplayUtils.INSTANCE.dpToPx(height)) {
            screenWidth3 = LocaleDisplayUtils.INSTANCE.dpToPx(width);
            i6 = LocaleDisplayUtils.INSTANCE.dpToPx(height);
        } else {
            // Scale down to the available space while keeping the design aspect ratio
            float designRatio = (float) width / (float) height;
            float availableRatio = (float) screenWidth3 / (float) i6;
            if (designRatio > availableRatio) {
                // Space that is narrower than the design keeps the full width and scales the
                // height. For example, 504x676 px available at 2 px per dp gives 504/280*375 =
                // 675, so the image is 504x675 px.
                i6 = (int) ((float) screenWidth3 / (float) width * (float) height);
            } else if (designRatio < availableRatio) {
                screenWidth3 = (int) ((float) i6 / (float) height * (float) width);
            } else {
                // With equal ratios, each dimension is capped separately at the available size.
                screenWidth3 = kotlin.ranges.RangesKt.coerceAtMost(LocaleDisplayUtils.INSTANCE.dpToPx(width), screenWidth3);
                i6 = kotlin.ranges.RangesKt.coerceAtMost(LocaleDisplayUtils.INSTANCE.dpToPx(height), i6);
            }
        }
        // Landscape loads the horizontal image URL and portrait loads the normal one. The same
        // default image serves as both placeholder and error image.
        String imageUrl = getConfiguration().orientation == 2 ? announcement.getHorizonImageURL()
                : announcement.getImageURL();
        ViewGroup.LayoutParams layoutParams = null;
        if (imageView != null) {
            layoutParams = imageView.getLayoutParams();
        }
        if (layoutParams != null) {
            layoutParams.width = screenWidth3;
        }
        if (layoutParams != null) {
            layoutParams.height = i6;
        }
        if (imageView != null) {
            imageView.setLayoutParams(layoutParams);
        }
        ImageView target = this.imageView;
        if (target != null) {
            ImageLoader.with(target.getContext()).load(target.getContext(), imageUrl)
                    .placeholder(ImageDefaults.defaultImage())
                    .error(ImageDefaults.defaultImage()).into(target);
        }
    }

    private final void launchExternalLink(String url, int jumpType) {
        // The navigator decides from the jump type whether the deep link may be opened directly.
        if (this.navigator.isDeepLinkAllowed(jumpType)) {
            dismiss();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.navigator.appendSourceInfo(url, this.session.getPackageName(), "12", "02")));
            // 335544320 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TOP. The
            // new-task flag is required when starting from the application context.
            intent.addFlags(335544320);
            try {
                ActivityManagerEx.startActivityOneStep(AppContextHolder.INSTANCE.getAppContext(), intent, 102);
            } catch (Throwable th2) {
                // A failed start is only logged, and the result is still reported as (0, 7) below.
                SDKLog.INSTANCE.e("AFD", "error:" + th2.getMessage());
            }
            session.getReportManager().reportResult(0, 7);
        } else {
            // When direct opening is not allowed, the link goes through the deep-link helper, and
            // the result is reported as (1, 7).
            dismissFromUserClickToJumpToOtherApp();
            reportLink(url);
            notifyDismissed();
            session.getReportManager().reportResult(1, 7);
        }
    }
}
