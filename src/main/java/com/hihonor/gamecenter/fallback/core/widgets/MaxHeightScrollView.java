/*
 * A ScrollView that caps its own height at maxHeight, in pixels, and reports scroll position and
 * scrollability to an optional ScrollListener. The cap starts from the game_sdk_max_height
 * attribute or 140dp, and updateMaxHeight can recompute it from screen size and device class. A
 * global layout listener registered at construction enforces the cap by switching the layout
 * params between maxHeight and wrap content after each layout. When measureMaxHeight is set,
 * onMeasure also clamps the height spec. A new maxHeight takes effect only at the next measure or
 * layout pass.
 */
package com.hihonor.gamecenter.fallback.core.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.HwFoldScreenCompat;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

public final class MaxHeightScrollView extends ScrollView {
    public static final Companion Companion = new Companion();
    private static final String TAG = "MaxHeightScrollView";
    /**
     * Fallback cap of 140dp in pixels, used when the attribute is absent or cannot be read.
     */
    private int defaultMaxHeight;
    private int maxHeight;
    /**
     * When true, onMeasure replaces the parent's height spec with an AT_MOST spec of maxHeight.
     */
    private boolean measureMaxHeight;
    /**
     * May stay null, so each callback site checks it before calling.
     */
    private ScrollListener listener;

    public static final class Companion {
        private Companion() {}
    }

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrolled(int scrollY);

