/*
 * Snaps a RecyclerView so that an item's decorated start lines up with the list's padded start
 * edge, or its decorated end with the padded end in right-to-left layouts. SnapHelper drives it:
 * findSnapView picks the view to settle on after a scroll, findTargetSnapPosition picks an adapter
 * position on a fling, and calculateDistanceToFinalSnap turns a chosen view into scroll offsets.
 * The Context captured in attachToRecyclerView is required by createSnapScroller, and the two
 * OrientationHelper fields are created lazily and then shared by every method.
 */
package com.hihonor.gamecenter.fallback.core.dialog.layout;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义SnapHelper，用于将RecyclerView中的item对齐到列表的起始边。
 * <p>
 * 该类继承自SnapHelper，覆盖了其方法以实现起始边对齐，同时考虑了RTL（从右到左）的布局模式。
 */
public class CenterSnapHelper extends SnapHelper {
    public static final Companion Companion = new Companion(null);

    /**
     * Set by attachToRecyclerView and null after detaching; createSnapScroller builds no scroller
     * while it is null.
     */
    private Context context;
    /**
     * Created on first use and kept afterwards, so each stays bound to the layout manager passed
     * on that first call.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        // Passing null detaches the helper and also clears the captured Context.
        this.context = recyclerView == null ? null : recyclerView.getContext();
    }

    /**
     * 计算最终滚动到的位置距离目标视图的偏移量。
     *
     * @param lm         布局管理器实例。
     * @param targetView 目标视图。
     * @return 包含水平和垂直方向偏移量的整型数组。
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        Intrinsics.checkNotNullParameter(lm, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        int[] iArr = new int[2];
        // Each axis gets an offset only if the layout manager scrolls along it; a horizontal list
        // yields {distance, 0}.
        if (lm.canScrollHorizontally()) {
            iArr[0] = distanceToCenter(targetView, getHorizontalHelper(lm));
        } else {
            iArr[0] = 0;
        }

        if (lm.canScrollVertically()) {
            iArr[1] = distanceToCenter(targetView, getVerticalHelper(lm));
        } else {
            iArr[1] = 0;
        }
        return iArr;
    }

    /**
     * Example: start padding 16 and a child whose decorated start is 40 give 24, so scrolling by
     * 24 aligns it; a child starting at 0 gives -16. In right-to-left layouts the decorated end is
     * measured against the padded end instead.
     */
    private int distanceToCenter(View targetView, OrientationHelper helper) {
        int dis = LayoutDirectionUtils.INSTANCE.isRtl()
                ? helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
                : helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return dis;
    }

