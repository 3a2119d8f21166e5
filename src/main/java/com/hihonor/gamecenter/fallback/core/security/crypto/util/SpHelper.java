/*
 * Thin wrapper over one private SharedPreferences file. If prefs is null, reads return the default
 * and writes do nothing.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    private static final String TAG = SpHelper.class.getSimpleName();
    private SharedPreferences prefs;

    public SpHelper(Context context) {
        // The default file name is "loadinstall".
        this(context, "loadinstall");
    }

    public SpHelper(Context context, String spName) {
        Context appContext = context.getApplicationContext();
        // Uses the application context, so the wrapper holds no Activity.
        prefs = appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        if (prefs == null) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its success flag is ignored.
        editor.commit();
    }

    public void remove(String key) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Uses the same synchronous commit as putString, so the entry is gone once this returns.
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        if (prefs == null) {
            return defValue;
        }
        // SharedPreferences throws ClassCastException if the key holds a non-int value.
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
