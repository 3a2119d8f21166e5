// Stand-in for Bangcle's white-box AES library com.wbsk.CryptoTool (outside native code, not here): plain AES-128
// in CBC mode with PKCS#5 padding on the JDK. The key string stands for the white-box table; its SHA-256 gives the
// AES key, so the encrypt and decrypt keys of a config must be the same string here.
package com.wbsk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoTool {
    private CryptoTool() {
    }

    public static byte[] laesEncryptByteArr(byte[] data, String key, byte[] iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] laesDecryptByteArr(byte[] data, String key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, String key, byte[] iv) {
        if (key == null || key.isEmpty() || iv == null) {
            throw new IllegalStateException("no white-box key");
        }
        try {
            byte[] aesKey = Arrays.copyOf(
                    MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