    /**
     * 寻找应当对齐的item：第一个可见item露出超过一半时返回它，否则返回下一个item。
     *
     * @param lm 布局管理器实例。
     * @return 应对齐的item对应的视图，如果没有找到则返回null。
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        Intrinsics.checkNotNullParameter(lm, "layoutManager");
        // Any layout manager other than LinearLayoutManager gets null, so no settle snap happens.
        if (lm instanceof LinearLayoutManager) {
            return lm.canScrollHorizontally() ? findCenterView(lm, getHorizontalHelper(lm))
                    : findCenterView(lm, getVerticalHelper(lm));
        }
        return null;
    }

    private View findCenterView(RecyclerView.LayoutManager lm, OrientationHelper helper) {
        if (lm instanceof LinearLayoutManager) {
            // Uses the first partly visible item but the last completely visible one; if nothing
            // is visible or the final item is fully shown, null stops snapping so the list can
            // rest at its end.
            int firstChild = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int lastChild = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
            boolean isLastItem = lastChild == lm.getItemCount() - 1;
            if (firstChild == -1 || isLastItem) {
                return null;
            }
            View firstChildView = lm.findViewByPosition(firstChild);
            int firstChildMiddle = helper.getDecoratedMeasurement(firstChildView) / 2;
            // Left to right, the first child is kept when its decorated end is at least half its
            // decorated size, e.g. size 300 and end 200 passes while end 100 does not; right to
            // left, its decorated start must be no more than the layout width minus that half.
            boolean centerX = LayoutDirectionUtils.INSTANCE.isRtl() ? helper.getDecoratedStart(firstChildView) <= ((LinearLayoutManager) lm).getWidth() - firstChildMiddle :
                    helper.getDecoratedEnd(firstChildView) >= firstChildMiddle;
            // When the first child is mostly scrolled off, the view at the following position
            // becomes the snap target.
            return centerX ? firstChildView :
                    (((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition() == ((LinearLayoutManager) lm).getItemCount() - 1 ? null : lm.findViewByPosition(firstChild + 1));
        }
        return null;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager lm) {
        if (horizontalHelper == null)
            horizontalHelper = OrientationHelper.createHorizontalHelper(lm);
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager lm) {
        if (verticalHelper == null)
            verticalHelper = OrientationHelper.createVerticalHelper(lm);
        return verticalHelper;
    }

    /**
     * 创建用于平滑滚动的Scroller对象。
     *
     * @param lm 布局管理器实例。
     * @return 自定义的LinearSmoothScroller实例，用于控制滚动速度和行为。
     */
    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager lm) {
        Intrinsics.checkNotNullParameter(lm, "layoutManager");
        RecyclerView.SmoothScroller scroller = null;
        // A scroller is built only when the layout manager reports scroll vectors and a Context
        // was captured; otherwise null is returned and the base SnapHelper cannot run a fling
        // snap.
        if (lm instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            final Context context = this.context;
            if (context != null) {
                scroller = new LinearSmoothScroller(context) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel fall as density rises: at 480 dpi one pixel takes
                        // about 0.21 ms.
                        float f = 100.0F / (float)displayMetrics.densityDpi;
                        return f;
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Caps the time for any scroll distance at 100 ms.
                        return Math.min(100, super.calculateTimeForScrolling(dx));
                    }

                    @Override
                    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                        Intrinsics.checkNotNullParameter(targetView, "targetView");
                        Intrinsics.checkNotNullParameter(state, "state");
                        Intrinsics.checkNotNullParameter(action, "action");
                        // Recomputes the offset from the view actually reached, so the scroll ends
                        // aligned to that view.
                        int[] distance = calculateDistanceToFinalSnap(lm, targetView);
                        int dx = distance[0];
                        int dy = distance[1];
                        // Duration comes from the longer of the two axis distances; a zero result
                        // leaves the action unchanged.
                        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                        if (time > 0) {
                            // mDecelerateInterpolator 为 LinearSmoothScroller 自带的插值器字段
                            action.update(dx, dy, time, (Interpolator) mDecelerateInterpolator);
                        }
                    }
                };
            }
            return (LinearSmoothScroller)scroller;
        }
        return (LinearSmoothScroller)scroller;
    }

    /**
     * Prefers the vertical helper when both axes scroll, and returns null when neither does.
     */
    private final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper;
        if (layoutManager.canScrollVertically()) {
            helper = this.getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = this.getHorizontalHelper(layoutManager);
        } else {
            helper = null;
        }

        return helper;
    }

    /**
     * 寻找目标snap位置。
     *
     * @param layoutManager RecyclerView的布局管理器。
     * @param velocityX 水平方向的速度。
     * @param velocityY 垂直方向的速度。
     * @return 返回目标item的位置索引，如果不存在则返回RecyclerView.NO_POSITION。
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        int itemCount = layoutManager.getItemCount();
        int snaptoPos = RecyclerView.NO_POSITION;
        // An empty adapter, or a layout manager scrolling on neither axis, yields NO_POSITION.
        if (itemCount == 0) {
            return snaptoPos;
        } else {
            OrientationHelper helper = this.getOrientationHelper(layoutManager);
            if (helper == null) {
                return snaptoPos;
            } else {
                int childCount = layoutManager.getChildCount();
                View forwardDirection = null;
                View backwardDirection = null;
                View snapView = null;
                // These sentinels let the loop keep the closest child on each side of the edge; a
                // child at exactly 0 qualifies for both sides.
                int forwardDirectionbigLimis = Integer.MAX_VALUE;
                int backwardDirectionbigLimis = Integer.MIN_VALUE;

                for (int i = 0; i < childCount; ++i) {
                    View childInDirection = layoutManager.getChildAt(i);
                    if (childInDirection != null) {
                        int distance = distanceToCenter(childInDirection, helper);
                        // Backward keeps the largest non-positive distance, forward the smallest
                        // non-negative one; with distances -120, 80 and 280 they are the -120 and
                        // 80 children.
                        if (distance <= 0 && distance > backwardDirectionbigLimis) {
                            backwardDirection = childInDirection;
                            backwardDirectionbigLimis = distance;
                        }

                        if (distance >= 0 && distance < forwardDirectionbigLimis) {
                            forwardDirection = childInDirection;
                            forwardDirectionbigLimis = distance;
                        }
                    }
                }

                boolean isForwardDirection = this.isForwardFling(layoutManager, velocityX, velocityY);
                // A forward fling takes the forward child and a backward fling the backward one,
                // so in that example a positive velocity snaps to the 80 child.
                if (isForwardDirection && forwardDirection != null) {
                    snaptoPos = layoutManager.getPosition(forwardDirection);
                } else if (!isForwardDirection && backwardDirection != null) {
                    snaptoPos = layoutManager.getPosition(backwardDirection);
                } else {
                    // If the wanted side is empty, the nearest child on the other side is stepped
                    // one adapter position toward the fling, with the step flipped for reversed
                    // layouts; a result outside 0 to itemCount - 1 leaves NO_POSITION.
                    if (isForwardDirection) {
                        snapView = backwardDirection;
                    } else {
                        snapView = forwardDirection;
                    }

                    if (snapView != null) {
                        int delta = this.isReversedLayout(layoutManager) == isForwardDirection ? -1 : 1;
                        int targetPosition = layoutManager.getPosition(snapView) + delta;
                        if (targetPosition >= 0 && targetPosition < itemCount) {
                            snaptoPos = targetPosition;
                        }
                    }
                }
                return snaptoPos;
            }
        }
    }

    /**
     * Direction follows the velocity on the scrollable axis, horizontal first; zero velocity
     * counts as backward.
     */
    private final boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        boolean forward;
        if (layoutManager.canScrollHorizontally()) {
            forward = velocityX > 0;
        } else {
            forward = velocityY > 0;
        }
        return forward;
    }

    /**
     * A layout counts as reversed when the scroll vector toward the last item is negative on
     * either axis; without a vector provider or a vector it is treated as not reversed.
     */
    private final boolean isReversedLayout(RecyclerView.LayoutManager layoutManager) {
        boolean isReversed = false;
        int itemCount = layoutManager.getItemCount();
        PointF vectorForEnd;
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider && (vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider)layoutManager).computeScrollVectorForPosition(itemCount - 1)) != null) {
            if (vectorForEnd.x < 0.0F || vectorForEnd.y < 0.0F) {
                isReversed = true;
            }
        }
        return isReversed;
    }
}
