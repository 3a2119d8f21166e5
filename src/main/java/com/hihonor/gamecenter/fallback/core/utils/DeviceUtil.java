package com.hihonor.gamecenter.fallback.core.utils;

import android.content.res.Configuration;
import android.os.Build;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

import java.util.Locale;

// Device form factor queries (tablet, foldable, large screen). Callers reach it statically and through INSTANCE.
public final class DeviceUtil {

    public static final DeviceUtil INSTANCE = new DeviceUtil();

    // HwFoldScreenManagerEx display mode of an unfolded screen
    private static final int DISPLAY_MODE_FULL = 1;

    private static volatile boolean initialized;
    private static boolean foldDevice;

    private DeviceUtil() {
    }

    public static boolean isHonorDevice() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toUpperCase(Locale.ROOT);
        return "HONOR".equals(manufacturer) || "HONOR".equals(brand);
    }

    // Whether isFoldDevice has probed the device yet.
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isFoldDevice() {
        if (!initialized) {
            foldDevice = HwFoldScreenCompat.INSTANCE.isFoldable();
            initialized = true;
        }
        return foldDevice;
    }

    public static boolean isScreenExpanded() {
        return HwFoldScreenCompat.INSTANCE.getDisplayMode() == DISPLAY_MODE_FULL;
    }

    public static boolean isTablet() {
        Configuration configuration = AppContextHolder.INSTANCE.getAppContext().getResources().getConfiguration();
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad() {
        return isTablet();
    }

    // A tablet, or a foldable opened to its full screen.
    public static boolean isLargeScreen() {
        return isTablet() || (isFoldDevice() && isScreenExpanded());
    }

    public static String getOaid() {
        return DeviceInfo2.INSTANCE.getOaid();
    }
}
