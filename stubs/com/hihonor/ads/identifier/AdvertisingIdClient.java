// Stand-in for the Honor OAID client (outside code). The identifier service lives in HONOR ID (com.hihonor.id);
// without it the call fails with IOException as the real client does. With it, the id is a random UUID kept in
// the app's preferences (there is no service to bind to here).
package com.hihonor.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String SERVICE_PACKAGE = "com.hihonor.id";

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException("identifier service not available");
        }
        SharedPreferences sp = context.getSharedPreferences("oaid_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("oaid", id).apply();
        }
        return new Info(id, false);
    }

    public static final class Info {
        public final String id;
        public final boolean isLimit;

        Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }
}
