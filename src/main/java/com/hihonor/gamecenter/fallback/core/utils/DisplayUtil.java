package com.hihonor.gamecenter.fallback.core.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.util.DisplayMetrics;

import com.hihonor.framework.common.SystemPropUtils;

import java.util.Locale;

// Keeps the SDK's dialogs at the default font scale, and reads display facts for the reports.
public final class DisplayUtil {

    private DisplayUtil() {
    }

    // Magic UI version of an HONOR device ("" elsewhere).
    public static String getROMOSVersion(String brand) {
        if (brand == null || !"HONOR".equals(brand.toUpperCase(Locale.ROOT))) {
            return "";
        }
        return SystemPropUtils.getProperty("get", "ro.build.version.magic", "android.os.SystemProperties", "");
    }

    public static String getRomOsVersion(String brand) {
        return getROMOSVersion(brand);
    }

    // "1" when the app runs in a cloned (parallel) user space.
    public static String isParallelSpace() {
        return Process.myUserHandle().hashCode() != 0 ? "1" : "0";
    }

    public static boolean isLargeScreen() {
        return DeviceUtil.isLargeScreen();
    }

    // Resets the font scale of the given resources to 1.
    public static Resources setDefaultFontDisplay(Resources resources) {
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = resources.getDisplayMetrics();
                metrics.scaledDensity = metrics.density;
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

    public static Configuration createOverrideConfig(Resources resources) {
        Configuration configuration = new Configuration();
        if (resources != null) {
            configuration.setTo(resources.getConfiguration());
        }
        configuration.fontScale = 1.0f;
        return configuration;
    }

    public static void updateDensity(Resources resources) {
        setDefaultFontDisplay(resources);
    }

    public static void updateDisplayMetrics(Resources resources) {
        setDefaultFontDisplay(resources);
    }

    public static void refreshDisplayMetrics(Resources resources) {
        setDefaultFontDisplay(resources);
    }

    public static void initResources(Resources resources) {
        setDefaultFontDisplay(resources);
    }

    public static void initDisplay(Resources resources) {
        setDefaultFontDisplay(resources);
    }

    public static void setResources(Resources resources) {
        setDefaultFontDisplay(resources);
    }
}
