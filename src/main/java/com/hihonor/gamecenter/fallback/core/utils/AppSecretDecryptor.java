/*
 * Decrypts a hex-encoded secret with a key read from an app asset and returns it as text. Every
 * failure, whether a null context, empty data, or any exception from key reading, hex decoding or
 * decryption, is logged and yields an empty string.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class AppSecretDecryptor {
    public static String decrypt(Context context, String assetName, String data) {
        if (context == null) {
            Log.e("SkitAppUtil", "decrypt: context is null");
            return "";
        }
        if (TextUtils.isEmpty(data)) {
            Log.e("SkitAppUtil", "decrypt: data is empty");
            return "";
        }
        try {
            // 解密步骤：
            // 1. 使用 AssetKeyReader.readKey 读取密钥。
            // 2. 使用 HexUtils.decodeHex 将输入的十六进制字符串（加密数据）解码为字节数组。
            // 3. 调用安全库进行解密，第三个参数为固定包名字符串的字节。
            // 4. 将解密后的字节数组转换为字符串返回。
            byte[] decrypted = com.hihonor.secure.android.common.encrypt.KeyDecryption.decrypt(
                    AssetKeyReader.readKey(context, assetName), HexUtils.decodeHex(data),
                    "com.hihonor.gamecenter.gcjointsdk".getBytes());
            // The decrypted bytes become text in the platform default charset; callers get ""
            // instead of an exception when anything fails.
            return new String(decrypted);
        } catch (Exception e) {
            Log.e("SkitAppUtil", "decrypt: " + e.getMessage());
            return "";
        }
    }
}
