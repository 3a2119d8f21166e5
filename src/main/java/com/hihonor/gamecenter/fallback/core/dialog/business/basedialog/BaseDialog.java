/*
 * Shows a dialog whose window is placed and sized by orientation and device type, with the content
 * view scaled and faded in on show and out on dismiss. show() checks the host Activity, shows the
 * window with its own animations off and the content hidden, then starts the entry animation and
 * lays out the window through setupWindow(). The screen size in pixels is cached after each show
 * and each accepted size change, and onConfigurationChanged compares against it so the window is
 * only laid out again when the size really changed. Dismissal runs the exit animation, and the
 * real dismiss happens in doDismiss when that animation ends or is cancelled.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business.basedialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.gamecenter.fallback.core.base.animation.SpringInterpolator;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.CallbackDialog;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseDialog extends CallbackDialog {

    /**
     * Length in milliseconds of both the entry and the exit animation sets.
     */
    private static final long DEFAULT_DURATION = 200;
    /**
     * Taken from the context's resources at construction and replaced only when
     * onConfigurationChanged sees a new screen size, so getScreenWidth/getScreenHeight and the
     * orientation checks read this copy, not the live one.
     */
    private Configuration configuration;
    /**
     * Pixel width cached by show() and onScreenSizeChanged(); it stays 0 before the first show, so
     * any configuration then counts as a size change.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * When true, setupWindow leaves gravity and width untouched and only applies the cutout mode
     * and setWindowConfig.
     */
    private boolean useCustomWidth;
    /**
     * Preferred width in dp, converted with dpToPx and capped by the screen width in setupWindow.
     */
    private int horizontalWidth = 336;
    /**
     * Set once the exit animation is cancelled, so doDismiss does not try to cancel it again from
     * inside its own cancel callback.
     */
    private boolean isCancel;
    /**
     * Package-visible so ShowAnimListener can clear it when the entry animation ends or is
     * cancelled.
     */
    AnimatorSet showAnimSet;
    private AnimatorSet dismissAnimSet;
    /**
     * No setter here; subclasses can override the public getter to skip the built-in scale/fade
     * animations.
     */
    private boolean useCustomAnimation;

    protected boolean getUseCustomWidth() {
        return useCustomWidth;
    }

    protected void setUseCustomWidth(boolean value) {
        useCustomWidth = value;
    }

    protected int getHorizontalWidth() {
        return horizontalWidth;
    }

    protected void setHorizontalWidth(int value) {
        horizontalWidth = value;
    }

    public final Configuration getConfiguration() {
        return configuration;
    }

    protected final void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public boolean getUseCustomAnimation() {
        return useCustomAnimation;
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        this.configuration = context.getResources().getConfiguration();
    }

    /**
     * Companion holds no state or members; it exists only as a static holder.
     */
    public static final BaseDialogCompanion Companion = new BaseDialogCompanion(null);

    public static final class BaseDialogCompanion {
        private BaseDialogCompanion() {
        }

        public BaseDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final Context context;

    private static final String TAG = "BaseDialog";

    @Override
    public void show() {
        // A dialog on a destroyed or finishing Activity cannot be shown, so it is dismissed at
        // once through doDismiss (no animation) and layout is skipped.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                //当悬浮窗所附着的Activity 不存在 或正在被销毁时不再显示dialog
                doDismiss();
                return;
            }
        }
        //隐藏Decoration ,先不显示
        if (!isShowing()) {
            try {
                Window window = getWindow();
                if (window != null) {
                    // Window animations are turned off because showAnim supplies the entry effect
                    // on the content view instead.
                    window.setWindowAnimations(0);
                }
                Window window1 = getWindow();
                if (window1 != null) {
                    // Flag value 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; it is held
                    // only while super.show() and setImmersiveMode run and is cleared right after,
                    // so the dialog is focusable again once shown.
                    window1.setFlags(8, 8);
                }
                super.show();
                LocaleDisplayUtils.INSTANCE.setImmersiveMode(getWindow() != null ? getWindow().getDecorView() : null);
                Window window2 = getWindow();
                if (window2 != null) {
                    window2.clearFlags(8);
                }
                // Content starts invisible; ShowAnimListener makes it visible when the animation
                // starts, or showAnim does so directly under a custom animation.
                findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
                showAnim();
            } catch (Throwable e) {
                // Any failure while showing is only logged; layout and the size cache below still
                // run.
                SDKLog.INSTANCE.i(TAG,"show dialog error:" + e.getMessage());
            }
        }

        // Runs even when the dialog was already showing, so a repeated show() re-applies layout
        // and refreshes the size cache.
        setupWindow();
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
    }

    private final boolean isScreenSizeChanged(Configuration newConfig) {
        // Both sides are pixels: the new dp size goes through the same dpToPx conversion that
        // produced the cached screenWidth/screenHeight.
        int contextScreenWidthDp = LocaleDisplayUtils.INSTANCE.dpToPx(newConfig.screenWidthDp);
        int contextScreenHeightPx = LocaleDisplayUtils.INSTANCE.dpToPx(newConfig.screenHeightDp);
        return contextScreenWidthDp != screenWidth || contextScreenHeightPx != screenHeight;
    }

    public int getScreenWidth() {
        return LocaleDisplayUtils.INSTANCE.dpToPx(configuration.screenWidthDp);
    }

    public int getScreenHeight() {
        return LocaleDisplayUtils.INSTANCE.dpToPx(configuration.screenHeightDp);
    }

    /**
     * Refreshes density first, then (unless a custom width is used) picks gravity and width:
     * landscape centres, portrait docks to the bottom, and a tablet always centres. On a tablet or
     * landscape phone the width is the preferred width capped at screen width minus 48 dp; on a
     * 360 dp tablet that is min(336, 312), so 312 dp wide. A portrait phone fills the screen width
     * minus 12 dp each side, e.g. 360 dp gives 336 dp.
     */
    private final void setupWindow() {
        DisplayUtil.updateDensity(context.getResources());
        if ((getWindow() != null ? getWindow().getWindowManager() : null) != null) {
            int contextScreenWidthDp;
            // Window.getAttributes() returns the window's own params object, so the edits below
            // and the cutout mode set through windowLayoutParams land in the same object applied
            // by setAttributes at the end.
            WindowManager.LayoutParams params = getWindow() != null ? getWindow().getAttributes() : null;
            contextScreenWidthDp = getScreenWidth();
            if (!getUseCustomWidth()) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getWindow() != null) {
                        getWindow().setGravity(Gravity.CENTER);
                    }
                } else {
                    if (getWindow() != null) {
                        getWindow().setGravity(Gravity.BOTTOM);
                    }
                }
                if (DeviceUtil.INSTANCE.isTablet()) {
                    if (getWindow() != null) {
                        getWindow().setGravity(Gravity.CENTER);
                    }
                    if (params != null) {
                        params.width = kotlin.ranges.RangesKt.coerceAtMost(LocaleDisplayUtils.INSTANCE.dpToPx(
                                getHorizontalWidth()),
                                contextScreenWidthDp - LocaleDisplayUtils.INSTANCE.dpToPx(48));
                    }
                } else {
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (params != null) {
                            params.width = kotlin.ranges.RangesKt.coerceAtMost(LocaleDisplayUtils.INSTANCE.dpToPx(
                                    getHorizontalWidth()),
                                    contextScreenWidthDp - LocaleDisplayUtils.INSTANCE.dpToPx(48));
                        }
                    } else {
                        if (params != null) {
                            params.width = contextScreenWidthDp -
                                    LocaleDisplayUtils.INSTANCE.dpToPx(12) * 2;
                        }
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams windowLayoutParams =
                        getWindow() != null ? getWindow().getAttributes() : null;
                if (windowLayoutParams != null) {
                    // Lets the window extend into the short-edge display cutout area on API 28 and
                    // later.
                    windowLayoutParams.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
            }
            // Subclass hook that runs before the params are applied, so changes it makes to the
            // window's attributes are included in setAttributes.
            setWindowConfig(getWindow());
            if (getWindow() != null) {
                getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Empty by default; override to adjust the window at the end of each layout pass.
     */
    public void setWindowConfig(Window window) {
    }

    @Override
    public void dismiss() {

        try {
            //要判断是否已经销毁悬浮窗
            if (context instanceof Activity) {
                //执行动画前关闭
                if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                    // With the host already going away the exit animation is skipped and
                    // CallbackDialog's dismiss runs directly; a non-Activity context is handled
                    // the same way below.
                    super.dismiss();
                } else {
                    // The actual dismiss happens later, in doDismiss, once the exit animation ends
                    // or is cancelled.
                    dismissAnim();
                }
            } else {
                super.dismiss();
            }

        } catch (Exception e) {
            SDKLog.INSTANCE.i(TAG,"dismiss dialog error:" + e.getMessage());
        }
    }

    @Override
    public void dismissImmediately() {

        try {
            // Skips the exit animation; exceptions from the parent dismissal are logged instead of
            // thrown.
            super.dismissImmediately();
        } catch (Exception e) {
            SDKLog.INSTANCE.i(TAG,"dismiss dialog error:" + e.getMessage());
        }
    }

    /**
     * Entry-animation listener that reveals the content when the animation starts and clears the
     * dialog's showAnimSet when it ends or is cancelled, so a later show sees no running set.
     */
    public final class ShowAnimListener extends AnimatorListenerAdapter {
        final View view;
        final BaseDialog dialog;

        ShowAnimListener(View view, BaseDialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationStart(animation);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationCancel(animation);
            dialog.showAnimSet = null;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationEnd(animation);
            dialog.showAnimSet = null;
        }
    }

    private final void showAnim() {

        View view = findViewById(android.R.id.content);
        if (view == null) {
            return;
        }

        // A custom-animation subclass gets the content revealed at once, with no scale or fade.
        if (getUseCustomAnimation()) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        // A still-running entry animation is cancelled before a new one starts, so two sets never
        // drive the same view properties together.
        AnimatorSet animatorSet = showAnimSet;
        boolean isRunning = (animatorSet != null) && animatorSet.isRunning();
        if (isRunning) {
            AnimatorSet localAnimatorSet = showAnimSet;
            if (localAnimatorSet != null) {
                localAnimatorSet.cancel();
            }
        }

        AnimatorSet set = new AnimatorSet();
        // Scale goes from 0.8 to 1 on both axes and alpha from 0 to 1, all in parallel with the
        // same spring interpolator.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1);

        anim1.setInterpolator(new SpringInterpolator(300, 25));
        anim2.setInterpolator(new SpringInterpolator(300, 25));
        anim3.setInterpolator(new SpringInterpolator(300, 25));

        set.playTogether(anim1, anim2, anim3);
        ShowAnimListener listener = new ShowAnimListener(view, this);
        set.addListener(listener);
        set.setDuration(DEFAULT_DURATION);
        set.start();

        showAnimSet = set;
    }

    private final void dismissAnim() {

        // The custom-animation path dismisses at once; a null content view below returns without
        // dismissing at all.
        if (getUseCustomAnimation()) {
            doDismiss();
            return;
        }

        View view = findViewById(android.R.id.content);
        if (view == null) {
            return;
        }

        // A running exit animation is cancelled before the new one starts; its listener then runs
        // doDismiss for that set.
        AnimatorSet animatorSet = dismissAnimSet;
        boolean isRunning = (animatorSet != null) && animatorSet.isRunning();
        if (isRunning) {
            AnimatorSet localAnimatorSet2 = dismissAnimSet;
            if (localAnimatorSet2 != null) {
                localAnimatorSet2.cancel();
            }
        }

        AnimatorSet set = new AnimatorSet();
        // Mirror of the entry animation: scale 1 to 0.8 and alpha 1 to 0 over the same duration.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.8f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.8f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "alpha", 1, 0f);

        anim1.setInterpolator(new SpringInterpolator(300, 25));
        anim2.setInterpolator(new SpringInterpolator(300, 25));
        anim3.setInterpolator(new SpringInterpolator(300, 25));

        set.playTogether(anim1, anim2, anim3);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationCancel(animation);
                // isCancel must be set before doDismiss so that doDismiss does not cancel this set
                // again while it is already cancelling.
                isCancel = true;
                doDismiss();
                dismissAnimSet = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationEnd(animation);
                doDismiss();
                dismissAnimSet = null;
            }
        });
        set.setDuration(DEFAULT_DURATION);
        set.start();

        dismissAnimSet = set;
    }

    /**
     * super.dismiss() here binds to CallbackDialog's dismiss, not BaseDialog's override, so
     * calling this from the animation callbacks does not start another exit animation.
     */
    private final void doDismiss() {
        super.dismiss();
        AnimatorSet animatorSet = dismissAnimSet;
        boolean isRunning = (animatorSet != null) && animatorSet.isRunning();
        // Skips the cancel while a cancel is in progress, which would otherwise re-enter
        // onAnimationCancel from inside itself.
        if (isRunning && !isCancel) {
            AnimatorSet localAnimatorSet = dismissAnimSet;
            if (localAnimatorSet != null) {
                localAnimatorSet.cancel();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        SDKLog.INSTANCE.i(TAG,"onConfigurationChanged @" + hashCode() + " orientation=" + newConfig.orientation);
        // Changes that keep the pixel size, such as a locale or theme change, are logged but do
        // not replace configuration or lay the window out again.
        if (isScreenSizeChanged(newConfig)) {
            configuration = newConfig;
            onScreenSizeChanged();
        }
    }

    /**
     * Refreshes the cached size from the updated configuration and then lays out the window again;
     * subclasses extend it to re-fit their content.
     */
    public void onScreenSizeChanged() {
        SDKLog.INSTANCE.i(TAG,"onScreenSizeChanged @" + hashCode());
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        setupWindow();
    }
}
