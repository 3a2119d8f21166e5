/*
 * Keeps one process-wide Context in a static field: init or setAppContext stores it, and
 * getAppContext returns it or throws if nothing was stored, so init must run before any read.
 */
package com.hihonor.gamecenter.fallback.core;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * 应用上下文持有类
 */
public final class AppContextHolder {
    public static Context appContext;
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {}

    /**
     * 获取应用上下文
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        // Always throws when the context is read before init, naming the property "sAppContext";
        // the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("sAppContext");
        return null;
    }

    /**
     * 设置应用上下文
     */
    public final void setAppContext(Context context) {
        // A null argument is rejected, so this method cannot clear a stored context.
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        appContext = context;
    }

    /**
     * 初始化应用上下文
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setAppContext(context);
    }
}
