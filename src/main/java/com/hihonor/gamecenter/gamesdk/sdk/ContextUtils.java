/*
 * Thin static wrappers around Context calls that list the external files and cache directories and
 * check a permission for the current process's pid and uid.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;

import java.io.File;

/**
 * Compatible tool class
 */
public class ContextUtils {
    private static final Object LOCK = new Object();

    public static File[] getExternalFilesDirs(Context context, String subdir) {
        return context.getExternalFilesDirs(subdir);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }



    /**
     * Rejects a null permission with an IllegalArgumentException before reaching Context.
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
