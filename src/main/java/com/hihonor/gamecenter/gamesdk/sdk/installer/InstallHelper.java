/*
 * Android helpers for the installer. They check whether the app may request package installs,
 * launch the system installer for an APK from an Activity, look up an installed package's info,
 * open a URL from whichever activity is visible, and pin an Intent to a package.
 * installPackageNormal gets its Intent from buildInstallIntent, which takes its Uri from
 * getApkUri: a FileUriHelper content Uri on Android N and later, or a plain file Uri before that.
 * Failures are logged and returned as false or null rather than thrown.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.FileUriHelper;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * SDK内部类：处理安卓功能
 */
public final class InstallHelper {
    public static final InstallHelper INSTANCE = new InstallHelper();
    /**
     * This relies on INSTANCE being declared above. Moving this line first would dereference a
     * null INSTANCE during class initialisation.
     */
    private static final String logTag = INSTANCE.getClass().getSimpleName();

    private InstallHelper() {
    }

    /**
     * canRequestPackageInstalls exists only from Android O, so earlier versions return true
     * without asking the PackageManager.
     */
    public final boolean isPackageInstallAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppContextProvider.INSTANCE.getSAppContext().getPackageManager().canRequestPackageInstalls();
    }

    public final boolean installPackageNormal(Activity activity, String filePath, boolean isHonorService, Function1<? super String, Unit> onReportPermissionShow) {
        Intrinsics.checkNotNullParameter(filePath, "apkFilePath");
        Intrinsics.checkNotNullParameter(onReportPermissionShow, "onReportPermissionShow");
        File file = new File(filePath);
        // A missing file returns false before the activity or the callback is touched.
        if (!file.exists()) {
            SDKLog.INSTANCE.d(logTag, "installPackageNormal file not exists()");
            return false;
        }
        try {
            SDKLog.INSTANCE.d(logTag, "installPackageNormal start: " + activity);
            // With a null activity nothing is launched, yet true is still returned. So true means
            // only that the file exists and nothing threw.
            if (activity != null) {
                // If installs cannot yet be requested, the callback gets "1" when isHonorService
                // is true and "2" otherwise, and the Intent is still launched afterwards.
                if (!INSTANCE.isPackageInstallAllowed()) {
                    onReportPermissionShow.invoke(isHonorService ? "1" : "2");
                }
                Intent intent = buildInstallIntent(filePath);
                // The extra flags need both a device on N or later and a host app targeting API 24
                // or above. getApkUri checks only the device version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (activity.getApplicationInfo().targetSdkVersion >= 24) {
                        intent.addFlags(1);
                        intent.addFlags(2);
                    }
                }

                SDKLog.INSTANCE.d(logTag, "startActivityForResult");
                // Request code 301 marks an isHonorService install and 302 any other, so the
                // result of this launch can be told apart by its code.
                activity.startActivityForResult(intent, isHonorService ? 301 : 302);
            }
            return true;
        } catch (Throwable th) {
            SDKLog.INSTANCE.e(logTag, "installPackageNormal Throwable: " + th);
            return false;
        }
    }

    /**
     * Builds a VIEW Intent with the package-archive MIME type over the Uri from getApkUri.
     */
    private Intent buildInstallIntent(String filePath) {
        Uri uri = getApkUri(new File(filePath));
        Intent intent = new Intent();
        intent.addFlags(536870912);
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(1);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Returns null when context is null, when the package is not installed (getPackageInfo then
     * throws and the catch logs it), or on any other failure. Flags 0 requests no optional
     * details.
     */
    public final PackageInfo getPackageInfo(Context context, String gamePkg) {
        Intrinsics.checkNotNullParameter(gamePkg, "pkgName");
        try {
            PackageManager packageManager = context == null ? null : context.getPackageManager();

            if (packageManager != null) return packageManager.getPackageInfo(gamePkg, 0);
        } catch (Throwable th) {
            SDKLog.INSTANCE.e(logTag, "getAppInfo Exception: " + th);
        }

        return null;
    }

    private Uri getApkUri(File file) {
        // The authority is the host package name plus ".gcjoint.fileprovider", so for package
        // com.example.game it is "com.example.game.gcjoint.fileprovider".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileUriHelper.getUriForFile(AppContextProvider.INSTANCE.getSAppContext(), AppContextProvider.INSTANCE.getSAppContext().getPackageName() + ".gcjoint.fileprovider", file) : Uri.fromFile(file);
    }

    public final void openBrowser(String url) {
        try {
            final String str = url;

            // The browser Intent is started from the activity that checkActivity passes to this
            // callback. The URL reaches the callback through the captured final local str.
            VisibleActivityChecker.Companion.getInstance().checkActivity(new Function1<Activity, Unit>() {
                @NotNull
                public Unit invoke(@NotNull Activity it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.resolveActivity(AppContextProvider.INSTANCE.getSAppContext().getPackageManager());
                    it.startActivity(intent);

                    return Unit.INSTANCE;
                }
            });
        } catch (Throwable th) {
            SDKLog.INSTANCE.e("open browser error! " + th.getMessage());
        }
    }

    /**
     * Changes the Intent in place and returns true, or returns false only if setPackage throws.
     */
    public final boolean setPackageForIntent(Intent intent, String packName) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(packName, "packageName");
        try {
            intent.setPackage(packName);

            return true;
        } catch (Throwable th) {
            IpcLogger.INSTANCE.error(logTag, "setPackage error: " + th.getMessage());
            return false;
        }
    }
}
