/*
 * Holds device identity values in static fields shared by every caller of the INSTANCE singleton.
 * The Build-backed getters read their Build constant on first use and keep it. OAID and UDID are
 * plain holders that start as empty strings, are filled only through their setters, and those
 * setters reject null.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

// 设备的静态信息单例对象，用于获取和存储设备的品牌、型号、版本等信息。
public final class DeviceInfo2 {

    // 单例实例
    public static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    /**
     * Caches for the getters below; each starts null, and a null or empty cached value makes the
     * next call read Build again.
     */
    private static String brand;
    private static String model;
    private static String release;
    private static String manufacturer;
    private static String display;

    // 存储 OAID（广告标识）
    private static String oaid = "";
    // 存储 UDID
    private static String udid = "";

    private DeviceInfo2() {
    }

    // 获取 OAID
    public final String getOaid() {
        return oaid;
    }

    // 设置 OAID
    public final void setOaid(String value) {
        // Throws on null, so the stored OAID is never null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        oaid = value;
    }

    // 获取 UDID
    public final String getUdid() {
        return udid;
    }

    // 设置 UDID
    public final void setUdid(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        udid = value;
    }

    // 获取设备品牌（具有缓存逻辑）
    public final String getBrand() {
        // 检查缓存是否为 null 或空字符串
        String cached = brand;
        // Example: if Build.BRAND is empty, nothing useful is cached and every call repeats the
        // read; a non-empty value is read once and then returned as is.
        if (cached == null || cached.length() == 0) {
            // 尝试从 Build 类获取品牌信息并缓存，失败时返回空字符串
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {
                // A failed read returns "" and leaves the cache untouched, so a later call tries
                // again.
                return "";
            }
        }

        return brand;
    }

    // 获取设备型号（具有缓存逻辑）
    public final String getModel() {
        // 检查缓存是否为 null 或空字符串
        String cached = model;
        if (cached == null || cached.length() == 0) {
            // 尝试从 Build 类获取型号信息并缓存，失败时返回空字符串
            try {
                model = Build.MODEL;
            } catch (Throwable e) {
                return "";
            }
        }

        return model;
    }

    // 获取 Android 版本号（Release）（具有缓存逻辑）
    public final String getVersionRelease() {
        // 检查缓存是否为 null 或空字符串
        String cached = release;
        // Same cache-or-read pattern as getBrand, applied to Build.VERSION.RELEASE.
        if (cached == null || cached.length() == 0) {
            // 尝试从 Build.VERSION 类获取版本信息并缓存，失败时返回空字符串
            try {
                release = Build.VERSION.RELEASE;
            } catch (Throwable e) {
                return "";
            }
        }

        return release;
    }

    // 获取制造商（Manufacturer）（具有缓存逻辑）
    public final String getManufacturer() {
        // 检查缓存是否为 null 或空字符串
        String cached = manufacturer;
        if (cached == null || cached.length() == 0) {
            // 尝试从 Build 类获取制造商信息并缓存，失败时返回空字符串
            try {
                manufacturer = Build.MANUFACTURER;
            } catch (Throwable e) {
                return "";
            }
        }

        return manufacturer;
    }

    // 获取显示版本号（Display）（具有缓存逻辑）
    public final String getDisplay() {
        // 检查缓存是否为 null 或空字符串
        String cached = display;
        if (cached == null || cached.length() == 0) {
            // 尝试从 Build 类获取显示版本信息并缓存，失败时返回空字符串
            try {
                display = Build.DISPLAY;
            } catch (Throwable e) {
                return "";
            }
        }

        return display;
    }
}
