/*
 * Decrements an int, throwing NullPointerException when it is zero.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

public final class IntUtils {
    public static int decrement(int operand) {
        if (operand == 0) {
            throw null;
        }
        return operand - 1;
    }
}
