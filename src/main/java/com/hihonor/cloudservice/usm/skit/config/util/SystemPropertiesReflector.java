/*
 * Looks up the hidden android.os.SystemProperties class by reflection once, when this class loads,
 * and keeps only get(String, String) in getStringMethod.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.util.Log;

import java.lang.reflect.Method;

public final class SystemPropertiesReflector {
    public static final Method getStringMethod;

    static {
        Method m22;
        // The other getMethod calls only confirm that those overloads exist. If any lookup fails,
        // getStringMethod stays null, so callers must check it before invoking.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            c.getMethod("get", String.class);
            m22 = c.getMethod("get", String.class, String.class);
            c.getMethod("getLong", String.class, Long.TYPE);
            c.getMethod("getBoolean", String.class, Boolean.TYPE);
            c.getMethod("getInt", String.class, Integer.TYPE);
            c.getMethod("set", String.class, String.class);
        } catch (Exception e) {
            Log.e("SYSTEM_PROPERTIES", "init SystemProperties Method error", e);
            m22 = null;
        }
        getStringMethod = m22;
    }
}
