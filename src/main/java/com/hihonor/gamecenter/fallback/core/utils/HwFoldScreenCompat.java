/*
 * Queries foldable-screen state through a device framework class reached only by reflection, so
 * the code still links and runs on devices without that class. Each method first asks DeviceUtil
 * whether this is an Honor device. It then loads the class by name, looks up a public no-argument
 * method through ReflectionHelper and invokes it. Any throwable is logged and turned into a
 * neutral default.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.lang.reflect.Method;

// 兼容荣耀折叠屏设备的封装类。
public final class HwFoldScreenCompat {

    public static final HwFoldScreenCompat INSTANCE = new HwFoldScreenCompat();

    private HwFoldScreenCompat() {
    }

    // 调用折叠屏管理类的 getDisplayMode 方法，获取当前显示模式。
    public final int getDisplayMode() {
        // Returns the framework value when it is an Integer. Non-Honor devices, a non-Integer
        // result and any failure all give 0, so callers cannot tell mode 0 apart from
        // "unavailable".
        try {
            Object result;
            // 仅在满足设备条件时尝试反射调用。
            if (DeviceUtil.INSTANCE.isHonorDevice()) {
                // 通过反射加载 HwFoldScreenManagerEx 类和 getDisplayMode() 方法。
                Class<?> clazz = ReflectionHelper.loadClass("com.hihonor.android.fsm.HwFoldScreenManagerEx");
                Method method = ReflectionHelper.getMethod(clazz, "getDisplayMode");
                // The Class object is passed as the receiver; Method.invoke ignores the receiver
                // when the target method is static.
                result = method.invoke(clazz);
            } else {
                result = 0; // 不满足条件时返回默认值 0。
            }

            // The else branch sets 0, so it passes this check and returns 0 directly.
            if (result instanceof Integer) {
                // 如果调用成功，返回 int 值。
                return ((Number) result).intValue();
            }
        } catch (Throwable e) { // 捕获所有异常，防止非目标设备上的崩溃。
            // 记录获取失败的错误日志。
            SDKLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of getDisplayMode: " + e.getMessage());
        }

        return 0; // 默认或失败时返回 0。
    }

    // 调用折叠屏管理类的 isFoldable 方法，判断设备是否支持折叠。
    public final boolean isFoldable() {
        // Mirrors getDisplayMode: it returns true only when the reflective call yields Boolean
        // true. Non-Honor devices, other result types and exceptions give false.
        try {
            Object result;
            // 仅在满足设备条件时尝试反射调用。
            if (DeviceUtil.INSTANCE.isHonorDevice()) {
                // 通过反射加载 HwFoldScreenManagerEx 类和 isFoldable() 方法。
                Class<?> clazz = ReflectionHelper.loadClass("com.hihonor.android.fsm.HwFoldScreenManagerEx");
                Method method = ReflectionHelper.getMethod(clazz, "isFoldable");
                result = method.invoke(clazz);
            } else {
                result = false; // 不满足条件时默认为 false。
            }

            if (result instanceof Boolean) {
                // 如果调用成功，返回 Boolean 结果。
                return (Boolean) result;
            }
        } catch (Throwable e) { // 捕获所有异常。
            // 记录获取失败的错误日志。
            SDKLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of isFoldable: " + e.getMessage());
        }

        return false; // 默认或失败时返回 false。
    }

    // 调用折叠屏管理类的 isVerticalInwardFoldDevice 方法，判断是否为垂直内折设备。
    public final boolean isVerticalInwardFoldDevice() {
        // Unlike the two methods above there is no default branch; a non-Honor device or a
        // non-Boolean result falls through to false.
        try {
            // 仅在满足设备条件时尝试反射调用。
            if (DeviceUtil.INSTANCE.isHonorDevice()) {
                // 通过反射加载 HwFoldScreenManagerEx 类和 isVerticalInwardFoldDevice() 方法。
                Class<?> clazz = ReflectionHelper.loadClass("com.hihonor.android.fsm.HwFoldScreenManagerEx");
                Method method = ReflectionHelper.getMethod(clazz, "isVerticalInwardFoldDevice");
                Object result = method.invoke(clazz);

                if (result instanceof Boolean) {
                    // 如果调用成功，返回 Boolean 结果。
                    return (Boolean) result;
                }
            }
        } catch (Throwable e) { // 捕获所有异常。
            // 记录获取失败的错误日志。
            SDKLog.INSTANCE.e("CompatHwFoldScreenManagerEx", "Error of isVerticalInwardFoldDevice: " + e.getMessage());
        }

        return false; // 默认或失败时返回 false。
    }
}
