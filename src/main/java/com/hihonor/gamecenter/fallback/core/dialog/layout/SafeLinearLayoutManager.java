package com.hihonor.gamecenter.fallback.core.dialog.layout;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.androidx.recyclerview.widget.LinearLayoutManager;
import com.hihonor.gamecenter.gcjointsdk.androidx.recyclerview.widget.RecyclerView;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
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
        Result.Companion companion = Result.Companion;
        Object result;
        try {
            SafeLinearLayoutManager self = SafeLinearLayoutManager.this;
            super.onLayoutChildren(recycler, state);
            result = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Object value = result;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(value);
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("onLayoutChildren onFailure:", exceptionOrNull));
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        Result.Companion companion = Result.Companion;
        Object result;
        try {

            SafeLinearLayoutManager self = SafeLinearLayoutManager.this;
            result = Result.constructor_impl(super.scrollVerticallyBy(dy, recycler, state));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Object value = result;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(value);
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("scrollVerticallyBy onFailure:", exceptionOrNull));
            return 0;
        }
        return ((Number) value).intValue();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        Result.Companion companion = Result.Companion;
        Object result;
        try {
            SafeLinearLayoutManager self = SafeLinearLayoutManager.this;
            result = Result.constructor_impl(super.scrollHorizontallyBy(dx, recycler, state));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        Object value = result;
        Throwable exceptionOrNull = Result.exceptionOrNull_impl(value);
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e(Intrinsics.stringPlus("scrollHorizontallyBy onFailure:", exceptionOrNull));
            return 0;
        }
        return ((Number) value).intValue();
    }
}
