/*
 * Produces a sign string by passing the client's version code, version name and package name, plus
 * that package's app label, to ConfigFacade.queryConfig, and logs how long the call took. Any
 * Throwable along the way is caught, so callers get null instead of an exception and must handle a
 * null sign.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.hihonor.cloudservice.usm.skit.config.ConfigFacade;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class ClientAuthHelper {

    public static final ClientAuthHelper INSTANCE = new ClientAuthHelper();

    private ClientAuthHelper() {}

    public final String generateSign(String clientVersionCode,
                                  String clientVersionName,
                                  String clientPackageName) {
        String queryConfig = null;

        try {
            long start = SystemClock.elapsedRealtime();

            Context appContext = AppContextHolder.INSTANCE.getAppContext();
            String appLabel = ClientAuthHelper.INSTANCE
                    .getAppLabel(appContext, clientPackageName);
            queryConfig = ConfigFacade.queryConfig(
                    AppContextHolder.INSTANCE.getAppContext(),
                    clientVersionCode,
                    clientVersionName,
                    appLabel,
                    clientPackageName
            );

            // elapsedRealtime is a monotonic clock, so the logged cost in milliseconds is not
            // affected by wall-clock changes.
            SDKLog.INSTANCE.d(
                    "RS", "cost: " + (SystemClock.elapsedRealtime() - start)
            );
        } catch (Throwable e) {
        }
        return queryConfig;
    }

    /**
     * Returns the label the package manager shows for the package, or an empty string if the
     * package is not installed or any lookup step throws; generateSign still passes the empty
     * label on to queryConfig.
     */
    private String getAppLabel(Context context, String packageName) {
        String obj;
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
            PackageManager packageManager = context.getPackageManager();
            obj = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Throwable e) {
            obj = "";
        }
        return obj;
    }
}
