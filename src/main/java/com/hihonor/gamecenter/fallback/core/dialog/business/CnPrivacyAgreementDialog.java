/*
 * Shows a consent dialog and reports its outcome to a CompletionCallback: the confirm button calls
 * onDone, the cancel icon calls onFail(1), and any other dismissal calls onFail(2) unless
 * isClickDismiss was set first. initView picks a centered or bottom layout, binds the views, fills
 * the summary and a message holding three clickable titles, and wires the scroll view so the strip
 * above the buttons shows only while more content remains. The agreement and statement titles open
 * a web page, while the permission title hands over to the session's dialog proxy. The constructor
 * runs initView, and onScreenSizeChanged runs it again; DialogFactory creates instances for the
 * DialogTask flow.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.agreement.CompletionCallback;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.fallback.core.utils.ProtocolUtil;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.text.StringsKt;

public final class CnPrivacyAgreementDialog extends BaseDialog {

    private TextView hwdialogpattern_summary;

    private ImageView btn_cancel;

    private TextView btn_confirm;

    private View mLayout;

    private TextView tv_sub_message;

    private MaxHeightScrollView scrollView;
    /**
     * Set by initView from the layout choice and passed to updateMaxHeight, so it must be assigned
     * before that call.
     */
    private boolean isCenterLayout;

    private final Session session;

    private final CompletionCallback listener;
    /**
     * Starts at 336; read back through getHorizontalWidth and replaced through setHorizontalWidth.
     */
    private int horizontalWidth = 336;
    /**
     * When true, dismiss() skips the onFail(2) report; both button handlers and
     * openPermissionDialog set it before anything dismisses the dialog.
     */
    private boolean isClickDismiss;

    /**
     * Fetched once in the constructor as protocol 0 and opened by the user agreement link.
     */
    private String mUserAgreementUrl;

    /**
     * Fetched once in the constructor as protocol 1 and opened by the privacy statement link.
     */
    private String mPrivacyStatementUrl;
    /**
     * Passed with isCenterLayout to updateMaxHeight; it is set to 50 in the constructor.
     */
    private int mOtherHeight;

    /**
     * Every field must be assigned before initView, which reads mOtherHeight; moving that
     * assignment after the call would pass 0 to updateMaxHeight.
     */
    public CnPrivacyAgreementDialog(Context context, Session session, CompletionCallback listener) {
        super(context);
        this.session = session;
        this.listener = listener;
        this.mUserAgreementUrl = ProtocolUtil.INSTANCE.getProtocolUrl(0, context);
        this.mPrivacyStatementUrl = ProtocolUtil.INSTANCE.getProtocolUrl(1, context);
        this.mOtherHeight = 50;
        initView();
    }

    public final boolean isClickDismiss() {
        return this.isClickDismiss;
    }

    public final void setClickDismiss(boolean isClickDismiss) {
        this.isClickDismiss = isClickDismiss;
    }

    /**
     * This method does not clear the flag, so once a button has set it, later dismissals of the
     * same instance stay silent.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Closing without a button press is reported to the listener as failure code 2
        if (!this.isClickDismiss) {
            this.listener.onFail(2);
        }
    }

    @Override
    protected int getHorizontalWidth() {
        return this.horizontalWidth;
    }

    @Override
    protected void setHorizontalWidth(int horizontalWidth) {
        this.horizontalWidth = horizontalWidth;
    }

    public final TextView getHwdialogpattern_summary() {
        return this.hwdialogpattern_summary;
    }

    public final void setHwdialogpattern_summary(TextView textView) {
        this.hwdialogpattern_summary = textView;
    }

    public final ImageView getBtn_cancel() {
        return this.btn_cancel;
    }

    public final void setBtn_cancel(ImageView imageView) {
        this.btn_cancel = imageView;
    }

    public final TextView getBtn_confirm() {
        return this.btn_confirm;
    }

    public final void setBtn_confirm(TextView textView) {
        this.btn_confirm = textView;
    }

    public final TextView getTv_sub_message() {
        return this.tv_sub_message;
    }

    public final void setTv_sub_message(TextView textView) {
        this.tv_sub_message = textView;
    }

    /**
     * Also called from onScreenSizeChanged, so it replaces the content view, finds every view
     * again and registers new listeners, overwriting the view fields each time.
     */
    private final void initView() {
        Window window = getWindow();
        if (window != null) {
            Context context = getContext();
            ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
            Context context2 = getContext();
            window.setBackgroundDrawable(context.getDrawable(resourceUtil.getColorId(context2, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
        Window window2 = getWindow();
        // If the window or its manager is missing, no layout is set, so the view fields below can
        // stay null and every later use checks for null.
        if ((window2 != null ? window2.getWindowManager() : null) != null) {
            // Landscape and tablets use the centered layout, otherwise the dialog sits at the bottom
            if (getConfiguration().orientation == 2 || DeviceUtil.INSTANCE.isPad()) {
                this.isCenterLayout = true;
                ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
                Context context3 = getContext();
                setContentView(resourceUtil2.getLayoutId(context3, "gcjoint_sdk_dialog_privacy_sign_land", R.layout.gcjoint_sdk_dialog_privacy_sign_land));
                Window window3 = getWindow();
                if (window3 != null) {
                    // 17 is Gravity.CENTER.
                    window3.setGravity(17);
                }
            } else {
                this.isCenterLayout = false;
                ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
                Context context4 = getContext();
                setContentView(resourceUtil3.getLayoutId(context4, "gcjoint_sdk_dialog_privacy_sign_port", R.layout.gcjoint_sdk_dialog_privacy_sign_port));
                Window window4 = getWindow();
                if (window4 != null) {
                    // 80 is Gravity.BOTTOM.
                    window4.setGravity(80);
                }
            }
        }
        // With cancelable off, the back key does not close the dialog, so closing normally goes
        // through the buttons or the permission link.
        setCancelable(false);
        ResourceUtil resourceUtil4 = ResourceUtil.INSTANCE;
        Context context5 = getContext();
        // Each id is looked up by name through ResourceUtil, with the R constant passed alongside;
        // this view is the strip that updateGradationView shows or hides.
        this.mLayout = findViewById(resourceUtil4.getIdId(context5, "ll_button_gradient_sign", R.id.ll_button_gradient_sign));
        ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
        Context context6 = getContext();
        this.scrollView = (MaxHeightScrollView) findViewById(resourceUtil5.getIdId(context6, "scroll_view_sign", R.id.scroll_view_sign));
        ResourceUtil resourceUtil6 = ResourceUtil.INSTANCE;
        Context context7 = getContext();
        this.hwdialogpattern_summary = (TextView) findViewById(resourceUtil6.getIdId(context7, "hwdialogpattern_summary", R.id.hwdialogpattern_summary));
        ResourceUtil resourceUtil7 = ResourceUtil.INSTANCE;
        Context context8 = getContext();
        this.btn_cancel = (ImageView) findViewById(resourceUtil7.getIdId(context8, "btn_cancel", R.id.btn_cancel));
        ResourceUtil resourceUtil8 = ResourceUtil.INSTANCE;
        Context context9 = getContext();
        this.btn_confirm = (TextView) findViewById(resourceUtil8.getIdId(context9, "btn_confirm", R.id.btn_confirm));
        ResourceUtil resourceUtil9 = ResourceUtil.INSTANCE;
        Context context10 = getContext();
        this.tv_sub_message = (TextView) findViewById(resourceUtil9.getIdId(context10, "tv_sub_message", R.id.tv_sub_message));
        TextView textView = this.btn_confirm;
        if (textView != null) {
            Resources resources3 = getContext().getResources();
            ResourceUtil resourceUtil10 = ResourceUtil.INSTANCE;
            Context context11 = getContext();
            textView.setText(resources3.getString(resourceUtil10.getStringId(context11, "game_sdk_agree", R.string.game_sdk_agree)));
        }
        Resources resources4 = getContext().getResources();
        ResourceUtil resourceUtil11 = ResourceUtil.INSTANCE;
        Context context12 = getContext();
        String string = resources4.getString(resourceUtil11.getStringId(context12, "game_sdk_china_game_full_service_tip", R.string.game_sdk_china_game_full_service_tip));
        // Html.fromHtml(String, int) exists from API 24; older releases use the one-argument form,
        // and flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView textView2 = this.hwdialogpattern_summary;
            if (textView2 != null) {
                textView2.setText(new SpannableStringBuilder(new SpannableString(Html.fromHtml(string, 0))));
            }
        } else {
            TextView textView3 = this.hwdialogpattern_summary;
            if (textView3 != null) {
                textView3.setText(new SpannableStringBuilder(new SpannableString(Html.fromHtml(string))));
            }
        }
        // Must run after tv_sub_message has been found, because it writes its result there.
        setAALAPrivacyMessage();
        ImageView imageView = this.btn_cancel;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CnPrivacyAgreementDialog.onCancelClicked(CnPrivacyAgreementDialog.this, view);
                }
            });
        }
        TextView textView4 = this.btn_confirm;
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CnPrivacyAgreementDialog.onConfirmClicked(CnPrivacyAgreementDialog.this, view);
                }
            });
        }
        MaxHeightScrollView maxHeightScrollView = this.scrollView;
        if (maxHeightScrollView != null) {
            maxHeightScrollView.setMeasureMaxHeight(true);
            // The gradient over the buttons is shown only while more content can be scrolled
            maxHeightScrollView.setOnScrollListener(new MaxHeightScrollView.ScrollListener() {
                @Override
                public void onScrolled(int scrollY) {
                    CnPrivacyAgreementDialog.this.updateGradationView(true);
                }

                @Override
                public void onScrollToBottom() {
                    CnPrivacyAgreementDialog.this.updateGradationView(false);
                }

                @Override
                public void onScrollableChanged(boolean scrollable) {
                    CnPrivacyAgreementDialog.this.updateGradationView(scrollable);
                }
            });
            // Called after the listener is registered, so any scroll events from the resize reach
            // updateGradationView.
            maxHeightScrollView.updateMaxHeight(this.isCenterLayout, this.mOtherHeight);
        }
    }

    /**
     * The flag is set before dismiss() so a cancel press reports only onFail(1), not onFail(2) as
     * well.
     */
    private static final void onCancelClicked(CnPrivacyAgreementDialog dialog, View view) {
        dialog.isClickDismiss = true;
        dialog.dismiss();
        dialog.listener.onFail(1);
    }

    /**
     * Same order as cancel: with the flag set first, a confirm press reports only onDone.
     */
    private static final void onConfirmClicked(CnPrivacyAgreementDialog dialog, View view) {
        dialog.isClickDismiss = true;
        dialog.dismiss();
        dialog.listener.onDone();
    }

    /**
     * Formats the three title strings into the template, parses the result as HTML, then finds
     * each title in the parsed text and adds a click span and a color span over it. Each title
     * must appear in the parsed text, because indexOf returns -1 otherwise and setSpan rejects a
     * negative start. Each search starts at 0, so a title that also appears earlier in the text
     * gets its spans on that first match.
     */
    private final void setAALAPrivacyMessage() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Resources resources = getContext().getResources();
        ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
        Context context = getContext();
        String string = resources.getString(resourceUtil.getStringId(context, "game_sdk_china_game_full_service_agreement", R.string.game_sdk_china_game_full_service_agreement));
        Resources resources2 = getContext().getResources();
        ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
        Context context2 = getContext();
        String string2 = resources2.getString(resourceUtil2.getStringId(context2, "game_sdk_china_game_full_service_permission", R.string.game_sdk_china_game_full_service_permission));
        Resources resources3 = getContext().getResources();
        ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
        Context context3 = getContext();
        String string3 = resources3.getString(resourceUtil3.getStringId(context3, "game_sdk_china_game_full_service_privacy", R.string.game_sdk_china_game_full_service_privacy));
        Spanned fromHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(getContext(), "game_sdk_china_service_privacy_agreement_new", R.string.game_sdk_china_service_privacy_agreement_new), string, string2, string3), 0) : Html.fromHtml(getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(getContext(), "game_sdk_china_service_privacy_agreement_new", R.string.game_sdk_china_service_privacy_agreement_new), string, string2, string3));
        Spanned spanned = fromHtml;
        // Each of the three titles inside the message becomes a colored, clickable link
        int b = StringsKt.indexOf(spanned, string, 0, false);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spanned);
        spannableStringBuilder2.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CnPrivacyAgreementDialog.onUserAgreementClicked(CnPrivacyAgreementDialog.this, view);
            }
        }), b, string.length() + b, 33);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable))), b, string.length() + b, 33);
        int b2 = StringsKt.indexOf(spanned, string2, 0, false);
        spannableStringBuilder2.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CnPrivacyAgreementDialog.onPermissionClicked(CnPrivacyAgreementDialog.this, view);
            }
        }), b2, string2.length() + b2, 33);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable))), b2, string2.length() + b2, 33);
        int b3 = StringsKt.indexOf(spanned, string3, 0, false);
        spannableStringBuilder2.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CnPrivacyAgreementDialog.onPrivacyStatementClicked(CnPrivacyAgreementDialog.this, view);
            }
        }), b3, string3.length() + b3, 33);
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable))), b3, string3.length() + b3, 33);
        // The outer builder holds only this one formatted part.
        spannableStringBuilder.append((CharSequence) spannableStringBuilder2);
        TextView textView = this.tv_sub_message;
        if (textView != null) {
            textView.setText(spannableStringBuilder);
        }
        TextView textView2 = this.tv_sub_message;
        if (textView2 != null) {
            // Without LinkMovementMethod, taps on the text would not reach the link spans.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView textView3 = this.tv_sub_message;
        if (textView3 != null) {
            // A transparent highlight stops a tapped title from being painted with the default
            // selection color.
            textView3.setHighlightColor(getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(getContext(), "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
    }

    /**
     * Opens the page but leaves this dialog open, so the user can return and still choose.
     */
    private static final void onUserAgreementClicked(CnPrivacyAgreementDialog dialog, View view) {
        dialog.jumpToWeb(dialog.mUserAgreementUrl, false);
    }

    private static final void onPermissionClicked(CnPrivacyAgreementDialog dialog, View view) {
        // The work is posted through ThreadUtils.runOnMain, so the dialog changes happen on the
        // main thread.
        ThreadUtils.runOnMain(() -> openPermissionDialog(dialog));
    }

    /**
     * Setting the flag first means that if the proxy dismisses this dialog, no onFail(2) is
     * reported before the notice dialog replaces it.
     */
    private static final void openPermissionDialog(CnPrivacyAgreementDialog dialog) {
        dialog.isClickDismiss = true;
        dialog.session.getDialogProxy().dismissPrivacyDialogs();
        dialog.session.getDialogProxy().showNoticeDialog();
    }

    private static final void onPrivacyStatementClicked(CnPrivacyAgreementDialog dialog, View view) {
        dialog.jumpToWeb(dialog.mPrivacyStatementUrl, true);
    }

    /**
     * The isStatement flag picks only the page title string; the url, the title, the session and 0
     * are passed to launchDialogPage.
     */
    private final void jumpToWeb(String url, boolean isStatement) {
        String string;
        if (isStatement) {
            Resources resources = getContext().getResources();
            ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
            Context context = getContext();
            string = resources.getString(resourceUtil.getStringId(context, "game_sdk_honor_sdk_privacy_statement", R.string.game_sdk_honor_sdk_privacy_statement));
        } else {
            Resources resources2 = getContext().getResources();
            ResourceUtil resourceUtil2 = ResourceUtil.INSTANCE;
            Context context2 = getContext();
            string = resources2.getString(resourceUtil2.getStringId(context2, "game_sdk_honor_sdk_user_agreement", R.string.game_sdk_honor_sdk_user_agreement));
        }
        WebViewActivity.Companion.launchDialogPage(url, string, this.session, 0);
    }

    /**
     * The display values are refreshed before initView, so the rebuilt layout and its maximum
     * height use the new screen size.
     */
    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        DisplayUtil.initDisplay(getContext().getResources());
        initView();
    }

    /**
     * Visibility 0 is VISIBLE and 4 is INVISIBLE, so the hidden strip still keeps its space in the
     * layout.
     */
    private final void updateGradationView(boolean visible) {
        View view;
        if (visible) {
            View view2 = this.mLayout;
            if (view2 != null) {
                view2.setVisibility(0);
                return;
            }
            return;
        }
        if (!visible && (view = this.mLayout) != null) {
            view.setVisibility(4);
        }
    }

    /**
     * Each createDialog call goes through buildDialog and builds a new dialog from the task's
     * context and session, with the listener stored here.
     */
    public static final class DialogFactory extends DialogTask<CnPrivacyAgreementDialog> {

        private final CompletionCallback listener;

        public DialogFactory(Session session, CompletionCallback listener) {
            super(session, 0, null, 4, null);
            this.listener = listener;
        }

        @Override
        public CnPrivacyAgreementDialog createDialog() {
            return buildDialog();
        }

        public CnPrivacyAgreementDialog buildDialog() {
            Context context = getContext();
            return new CnPrivacyAgreementDialog(context, getSession(), this.listener);
        }
    }
}
