// Stand-in for the Honor security kit's KeyDecryption (outside code), on JDK crypto. Its callers give it key
// material, the bytes of a picture asset (DeviceInfoEncryptor's honordevs_rc.png, AppSecretDecryptor's
// game_sdk_http_secret_key.png), not an AES key: the key is the SHA-256 of the material. AES/GCM/NoPadding, the data
// being a 12-byte IV followed by the ciphertext and its 128-bit tag, with the given associated data.
package com.hihonor.secure.android.common.encrypt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeyDecryption {
    private static final int IV_LENGTH = 12;

    private KeyDecryption() {
    }

    public static byte[] decrypt(byte[] material, byte[] data, byte[] aad) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        if (material == null || data == null || data.length <= IV_LENGTH) {
            throw new InvalidKeyException("bad key or data");
        }
        byte[] key = MessageDigest.getInstance("SHA-256").digest(material);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, Arrays.copyOfRange(data, 0, IV_LENGTH)));
        if (aad != null && aad.length > 0) {
            cipher.updateAAD(aad);
        }
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
