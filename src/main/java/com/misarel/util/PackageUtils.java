package com.misarel.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.misarel.IdentityProvider;

public abstract class PackageUtils {

    public static String getAppName(String packname) {
        String appName = null;
        try {
            final PackageManager packageManager = IdentityProvider.getInstance().getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packname, 0);
            appName = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception ignored) {
        }
        return appName;
    }

    public static String getAppVersion(String packname) {
        String version = "N/A";
        try {
            final Context context = IdentityProvider.getInstance().getContext();
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(packname, 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return version;
    }

    /**
     * 是否是主进程
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isMainProcess(Context context) {
        try {
            final int pid = Process.myPid();
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String name = "";
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : am.getRunningAppProcesses()) {
                if (runningAppProcess.pid == pid) {
                    name = runningAppProcess.processName;
                    break;
                }
            }
            return context.getPackageName().equals(name);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }


}
