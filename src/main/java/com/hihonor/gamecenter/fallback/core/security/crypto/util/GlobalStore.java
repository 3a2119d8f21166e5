/*
 * Process-wide store over one SpHelper. After init it hands out the preferences, a persistent
 * random UUID, and secrets that are encrypted with KeyStoreCipher and Base64-encoded before
 * saving. Before init, every method returns null or does nothing.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Base64;

import java.util.UUID;

public class GlobalStore {
    private static SpHelper sp = null;
    private static Context appContext;
    private static volatile boolean initialized = false;
    private static volatile String uuid = null;

    /**
     * Only the first call takes effect; later calls, even with another context, are ignored.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        appContext = context.getApplicationContext();
        sp = new SpHelper(appContext);
        initialized = true;
    }

    public static SpHelper getSp() {
        return sp;
    }

    /**
     * Returns the value cached in memory, else the one in preferences; only when both are empty is
     * a new random UUID created and saved.
     */
    public static String getUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (sp == null) {
            return null;
        }

        uuid = sp.getString("KEY_UUID", null);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        uuid = UUID.randomUUID().toString();
        sp.putString("KEY_UUID", uuid);
        return uuid;
    }

    //加载密钥
    public static byte[] loadSecret(String key) {
        // 获取密钥
        if (sp == null) {
            return null;
        }
        // The default is empty, so a missing entry returns null without touching the cipher.
        String result = sp.getString(key,"");
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // 解码密钥
        byte[] utf8Bytes = Base64.getDecoder().decode(result);
        // 解密密钥
        return KeyStoreCipher.getInstance().decrypt(utf8Bytes);
    }

    public static void removeSecret(String key) {
        if (sp == null) {
            return;
        }
        sp.remove(key);
    }

    //保存密钥
    public static void saveSecret(String key, byte[] value) {
        if (sp == null) {
            return;
        }

        // 加密密钥
        byte[] utf8Bytes = KeyStoreCipher.getInstance().encrypt(value);
        // A null from the cipher leaves the stored value untouched.
        if (utf8Bytes != null) {
            // 编码密钥
            String result = Base64.getEncoder().encodeToString(utf8Bytes);
            sp.putString(key,result);
        }
    }
}
