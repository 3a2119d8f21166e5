// Stand-in for the Honor security kit's HMACSHA256 (outside code), on JDK crypto: hex HMAC-SHA256, "" on error.
package com.hihonor.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HMACSHA256 {
    private HMACSHA256() {
    }

    public static String hmacSHA256Encrypt(String content, byte[] key) {
        if (content == null || key == null || key.length == 0) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
