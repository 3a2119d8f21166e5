/*
 * AES-GCM helpers. encrypt lets the cipher pick a random IV and returns it with the ciphertext;
 * decrypt takes the IV, the key and Base64 ciphertext. Both return null on failure.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.util.Base64;

import com.hihonor.gamecenter.fallback.core.network.secure.EncryptedPayload;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmUtil {
    private static String TAG = AesGcmUtil.class.getSimpleName();

    public static EncryptedPayload encrypt(byte[] key, byte[] plainText) {
        EncryptedPayload cryptData = new EncryptedPayload();
        try {
            // AES-GCM加密
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is supplied, so the provider generates a fresh random one, which is read back
            // via getIV before doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // 自动生成随机IV
            cryptData.setKeyPart(cipher.getIV());
            // 执行加密操作
            byte[] cipherText = cipher.doFinal(plainText, 0, plainText.length);
            cryptData.setDataPart(cipherText);
        } catch (Exception e) {
            XhttpLog.logError("Exception happened when encrypt,check the key or message");
            // Any failure, such as a null or badly sized key or null plain text, yields null
            // rather than a partial payload.
            cryptData = null;
        }

        return cryptData;
    }

    public static byte[] decrypt(byte[] iv, byte[] key, byte[] cipherText) {
        byte[] buffer = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Uses a 128-bit authentication tag; decryption fails if the tag or IV does not match
            // the encrypting side.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            // 执行解密操作
            byte[] serverDataByte = Base64.decode(cipherText, Base64.DEFAULT);
            buffer = cipher.doFinal(serverDataByte, 0, serverDataByte.length);
        } catch (Exception e) {
            XhttpLog.logError("Exception happened when decrypt");
        } catch (OutOfMemoryError memError) {
            XhttpLog.logError("OutOfMemoryError happened when decrypt");
            System.gc();
        }

        return buffer;
    }
}
