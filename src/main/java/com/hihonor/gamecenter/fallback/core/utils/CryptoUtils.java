package com.hihonor.gamecenter.fallback.core.utils;

import android.util.Base64;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Encrypts what goes to the server with its RSA public key (the real-name ID number, RealNameController). */
public final class CryptoUtils {
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    private CryptoUtils() {
    }

    /**
     * @param data the plain text
     * @param publicKey the server's public key, X.509 encoded, Base64
     * @return the cipher text, Base64 without line breaks; "" when the key is unusable
     */
    public static String encrypt(String data, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            SDKLog.INSTANCE.e("CryptoUtils", "encrypt failed: " + e.getMessage());
            return "";
        }
    }
}
