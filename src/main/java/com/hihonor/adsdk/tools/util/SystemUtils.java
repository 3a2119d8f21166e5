package com.hihonor.adsdk.tools.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 设备与系统（ROM）信息
 */
public final class SystemUtils {
    private static final String PROP_MAGIC_VERSION = "ro.build.version.magic";
    private static final String ROM_MAGIC = "MagicOS";

    private SystemUtils() {
    }

    public static String getDeviceIdentifier() {
        return Build.DEVICE;
    }

    public static String getRomVersion() {
        String magicVersion = getProperty(PROP_MAGIC_VERSION);
        return TextUtils.isEmpty(magicVersion) ? Build.DISPLAY : magicVersion;
    }

    public static String getRomName() {
        return TextUtils.isEmpty(getProperty(PROP_MAGIC_VERSION)) ? Build.MANUFACTURER : ROM_MAGIC;
    }

    private static String getProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
