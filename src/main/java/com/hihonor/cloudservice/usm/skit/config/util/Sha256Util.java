/*
 * Hashes a string's UTF-8 bytes with SHA-256 and renders the digest as lowercase hex, returning ""
 * for null or empty input or when the algorithm is unavailable.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Util {

    public static String sha256Hex(String content) {
        if (TextUtils.isEmpty(content)) {
            Log.i("ric", "content or algorithm is null.");
            return "";
        }

        MessageDigest messageDigest;
        String encode = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(content.getBytes(StandardCharsets.UTF_8));
            byte[] digest = messageDigest.digest();
            if (digest != null && digest.length != 0) {
                String temp;
                StringBuilder hexString = new StringBuilder();

                for (int i = 0; i < digest.length; i++) {
                    // Masking with 0xFF turns a signed byte into 0..255: byte -1 becomes 255 and
                    // gives "ff", while byte 10 gives "a", padded to "0a" below, so the 32-byte
                    // digest yields 64 characters.
                    temp = Integer.toHexString(0xFF & digest[i]);
                    if (temp.length() == 1) {
                        hexString.append('0');
                    }
                    hexString.append(temp);

                }
                encode = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            Log.i("ric", "Error in generate SHA NoSuchAlgorithmException");
        }
        return encode;
    }

}
