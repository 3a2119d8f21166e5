/*
 * Encrypts and decrypts byte arrays with an AES-GCM key held in the Android Keystore under the
 * instance's alias, generating the key when no usable one is stored. One cached instance exists
 * per alias and is shared through a static map. encrypt prefixes the ciphertext with its IV so
 * that decrypt, using the same alias's key, can recover it. Keystore and cipher checked exceptions
 * are turned into a null result.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeyStoreCipher {
    private String alias;
    /**
     * Maps each alias to its single instance. getInstance re-checks under the class lock, so
     * concurrent first calls for the same alias create only one object.
     */
    private static ConcurrentHashMap<String, KeyStoreCipher> instances = new ConcurrentHashMap<>();

    public static KeyStoreCipher getInstance() {
        return getInstance("appAlis");
    }

    public static KeyStoreCipher getInstance(String name) {
        if (!instances.containsKey(name)) {
            synchronized (KeyStoreCipher.class) {
                if (!instances.containsKey(name)) {
                    KeyStoreCipher cipher = new KeyStoreCipher(name);
                    instances.put(name, cipher);
                }
            }
        }
        return instances.get(name);
    }

    private KeyStoreCipher(String alias){
        this.alias = alias;
    }

    private SecretKey getOrCreateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded before entries can be read; passing null
            // supplies no stream or password.
            keyStore.load(null);
            SecretKey key;
            KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keyStore.getEntry(this.alias, null);
            // A key is generated only when no usable entry exists. Data encrypted under an earlier
            // key cannot be decrypted with a regenerated one.
            if (entry == null || entry.getSecretKey() == null || entry.getSecretKey().isDestroyed()) {
                XhttpLog.printError("getKeyFromKeystore", "re gen key..");
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // The key is limited to GCM mode without padding, which is why both encrypt and
                // decrypt request AES/GCM/NoPadding.
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(this.alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build();
                keyGenerator.init(keySpec);
                key = keyGenerator.generateKey();
            } else {
                key = entry.getSecretKey();
            }
            return key;
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
                | UnrecoverableEntryException | InvalidAlgorithmParameterException | NoSuchProviderException exception) {
            // Callers treat a null key as failure and return null themselves.
            return null;
        }
    }

    // Output layout: 4-byte IV length, IV, ciphertext.
    public byte[] encrypt(byte[] data) {
        try {
            SecretKey key = getOrCreateKey();
            if (key != null) {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // No IV is supplied, so the cipher creates one. It must be read back with getIV
                // and stored alongside the output.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] iv = cipher.getIV();
                byte[] encryptData = cipher.doFinal(data);
                if (iv == null || encryptData == null) {
                    return null;
                }
                // Example: a 12-byte IV and 20 bytes of ciphertext with tag give 36 bytes, with
                // the length header at 0–3, the IV at 4–15 and the ciphertext at 16–35.
                byte[] result = new byte[encryptData.length + iv.length + 4];
                // decrypt reads this header back with ByteConvert.bytesToInt, so the two
                // conversions must agree on byte order.
                byte[] ivLengthBytes = ByteConvert.intToBytes(iv.length, 4);
                System.arraycopy(ivLengthBytes, 0, result, 0, 4);
                System.arraycopy(iv, 0, result, 4, iv.length);
                System.arraycopy(encryptData, 0,
                        result, iv.length + 4, encryptData.length);
                return result;
            }
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException ignored) {
            //Ignored
        }
        return null;
    }

    public byte[] decrypt(byte[] encryptData) {
        try {
            byte[] ivLengthBytes = new byte[4];
            // Input shorter than 4 bytes, or a header longer than the remaining bytes, raises an
            // unchecked array exception that these catches do not handle.
            System.arraycopy(encryptData, 0, ivLengthBytes, 0, 4);
            int ivLen = ByteConvert.bytesToInt(ivLengthBytes);
            byte[] iv = new byte[ivLen];
            System.arraycopy(encryptData, 4, iv, 0, ivLen);
            byte[] data = new byte[encryptData.length - 4 - ivLen];
            System.arraycopy(encryptData, ivLen + 4, data, 0,
                    encryptData.length - 4 - ivLen);
            SecretKey key = getOrCreateKey();
            if (key != null) {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The 128-bit tag length matches what encrypt produces. A tampered or mismatched
                // input fails the tag check with a BadPaddingException subtype, which yields null.
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
                return cipher.doFinal(data);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException ignored) {
            //Ignored
        }
        return null;
    }

}