        void onScrollableChanged(boolean scrollable);
    }

    public final void setMeasureMaxHeight(boolean measureMaxHeight) {
        this.measureMaxHeight = measureMaxHeight;
    }

    public final void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Expects at least one child. Bottom is detected only on exact equality: a child 1000px
        // tall in a 400px view at scrollY 600 gives 1000 and fires onScrollToBottom, while any
        // other position reports the new top t.
        if (getScrollY() + getHeight() == getChildAt(0).getMeasuredHeight()) {
            // 滚动到底部
            ScrollListener scrollListener = listener;
            if (scrollListener != null) {
                scrollListener.onScrollToBottom();
            }
        } else {
            // 滚动中
            ScrollListener scrollListener = listener;
            if (scrollListener != null) {
                scrollListener.onScrolled(t);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // canScrollVertically(1) asks whether content can still move down, so it is false both at
        // the bottom and when the content fits. The result is sent on every layout, not just when
        // it changes.
        if (canScrollVertically(1)) {
            // 内容可滚动
            ScrollListener scrollListener = listener;
            if (scrollListener != null) {
                scrollListener.onScrollableChanged(true);
            }
        } else {
            // 内容不可滚动
            ScrollListener scrollListener = listener;
            if (scrollListener != null) {
                scrollListener.onScrollableChanged(false);
            }
        }
    }

    private static final void onGlobalLayout(MaxHeightScrollView scrollView) {
        scrollView.adjustHeight();
    }

    private final void initAttributes(Context context, AttributeSet attrs) {
        int defaultMaxHeight2 = LocaleDisplayUtils.INSTANCE.dpToPx(140);
        this.defaultMaxHeight = defaultMaxHeight2;
        if (attrs != null) {
            // With the packaged resource ids the styled attribute is read directly. It falls back
            // to 140dp when the attribute is unset or the context is null.
            if (ResourceUtil.INSTANCE.isUseDefaultResId()) {
                TypedArray typedArray = context != null ? context.obtainStyledAttributes(attrs, R.styleable.GcJoinSdkMaxHeightScrollView) : null;
                this.maxHeight = typedArray != null ? typedArray.getDimensionPixelSize(R.styleable.GcJoinSdkMaxHeightScrollView_game_sdk_max_height, defaultMaxHeight2) : defaultMaxHeight2;
                if (typedArray != null) {
                    typedArray.recycle();
                }
            } else {
                // Resource ids are not the packaged defaults, so the attribute is resolved by name
                int attr = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "game_sdk_max_height", 0);
                if (attr > 0) {
                    int dimensionPixelSize = this.defaultMaxHeight;
                    try {
                        if (context != null) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                dimensionPixelSize = resources.getDimensionPixelSize(attr);
                            }
                        }
                    } catch (Exception e) {
                        // A failed lookup is logged and replaced by the default instead of
                        // throwing out of the constructor.
                        SDKLog.INSTANCE.e(TAG, "init getDimensionPixelSize msg=" + e.getMessage());
                        dimensionPixelSize = this.defaultMaxHeight;
                    }
                    this.maxHeight = dimensionPixelSize;
                } else {
                    this.maxHeight = defaultMaxHeight2;
                }
            }
        } else {
            this.maxHeight = defaultMaxHeight2;
        }
        // Added once per instance, this listener runs adjustHeight after every layout pass of the
        // view tree.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(this));
    }

    /**
     * Expects layout params already set by the parent. The height is pinned to maxHeight once the
     * view reaches it; otherwise it goes back to wrap content (-2,
     * ViewGroup.LayoutParams.WRAP_CONTENT). The inequality checks matter because setLayoutParams
     * requests another layout, which fires the global layout listener again, so writing the params
     * unconditionally would loop.
     */
    private final void adjustHeight() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (getHeight() >= this.maxHeight) {
            if (layoutParams.height != this.maxHeight) {
                SDKLog.INSTANCE.d(TAG, "onLayoutChange above maxHeight");
                layoutParams.height = this.maxHeight;
                setLayoutParams(layoutParams);
            }
        } else if (layoutParams.height != -2) {
            layoutParams.height = -2;
            setLayoutParams(layoutParams);
        }
    }

    public MaxHeightScrollView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE has the bit pattern of MeasureSpec.AT_MOST, so the view measures no
        // taller than maxHeight whatever the parent offered.
        super.onMeasure(widthMeasureSpec, this.measureMaxHeight ? MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE) : heightMeasureSpec);
    }

    public final void setMaxHeight(int maxHeight) {
        // Only stores the value and requests no relayout.
        this.maxHeight = maxHeight;
    }

    public static void updateMaxHeight(MaxHeightScrollView maxHeightScrollView, boolean z, int i, int i2, Object obj) {
        // Bit 2 of the mask marks bottomMarginDp as omitted, and -1 then selects the 96dp margin
        // in the instance method.
        if ((i2 & 2) != 0) {
            i = -1;
        }
        maxHeightScrollView.updateMaxHeight(z, i);
    }

    // A negative bottomMarginDp falls back to a 96dp margin
    public final void updateMaxHeight(boolean isReportTransparent, int bottomMarginDp) {
        float currentScreenHeight = LocaleDisplayUtils.INSTANCE.getScreenHeight(AppContextHolder.INSTANCE.getAppContext());
        float currentScreenWidth = LocaleDisplayUtils.INSTANCE.getScreenWidth(AppContextHolder.INSTANCE.getAppContext());
        // The shorter screen edge is passed for the tablet and fold cases, and the result is
        // truncated toward zero. Example: on a 2000x1080px phone screen, not transparent, 60% of
        // 2000 is 1200; if dpToPx(96) gives 288, newMaxHeight is 912.
        int newMaxHeight = (int) (calculateMaxHeight(isReportTransparent, currentScreenHeight, currentScreenWidth, currentScreenHeight >= currentScreenWidth ? currentScreenWidth : currentScreenHeight) - (bottomMarginDp >= 0 ? (float) LocaleDisplayUtils.INSTANCE.dpToPx(bottomMarginDp) : LocaleDisplayUtils.INSTANCE.dpToPx(96)));
        // A zero or negative result, from a small screen or a large margin, leaves the previous
        // cap in place.
        if (newMaxHeight > 0) {
            setMaxHeight(newMaxHeight);
        }
    }

    /**
     * Tablets get 48% of the short edge, so a 1600px short edge gives 768. Fold devices that are
     * not vertical inward folds get 40% of the short edge. All other devices get 80% of the screen
     * height when isReportTransparent is true, and 60% otherwise.
     */
    private final float calculateMaxHeight(boolean isReportTransparent, float currentScreenHeight, float currentScreenWidth, float minScreenValue) {
        float dialogMaxHeight;
        if (DeviceUtil.INSTANCE.isTablet()) {
            dialogMaxHeight = (48.0f * minScreenValue) / 100.0f;
            SDKLog.INSTANCE.d("TABLET -> screenHeight:" + currentScreenHeight + ",screenWidth:" + currentScreenWidth + ",shortEdge:" + minScreenValue + ",dialogMaxHeight:" + dialogMaxHeight);
        } else if (DeviceUtil.INSTANCE.isFoldDevice() && !HwFoldScreenCompat.INSTANCE.isVerticalInwardFoldDevice()) {
            dialogMaxHeight = (40.0f * minScreenValue) / 100.0f;
            SDKLog.INSTANCE.d("FOLD_DEVICE -> screenHeight:" + currentScreenHeight + ",screenWidth:" + currentScreenWidth + ",shortEdge:" + minScreenValue + ",dialogMaxHeight:" + dialogMaxHeight);
        } else {
            if (isReportTransparent) {
                dialogMaxHeight = (80.0f * currentScreenHeight) / 100.0f;
            } else {
                dialogMaxHeight = (60.0f * currentScreenHeight) / 100.0f;
            }
            SDKLog.INSTANCE.d("phone -> screenHeight:" + currentScreenHeight + ",screenWidth:" + currentScreenWidth + ",shortEdge:" + minScreenValue + ",dialogMaxHeight:" + dialogMaxHeight);
        }
        return dialogMaxHeight;
    }
}
