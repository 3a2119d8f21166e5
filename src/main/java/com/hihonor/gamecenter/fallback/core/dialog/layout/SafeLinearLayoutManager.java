/*
 * LinearLayoutManager whose layout and scroll passes catch any Throwable and log it rather than
 * letting it propagate, so callers get a normal return instead of an exception.
 */
package com.hihonor.gamecenter.fallback.core.dialog.layout;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 增强版的 LinearLayoutManager，能安全地处理可能导致布局异常的情况。
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                 RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // A thrown error is logged and the layout call returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable th) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("onLayoutChildren onFailure:", th));
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // On failure it reports 0 pixels scrolled, so the RecyclerView sees no movement for that
        // scroll.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Throwable th) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("scrollVerticallyBy onFailure:", th));
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // Same rule horizontally: a thrown error becomes a log line and a scroll distance of 0.
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Throwable th) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("scrollHorizontallyBy onFailure:", th));
            return 0;
        }
    }
}
