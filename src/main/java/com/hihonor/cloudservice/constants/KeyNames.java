/*
 * Holds two fixed key names and hands out copies of them.
 */
package com.hihonor.cloudservice.constants;

public class KeyNames {
    private static final String[] KEYS = {"curName", "bindFingetUserId"};

    public static final String[] copyKeys() {
        String[] strArr = KEYS;
        String[] strArr2 = new String[strArr.length];
        // Each call returns a fresh copy, so callers cannot alter the shared array.
        System.arraycopy(strArr, 0, strArr2, 0, strArr.length);
        return strArr2;
    }
}
