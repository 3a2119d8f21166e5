package com.hihonor.gamecenter.fallback.core.dialog.layout;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.androidx.recyclerview.widget.RecyclerView;
import com.hihonor.gamecenter.gcjointsdk.androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.hihonor.gamecenter.gcjointsdk.androidx.recyclerview.widget.s_c_gcgc95;

import sgcgc2.s49gmc.ArraysKt;
import sgcgc2.sgc2.shngc.Intrinsics;

public final class RecyclerViewUtils {
    public static final RecyclerViewUtils INSTANCE = new RecyclerViewUtils();
    private RecyclerViewUtils() {
    }

    /**
     * Returns the adapter positions from the first to the last visible item,
     * starting one later when skipFirst is set, or null when they cannot be determined.
     */
    public final int[] getVisibleItems(RecyclerView recyclerView, boolean skipFirst) {
        Intrinsics.b(recyclerView, "recyclerView");
        int firstPosition;
        int lastPosition;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            firstPosition = ((StaggeredGridLayoutManager) layoutManager).a((int[]) null)[0];
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).b((int[]) null);
            Intrinsics.a(lastPositions, "lastPositionList");
            lastPosition = lastPositions[ArraysKt.a(lastPositions)];
        } else if (layoutManager instanceof s_c_gcgc95) {
            firstPosition = ((s_c_gcgc95) layoutManager).k();
            lastPosition = ((s_c_gcgc95) layoutManager).l();
        } else {
            lastPosition = -1;
            firstPosition = -1;
        }
        if (firstPosition <= -1) {
            SDKLog logger = SDKLog.INSTANCE;
            logger.e("RecyclerViewUtils", "getVisibleItem: firstItemPosition <= -1");
            firstPosition = 0;
        }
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
