/* Stand-in for the Honor ad SDK's NetUtils (the SDK isn't served): the device's id for the ad server, made once and kept. */
package com.hihonor.adsdk.base.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class NetUtils {
    private static final String SP_NAME = "hnads_net";
    private static final String KEY_UNIQUE_ID = "unique_id";

    private NetUtils() {
    }

    public static synchronized String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
