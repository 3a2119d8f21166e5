/*
 * Builds a single-button dialog from a CommonDialogBuilder and reports user actions to a
 * CouponCallback. The confirm button calls onSelect with the dialog and leaves it open; the cancel
 * icon calls onConfirm and then dismisses. Any dismissal through this class's dismiss() without an
 * earlier click calls onClose, and the clicked flag keeps that to at most once. The builder's
 * create() wraps everything in a CommonDialogProvider, a DialogTask whose createDialog constructs
 * the dialog with the task's context. After showing and after each screen size change, the message
 * scroll view's maximum height is updated for the current orientation.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business.basedialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通用弹窗
 */
public final class CommonDialog extends BaseDialog {

    private final Session session;

    private Context dialogContext;

    /**
     * Set by either button, so the dismiss override does not also report onClose for a dialog the
     * user already answered.
     */
    private boolean clicked;
    /**
     * Preferred width in dp; it replaces BaseDialog's horizontalWidth through the overridden
     * accessors, so setupWindow sizes this dialog from this field.
     */
    private int dialogWidth = 336;
    private CouponCallback clickListener;
    /**
     * Passed to MaxHeightScrollView.updateMaxHeight as the height limit, unconverted.
     */
    private final int maxScrollHeight = 120;

    @Override
    protected int getHorizontalWidth() {
        return dialogWidth;
    }

    @Override
    protected void setHorizontalWidth(int value) {
        dialogWidth = value;
    }

    public CommonDialog(Context mContext,
                        Session session,
                        CouponCallback clickListener,
                        CommonDialogBuilder builder
    ) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.dialogContext = mContext;
        this.session = session;
        this.clickListener = clickListener;

        Window window = getWindow();
        if (window != null) {
            // Each resource id here and below comes from ResourceUtil given its resource name and
            // the packaged R constant.
            window.setBackgroundDrawable(dialogContext.getResources().getDrawable(
                    ResourceUtil.INSTANCE.getColorId(dialogContext, "game_sdk_transparent", R.color.game_sdk_transparent)));
        }
        setContentView(
                ResourceUtil.INSTANCE.getLayoutId(dialogContext, "gcjoint_sdk_dialog_union_common", R.layout.gcjoint_sdk_dialog_union_common));

        // Back presses and outside touches do not close the dialog, so it leaves only through its
        // buttons or a dismiss call.
        setCancelable(false);

        View titleTV = findViewById(
                ResourceUtil.INSTANCE.getIdId(dialogContext, "layout_title", R.id.layout_title));
        Intrinsics.checkNotNullExpressionValue(titleTV, "findViewById(\n          \u2026d.layout_title)\n        )");

        TextView titleTextTV = (TextView) findViewById(ResourceUtil.INSTANCE.getIdId(dialogContext, "game_sdk_hwdialogpattern_title",
                R.id.game_sdk_hwdialogpattern_title));
        Intrinsics.checkNotNullExpressionValue(titleTextTV, "findViewById(\n          \u2026e\n            )\n        )");
        View ivCancelTV = findViewById(ResourceUtil.INSTANCE.getIdId(dialogContext, "iv_cancel", R.id.iv_cancel));
        Intrinsics.checkNotNullExpressionValue(ivCancelTV, "findViewById(\n          \u2026R.id.iv_cancel)\n        )");
        ImageView ivCancel = (ImageView) ivCancelTV;

        View tvMsgTV = findViewById(ResourceUtil.INSTANCE.getIdId(dialogContext, "tv_message", R.id.tv_message));
        Intrinsics.checkNotNullExpressionValue(tvMsgTV, "findViewById(\n          \u2026.id.tv_message)\n        )");
        TextView tvMsg = (TextView) tvMsgTV;

        View btnTV = findViewById(ResourceUtil.INSTANCE.getIdId(dialogContext, "btn_single_confirm", R.id.btn_single_confirm));
        Intrinsics.checkNotNullExpressionValue(btnTV, "findViewById(\n          \u2026m\n            )\n        )");
        Button btn = (Button) btnTV;

