package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Activity;

/**
 * Runtime permission checks for the SDK's own activities.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * @return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission in this activity's process
     */
    public static int checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }
}
