package com.misarel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.misarel.IdentityProvider;

import org.json.JSONObject;

public abstract class PrefsCache {

    public static SharedPreferences prefs =
            IdentityProvider.getInstance().getContext().getSharedPreferences(IdentityProvider.getInstance().getContext().getPackageName() + "_cache", Context.MODE_PRIVATE);

    public static boolean putLong(String key, long value){
        return putString(key, String.valueOf(value));
    }

    public static long getLong(String key, long defaultValue) {
        final String result = getString(key, null);
        if (result == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(result);
        } catch (Exception e) {
            remove(key);
        }
        return defaultValue;
    }

    public static boolean putJson(String key, JSONObject value){
        return putString(key, value.toString());
    }

    @SuppressWarnings("UnusedDeclaration")
    public static JSONObject getJson(String key, JSONObject defaultValue){
        final String result = getString(key, null);
        if (result == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(result);
        } catch (Exception e) {
            remove(key);
        }
        return defaultValue;
    }

    /**
     * 获取缓存
     */
    public static String getString(String key, String defaultValue) {
        try {
            synchronized (PrefsCache.class) {
                if(prefs == null)
                    return defaultValue;

                String value = prefs.getString(key, "");
                if (value.length() == 0)
                    return defaultValue;

                value = CryptoUtils.decryptFromBase64(value);
                return value;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            remove(key);
        }
        return defaultValue;
    }

    /**
     * 保存缓存
     */
    public static boolean putString(String key, String newValue) {
        try {
            synchronized (PrefsCache.class) {
                if(prefs == null)
                    return false;

                newValue = CryptoUtils.encryptToBase64(newValue);
                prefs.edit().putString(key, newValue).apply();
            }
            return true;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }

    /**
     * 删除缓存
     */
    public static void remove(String key) {
        final Context context = IdentityProvider.getInstance().getContext();
        if (context == null) {
            return;
        }
        prefs.edit().remove(key).apply();
    }


}
