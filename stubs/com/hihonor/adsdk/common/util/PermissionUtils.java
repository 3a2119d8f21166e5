/* Stand-in for the Honor ad SDK's PermissionUtils (the SDK isn't served). */
package com.hihonor.adsdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
