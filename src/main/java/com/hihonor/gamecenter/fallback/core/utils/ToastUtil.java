package com.hihonor.gamecenter.fallback.core.utils;

import android.widget.Toast;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

// 轻量消息类工具类的单例对象，用于安全地显示 Toast 提示。
public final class ToastUtil {

    public static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    // 根据字符串资源的 ID 显示 Toast。
    public final void showToastResource(int resourceId) {
        // 检查获取到的字符串资源是否非空。
        String message = AppContextHolder.INSTANCE.getAppContext().getResources().getString(resourceId);
        // A missing resource id throws from getString on the caller's thread, before anything is
        // posted.
        if (message != null) {
            // 如果字符串非空，调用 showToast 方法显示内容。
            this.showToast(message);
        }
    }

    // 在主线程上显示 Toast。
    public final void showToast(String text) {
        // Can be called from any thread, because the Toast is created on the main thread. Null
        // text throws here, on the caller's thread.
        Intrinsics.checkNotNullParameter(text, "text");
        // 使用 ThreadUtils 确保在主线程上执行 UI 操作。
        ThreadUtils.runOnMainThread(() -> showToastNow(text));
    }

    // 实际显示 Toast 的私有方法，使用上下文和文本。
    private static void showToastNow(String text) {
        // Uses the application context, so the Toast holds no Activity.
        Intrinsics.checkNotNullParameter(text, "$text");
        // 使用 AppContextHolder 提供的应用上下文创建并显示 Toast，持续时间为短。
        Toast.makeText(AppContextHolder.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
