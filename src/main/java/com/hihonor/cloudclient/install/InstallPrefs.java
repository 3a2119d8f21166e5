/*
 * Wraps one private SharedPreferences file for string reads and writes. The one-argument
 * constructor uses the file "loadinstall", and each write is committed at once.
 */
package com.hihonor.cloudclient.install;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallPrefs {
    private static final String TAG = InstallPrefs.class.getSimpleName();

    private SharedPreferences prefs;

    public InstallPrefs(Context context) {
        this(context, "loadinstall");
    }

    public InstallPrefs(Context context, String sharedName) {
        // Mode 0 is MODE_PRIVATE, and the application context keeps the wrapper from holding on to
        // an Activity.
        this.prefs = context.getApplicationContext().getSharedPreferences(sharedName, 0);
    }

    public String getString(String key, String defValue) {
        SharedPreferences sp = this.prefs;
        if (sp == null) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences sp = this.prefs;
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its success flag is not checked.
        editor.commit();
    }
}
