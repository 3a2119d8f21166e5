/*
 * Provides one identifier string per process. It prefers a value stored in InstallPrefs under
 * "KYE_UUID", creates and stores a random UUID when none exists, and keeps the result in a static
 * field for later calls.
 */
package com.hihonor.gamecenter.fallback.core.device;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudclient.install.InstallPrefs;

import java.util.UUID;

public final class UuidProvider {
    public static final UuidProvider instance = new UuidProvider();
    private static String uuid;

    private UuidProvider() {
    }

    public final String getUuid(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            String str = uuid;
            return str != null ? str : "";
        } else if (context == null) {
            String uuid2 = UUID.randomUUID().toString();
            uuid = uuid2;
            return uuid2 != null ? uuid2 : "";
        } else {
            InstallPrefs installPrefs = new InstallPrefs(context);
            // Existing installs rely on this exact key, so renaming it would make them generate a
            // new identifier.
            uuid = installPrefs.getString("KYE_UUID", (String) null);
            if (!TextUtils.isEmpty(uuid)) {
                String str2 = uuid;
                return str2 != null ? str2 : "";
            }
            uuid = UUID.randomUUID().toString();
            installPrefs.putString("KYE_UUID", uuid);
            String str3 = uuid;
            return str3 != null ? str3 : "";
        }
    }
}
