/*
 * Builds the array of consecutive adapter positions currently visible in a RecyclerView. It reads
 * the first and last positions from a staggered-grid or linear layout manager, and treats any
 * other manager as showing nothing. Ranges it cannot use are logged and yield null instead of an
 * array.
 */
package com.hihonor.gamecenter.fallback.core.dialog.layout;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewUtils {
    public static final RecyclerViewUtils INSTANCE = new RecyclerViewUtils();
    private RecyclerViewUtils() {
    }

    /**
     * Returns the adapter positions from the first to the last visible item,
     * starting one later when skipFirst is set, or null when they cannot be determined.
     */
    public final int[] getVisibleItems(RecyclerView recyclerView, boolean skipFirst) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int firstPosition;
        int lastPosition;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid, the first position comes from the first span's entry and the
            // last position from the final span's entry of the per-span arrays.
            firstPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions((int[]) null)[0];
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
            Intrinsics.checkNotNullExpressionValue(lastPositions, "lastPositionList");
            lastPosition = lastPositions[ArraysKt.getLastIndex(lastPositions)];
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastPosition = -1;
            firstPosition = -1;
        }
        // A negative first position, such as RecyclerView's -1 when nothing is visible, is clamped
        // to 0 so that a range can still start at the top.
        if (firstPosition <= -1) {
            SDKLog logger = SDKLog.INSTANCE;
            logger.e("RecyclerViewUtils", "getVisibleItem: firstItemPosition <= -1");
            firstPosition = 0;
        }
        // When the last position is 0 or below, only the case first 0 and last 0 returns {0}, and
        // skipFirst is not applied there; every other case here returns null.
        if (lastPosition <= 0) {
            if (firstPosition != 0 || lastPosition != 0) {
                return null;
            }
            return new int[]{0};
        } else if (firstPosition > lastPosition) {
            SDKLog logger = SDKLog.INSTANCE;
            logger.e("RecyclerViewUtils", "getVisibleItem: firstItemPosition > lastItemPosition, return");
            return null;
        } else {
            // With skipFirst set, first 2 and last 5 give {3, 4, 5}. When first equals last, the
            // length works out to zero and the array is empty.
            if (skipFirst) {
                firstPosition++;
            }
            int[] positions = new int[((lastPosition - firstPosition) + 1)];
            int length = positions.length;
            for (int index = 0; index < length; index++) {
                positions[index] = firstPosition;
                firstPosition++;
            }
            return positions;
        }
    }
}