        // An empty or null title hides the whole title layout, not just its text view.
        if (TextUtils.isEmpty(builder.getTitle())) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTextTV.setText(builder.getTitle());
        }
        if (TextUtils.isEmpty(builder.getMessage())) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(builder.getMessage());
            // Stays 0 when a title is shown, so the message's padding is reset to zero; without a
            // title it takes the large dialog padding so the text does not touch the top edge. It
            // is null only if the context has no Resources, and then the padding is left as is.
            Integer paddingTop = 0;
            if (TextUtils.isEmpty(builder.getTitle())) {
                Resources res = dialogContext.getResources();
                paddingTop = res != null ?
                        (int) (res.getDimension(
                                ResourceUtil.INSTANCE.getDimenId(dialogContext, "game_sdk_dialog_padding_large", R.dimen.game_sdk_dialog_padding_large))) : null;
            }
            if (paddingTop != null) {
                tvMsg.setPadding(0, paddingTop, 0, 0);
            }
        }
        // If setButtonText was never called this is null, which TextView shows as empty text.
        btn.setText(builder.getButtonText());
        btn.setOnClickListener(view -> {
            onConfirmClick(this, view);
        });
        // Only an explicit true hides the cancel icon; null and false both show it.
        if (Intrinsics.areEqual(builder.getHideCancel(), Boolean.valueOf(true))) {
            ivCancel.setVisibility(View.GONE);
        } else {
            ivCancel.setVisibility(View.VISIBLE);
            ivCancel.setOnClickListener(view -> {
                onCancelClick(this, view);
            });
        }
    }

    /**
     * Reports the selection through onSelect with the dialog itself and does not dismiss it, so
     * closing is up to the callback.
     */
    private static final void onConfirmClick(final CommonDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.clicked = true;
        this$0.clickListener.onSelect(this$0);
    }

    /**
     * clicked is set before dismiss(), so the dismiss override does not also send onClose for this
     * path.
     */
    private static final void onCancelClick(final CommonDialog this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.clicked = true;
        this$0.clickListener.onConfirm();
        this$0.dismiss();
    }


    public final static class CommonDialogBuilder {
        private final Context builderContext;
        private final Session builderSession;

        /**
         * Defaults to false, so the cancel icon is shown unless setHideCancel(true) is called.
         */
        private Boolean hideCancel = false;
        private String title;
        private String message;
        private String buttonText;
        public CouponCallback clickListener;

        public CommonDialogBuilder(Context context, Session session) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(session, "session");
            this.builderContext = context;
            this.builderSession = session;
        }

        public final Boolean getHideCancel() {
            return this.hideCancel;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final void setClickListener(CouponCallback p0) {
            Intrinsics.checkNotNullParameter(p0, "<set-?>");
            clickListener = p0;
        }

        /**
         * Throws UninitializedPropertyAccessException if no listener was set, so withClickListener
         * or setClickListener must be called before create().
         */
        public final CouponCallback getClickListener() {
            CouponCallback p = clickListener;
            if (p != null) {
                return p;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("commonClickListener");
                return null;
            }
        }

        public final CommonDialogBuilder setHideCancel(Boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        public final CommonDialogBuilder setTitle(int resId) {
            this.title = builderContext.getResources().getString(resId);
            return this;
        }

        public final CommonDialogBuilder setMessage(int resId) {
            this.message = builderContext.getResources().getString(resId);
            return this;
        }

        public final CommonDialogBuilder setMessage(String messageStr) {
            Intrinsics.checkNotNullParameter(messageStr, "messageStr");
            this.message = messageStr;
            return this;
        }

        /**
         * A null id leaves any earlier button text unchanged; otherwise the resource's text is
         * cast to String.
         */
        public final CommonDialogBuilder setButtonText(Integer buttonText) {
            if (buttonText != null) {
                int p = buttonText;
                this.buttonText = (String) builderContext.getResources().getText(p);
            }
            return this;
        }

        public final CommonDialogBuilder withClickListener(CouponCallback listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            setClickListener(listener);
            return this;
        }

        /**
         * The builder itself is handed over, so its title, message and flags are read only when
         * the dialog is constructed, not at this call.
         */
        public final DialogTask<CommonDialog> create() {
            return new CommonDialogProvider(builderSession, getClickListener(), this);
        }
    }

    public final static class CommonDialogProvider extends DialogTask<CommonDialog> {
        private CouponCallback clickListener;
        private final CommonDialogBuilder builder;

        public CommonDialogProvider(Session session, CouponCallback clickListener, CommonDialogBuilder builder) {
            // Passes the session and fixed default arguments on to DialogTask; this provider keeps
            // only the listener and builder itself.
            super(session, 0, null, 4, null);
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            Intrinsics.checkNotNullParameter(builder, "builder");
            this.clickListener = clickListener;
            this.builder = builder;
        }

        @Override
        public CommonDialog createDialog() {
            return build();
        }

        /**
         * Needs a non-null context from the DialogTask; Intrinsics.checkNotNull throws if none has
         * been set yet, and no dialog is built.
         */
        public CommonDialog build() {
            Context p0 = this.getContext();
            Intrinsics.checkNotNull(p0);
            Session p1 = getSession();
            CouponCallback p2 = clickListener;
            CommonDialogBuilder p3 = builder;
            return new CommonDialog(p0, p1, p2, p3);
        }
    }

    @Override
    public void dismiss() {
        // Runs the base dismissal first, which on a live Activity only starts the exit animation,
        // then reports onClose if no button was clicked. Paths that close the window inside
        // BaseDialog without calling this method, such as show() on a finishing Activity, do not
        // send onClose.
        super.dismiss();
        if (!clicked) {
            clicked = true;
            clickListener.onClose();
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after BaseDialog.show, so the window has already been laid out for the current
        // configuration.
        updateScrollHeight();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        updateScrollHeight();
    }

    /**
     * Tells the scroll view whether the layout is landscape or on a tablet, together with the
     * height limit. The orientation comes from the configuration BaseDialog last accepted, which
     * changes only with the screen size. A missing scroll view is skipped.
     */
    private final void updateScrollHeight() {
        MaxHeightScrollView scrollView = findViewById(ResourceUtil.INSTANCE.getIdId(dialogContext, "scrollview", R.id.scrollview));
        if (scrollView != null) {
            scrollView.updateMaxHeight(
                    getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || DeviceUtil.INSTANCE.isTablet(),
                    maxScrollHeight);
        }
    }

}
