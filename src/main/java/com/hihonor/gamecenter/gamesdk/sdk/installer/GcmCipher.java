/*
 * Encrypts and decrypts strings with AES in GCM mode, packing the output as a 4-byte IV length,
 * the IV and the ciphertext with its tag, then encoding it all as Base64. The public encrypt and
 * decrypt both call the private helpers with the same fixed alias and the non-keystore path, so
 * their key is built from the alias bytes. The AndroidKeyStore path instead loads or generates a
 * stored key under the alias. Any failure is logged and turned into an empty string instead of
 * being thrown.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用GCM模式进行AES加密，使用原生的 java.security 库
 */
public final  class GcmCipher {
    public static final GcmCipher INSTANCE = new GcmCipher();

    private GcmCipher() { }


    /**
     * 获取或创建AES密钥
     */
    private SecretKey getOrCreateKey(String alias,
                                       boolean isAndroidKeyStore) throws IOException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        if (isAndroidKeyStore) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, here with no parameters, before its entries can
            // be read.
            keyStore.load(null);

            // 检查别名是否已存在，若存在则获取密钥，若不在则生成并返回
            Key existingKey = keyStore.getKey(alias, null);
            // An existing key is reused so that data encrypted earlier under the same alias can
            // still be decrypted; a newly generated key would not open it.
            if (existingKey != null) {
                return (SecretKey) existingKey;
            }
            // 生成 AES 类型的密钥【使用 GCM】
            KeyGenerator keyGenerator;
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key is limited to GCM without padding, matching the "AES/GCM/NoPadding"
            // transformation used by the helpers; the keystore refuses other modes for this key.
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build());
            return keyGenerator.generateKey();
        } else {
            // 直接使用 alias 的 UTF-8 字节作为密钥
            Charset charset = StandardCharsets.UTF_8;
            // The key length equals the alias's UTF-8 byte count; AES accepts only 16, 24 or 32
            // bytes, so any other length fails at cipher.init and the caller gets "".
            return new SecretKeySpec(((String) alias).getBytes(charset), KeyProperties.KEY_ALGORITHM_AES);
        }
    }



    /**
     * 使用GCM模式和指定密钥进行加密
     */
    public String encrypt(String data) {
        return encryptWithKey(data, "YOUR_AES_KEY_16B", false);
    }

    private String encryptWithKey(String data, String alias, boolean isAndroidKeyStore) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates a fresh one, which is read back on the next
            // line and stored with the output.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(alias, isAndroidKeyStore));

            byte[] iv = cipher.getIV();
            // The GCM tag is appended to the ciphertext; for example 5 plaintext bytes with a
            // 12-byte IV and a 16-byte tag give a buffer of 4 + 12 + 21 = 37 bytes.
            byte[] cipherText = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // 格式：IV长度(4字节) + IV + 密文
            ByteBuffer buffer = ByteBuffer.allocate(
                    Integer.BYTES + iv.length + cipherText.length);
            buffer.putInt(iv.length);
            buffer.put(iv);
            buffer.put(cipherText);

            // Base64.DEFAULT inserts line breaks into long output, and fromBase64 uses the same
            // flag, so it accepts them.
            return toBase64(buffer.array());
        } catch (Exception e) {
            SDKLog.INSTANCE.e("encrypt Exception: " + e.getMessage());
        }
        // Reached only after an exception; encrypting an empty string still yields the IV and tag,
        // so "" here always means failure.
        return "";
    }

    /**
     * 使用GCM模式和指定密钥进行解密
     */
    public String decrypt(String data) {
        return decryptWithKey(data, "YOUR_AES_KEY_16B", false);
    }

    private String decryptWithKey(String data, String alias, boolean isAndroidKeyStore) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = getOrCreateKey(alias, isAndroidKeyStore);
            ByteBuffer buffer = ByteBuffer.wrap(fromBase64(data));
            // Caps the IV length read from the 4-byte header so a corrupt header cannot allocate a
            // huge array; a length beyond the remaining bytes makes buffer.get throw, and a
            // negative one fails the array allocation, both caught below.
            int ivLength = kotlin.ranges.RangesKt.coerceAtMost(buffer.getInt(), 61858764);
            byte[] iv = new byte[ivLength];
            buffer.get(iv);
            byte[] cipherText = new byte[buffer.remaining()];
            buffer.get(cipherText);


            // The 128-bit tag length must match the tag written by encrypt, or authentication
            // fails in doFinal.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // doFinal checks the tag first, so altered data or a wrong key throws, is logged, and
            // "" is returned, the same result as decrypting an empty plaintext.
            byte[] plainTextBytes = cipher.doFinal(cipherText);
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            SDKLog.INSTANCE.e("decrypt Exception: " + e.getMessage());
        }
        return "";
    }


    private String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
    private byte[] fromBase64(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

}
