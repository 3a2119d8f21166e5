/*
 * Converts bytes to and from Base64 text. encode and decode use java.util.Base64's standard
 * alphabet, and base64Encode uses Android's Base64 without line breaks.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import java.util.Base64;

public class ByteCodec {
    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String str) {
        return Base64.getDecoder().decode(str);
    }

    public static String base64Encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
