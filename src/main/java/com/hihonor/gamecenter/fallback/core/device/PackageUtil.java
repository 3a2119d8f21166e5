/*
 * Looks up installed-package metadata by package name. It returns null instead of throwing when
 * the context is null, the package is absent or the lookup fails, and it logs failures under the
 * class's simple name.
 */
package com.hihonor.gamecenter.fallback.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;

public final class PackageUtil {
    public static final PackageUtil instance = new PackageUtil();
    public static final PackageUtil INSTANCE = instance;
    private static final String tag = instance.getClass().getSimpleName();

    private PackageUtil() {
    }

    public final PackageInfo getPackageInfo(Context context, String pkgName) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context != null ? context.getPackageManager() : null;
            if (packageManager != null) {
                // Flags 0 asks only for the basic PackageInfo fields, without activities,
                // permissions or signatures.
                packageInfo = packageManager.getPackageInfo(pkgName, 0);
            }
        } catch (Throwable e) {
            SDKLog sDKLog = SDKLog.INSTANCE;
            Intrinsics.checkNotNullExpressionValue((Object) tag, "TAG");
            sDKLog.e(tag, "getAppInfo Exception: " + e);
        }
        return packageInfo;
    }
}
