/*
 * Reports whether the current configuration lays out text right to left, reading the layout
 * direction from the given context or, when none is given, from the application context held by
 * AppContextHolder.
 */
package com.hihonor.gamecenter.fallback.core.dialog.layout;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutDirectionUtils {
    public static final LayoutDirectionUtils INSTANCE = new LayoutDirectionUtils();
    private LayoutDirectionUtils() {
    }

    public final boolean isRtl() {
        return isRtl(AppContextHolder.INSTANCE.getAppContext());
    }

    /** Falls back to the application context when none is given. */
    public final boolean isRtl(Context context) {
        if (context == null) {
            context = AppContextHolder.INSTANCE.getAppContext();
        }
        Intrinsics.checkNotNull((Object) context);
        // A layout direction of 1 is Android's right-to-left value, so any other value, including
        // left to right, yields false.
        return 1 == context.getResources().getConfiguration().getLayoutDirection();
    }
}
