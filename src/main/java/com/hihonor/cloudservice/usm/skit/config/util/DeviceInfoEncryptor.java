/*
 * Turns a device-info JSON string into an encrypted envelope. The plaintext is MD5-hashed to hex,
 * that hash is HMAC-SHA256 signed with randomKey plus a fixed suffix, and the first 16 MAC bytes
 * become an AES-128 key. The payload is gzip-compressed, encrypted with AES-GCM under a fresh
 * 12-byte IV, prefixed with the IV and Base64-encoded into a small JSON wrapper. randomKey is
 * loaded once from two bundled assets through KeyDecryption and cached in a public static field,
 * and any failure makes the result "".
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.hihonor.secure.android.common.encrypt.KeyDecryption;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 处理DeviceInfo负载的加密封装。
 */
public final class DeviceInfoEncryptor {
    /**
     * Loaded on the first call that finds it empty; assigning it from outside replaces the key
     * used for every later payload.
     */
    public static String randomKey;

    /**
     * 加密 deviceInfo 负载
     *
     * @param context     上下文，用于资源操作
     * @param deviceInfo  待加密的 deviceInfo
     * @return 加密后的 deviceInfo 字符串，失败时返回空串
     */
    public static String encryptDeviceInfo(Context context, String deviceInfo) {
        // Null or empty input returns "" without loading the key.
        if (TextUtils.isEmpty(deviceInfo)) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(randomKey)) {
                Log.i("", "get sToolKeyRandomKey");
                // Any exception from loading reaches the outer catch and returns "", and the field
                // stays empty, so the next call tries again.
                randomKey = loadRandomKey(context);
            }
            // Add randomKey and fixed key
            String hmacKey = randomKey + "@HONORRISK@" + "com.hihonor.cloudservice.usm.skit.riskinfocollect";
            // Hash the payload, then derive the key with HmacSHA256
            String hashData = md5Hex(deviceInfo);
            // Keyed on the combined key text and applied to the MD5 hex string, not to the raw
            // payload.
            byte[] hmacRstKey = hmacSha256(hashData, hmacKey.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[12];

            try {
                SecureRandom random;
                try {
                    // Prefers NativePRNGNonBlocking, then the strong instance on API 26 and up,
                    // otherwise a default SecureRandom.
                    random = SecureRandom.getInstance("NativePRNGNonBlocking");
                } catch (NoSuchAlgorithmException ignored) {
                    random = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? SecureRandom.getInstanceStrong() : new SecureRandom();
                }
                random.nextBytes(iv);
            } catch (NoSuchAlgorithmException ignored) {
                Log.i("", "random found exception ");
            }
            // A normal HMAC-SHA256 result is 32 bytes; a null from hmacSha256 fails on this check
            // and lands in the outer catch.
            if (hmacRstKey.length < 16) {
                Log.i("", "macRstKey length less than 16 ");
                return "";
            }
            byte[] aesKey = new byte[16];
            System.arraycopy(hmacRstKey, 0, aesKey, 0, 16);
            byte[] compressBytes = GzipCompressor.compress(deviceInfo);

            // The provider is named explicitly; if it is missing, the NoSuchProviderException also
            // leads to "".
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding", "AndroidOpenSSL");
            // A 128-bit tag is appended to the ciphertext by doFinal.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), spec);
            byte[] cipherBytes = cipher.doFinal(compressBytes);
            // Layout is IV (12) then ciphertext then tag (16): 100 compressed bytes give 128 bytes
            // in total.
            byte[] finalCipherBytes = Arrays.copyOf(iv, iv.length + cipherBytes.length);
            System.arraycopy(cipherBytes, 0, finalCipherBytes, iv.length, cipherBytes.length);

            // Base64.DEFAULT inserts line breaks, which are stripped when the value is stored
            // below.
            String base64Str = Base64.encodeToString(finalCipherBytes, Base64.DEFAULT);

            if (TextUtils.isEmpty(base64Str)) {
                Log.i("", "base64 is empty ");
                return "";
            }
            JSONObject deviceInfoJsonObject = new JSONObject();
            deviceInfoJsonObject.put("protocol", "001");
            deviceInfoJsonObject.put("deviceInfoHash", hashData);
            deviceInfoJsonObject.put("deviceInfo", base64Str.replace("\n", ""));
            // Removes every backslash from the JSON text, such as the escaped slash that org.json
            // writes for "/" inside Base64, so the receiver sees plain slashes.
            return deviceInfoJsonObject.toString().replaceAll("\\\\", "");
        } catch (Exception e) {
            Log.i("", "getDeviceInfo exception " + e.getMessage());
        }
        return "";
    }

    public static String loadRandomKey(Context context)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Both assets are read with their failures logged rather than thrown, so a missing file
        // reaches KeyDecryption as null or empty data.
        byte[] imageByte = getImageByte(context);
        String keyString = getTxtContent(context);
        byte[] result = KeyDecryption.decrypt(imageByte, hexStringToBytes(keyString),
                "".getBytes(StandardCharsets.UTF_8));
        // The decrypted bytes are read as UTF-8 Base64 text, decoded, and the result read as UTF-8
        // again.
        return new String(Base64.decode(new String(result, StandardCharsets.UTF_8), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static byte[] getImageByte(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] resultBytes;
        try {
            // Copies the whole asset in 8 KB chunks; an IOException returns null instead of
            // throwing.
            inputStream = context.getResources().getAssets().open("honordevs_rc.png");
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int readCount = -1;
            while ((readCount = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, readCount);
            }
            resultBytes = byteArrayOutputStream.toByteArray();
        } catch (IOException iOException) {
            resultBytes = null;
            Log.i("", "get ImageByte IOException " + iOException.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException iOException) {
                    Log.i("", "getImageByte InputStream IOException  " + iOException.getMessage());
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException iOException) {
                    Log.i("", "getImageByte ByteArrayOutputStream IOException " + iOException.getMessage());
                }
            }
        }
        return resultBytes;
    }

    private static String getTxtContent(Context context) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String content = null;
        try {
            // Lines are joined without separators, so hex text split over several lines becomes
            // one string; on IOException the result is null.
            inputStream = context.getResources().getAssets().open("honordevs_rc.txt");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            // Both streams are closed again in finally, which is harmless because a repeated close
            // has no effect.
            bufferedReader.close();
            content = stringBuilder.toString();
        } catch (IOException iOException) {
            Log.i("", "getTxtContent IOException " + iOException.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException iOException) {
                    Log.i("", "getTxtContent InputStream IOException  " + iOException.getMessage());
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException) {
                    Log.i("", "getTxtContent BufferedReader IOException " + iOException.getMessage());
                }
            }
        }
        return content;
    }

    /**
     * 将十六进制字符串转换为字节数组，出错时返回已转换的部分
     */
    private static byte[] hexStringToBytes(String hexString) {
        // Reads pairs of hex digits: "0aFf" gives {0x0A, 0xFF}. An odd trailing digit is ignored,
        // and after a bad digit the remaining bytes stay 0.
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        String upperHex = hexString.toUpperCase(Locale.ENGLISH);
        int length = upperHex.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] hexBytes = upperHex.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // The high digit is shifted into the upper nibble, and XOR with the low digit
                // fills the lower nibble.
                byte high = (byte) (Byte.decode("0x" + new String(new byte[]{hexBytes[index]}, "UTF-8")) << 4);
                byte low = Byte.decode("0x" + new String(new byte[]{hexBytes[index + 1]}, "UTF-8"));
                result[i] = (byte) (high ^ low);
            }
        } catch (NumberFormatException | UnsupportedEncodingException e) {
            Log.e("HexUtil", "hex string 2 byte UnsupportedEncodingException or NumberFormatException : "
                    + e.getMessage());
        } catch (Exception e) {
            Log.e("HexUtil", "byte array 2 hex string exception : " + e.getMessage());
        }
        return result;
    }

    /**
     * 返回字符串摘要的十六进制形式
     */
    public static String md5Hex(final String orgStr) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(
                    orgStr.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            Log.i("", "getMD5Str NoSuchAlgorithmException" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.i("", "getMD5Str UnsupportedEncodingException" + e.getMessage());
        }
        // BigInteger drops leading zeros, so a digest starting with byte 0x0a yields hex starting
        // "a", and the string can be shorter than 32 characters.
        String md5Code = new BigInteger(1, secretBytes).toString(16);
        return md5Code;
    }

    /**
     * Returns the 32-byte MAC of the UTF-8 data, or null when anything throws.
     */
    public static byte[] hmacSha256(String data, byte[] key) {
        byte[] rstRawHmac = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
            mac.init(secretKey);
            rstRawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            Log.i("", "" + ex.getMessage());
        }
        return rstRawHmac;
    }
}
