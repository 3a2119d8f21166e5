// Stand-in for the Honor framework's SystemPropUtils (outside code): reads a system property by reflection
// on the named class, returning the default when the class, method or value is missing.
package com.hihonor.framework.common;

import java.lang.reflect.Method;

public final class SystemPropUtils {
    private SystemPropUtils() {
    }

    public static String getProperty(String methodName, String key, String className, String defaultValue) {
        try {
            Method method = Class.forName(className).getMethod(methodName, String.class, String.class);
            Object value = method.invoke(null, key, defaultValue);
            return value instanceof String && !((String) value).isEmpty() ? (String) value : defaultValue;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
