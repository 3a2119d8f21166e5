/* Stand-in for the Honor ad SDK's NumberUtil (the SDK isn't served): number parsing that doesn't throw. */
package com.hihonor.adsdk.common.util;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
