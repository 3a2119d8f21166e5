package com.hihonor.gamecenter.fallback.core.security.crypto.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.gamecenter.fallback.core.device.PackageUtil;

public class AppInfo {
    /**
     * Version code of the app the SDK runs in, 0 when unknown.
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        PackageInfo info = PackageUtil.INSTANCE.getPackageInfo(context, context.getPackageName());
        return info != null ? info.versionCode : 0;
    }
}
