/*
 * Gathers device and app facts for the tools screens, reading the app context from HnAds on each
 * call. Context-dependent getters return an empty string when no context is set, while the rest
 * read Build constants, the SDK config or SystemUtils.
 */
package com.hihonor.adsdk.tools.data;

import android.content.Context;
import android.os.Build;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.net.NetUtils;
import com.hihonor.adsdk.tools.util.SystemUtils;

public abstract class DeviceInfoBase implements ToolsProvider {
    private final String tag = "ADBaseDataGet";

    private Context getContext() {
        return HnAds.get().getContext();
    }

    public String getSdkVersionInfo() {
        Context context = getContext();
        StringBuilder sb = new StringBuilder();
        if (context != null) {
            // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get just the
            // target line. For example, on API 30 with min 21 and target 33 the result is two
            // lines: minSdkVersion:21, then targetSdkVersion:33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sb.append("minSdkVersion:");
                sb.append(context.getApplicationInfo().minSdkVersion);
                sb.append(System.lineSeparator());
            }
            sb.append("targetSdkVersion:");
            sb.append(context.getApplicationInfo().targetSdkVersion);
        }
        return sb.toString();
    }

    public String getAppId() {
        // Reads the app id from the HnAds config rather than from the context, so it is not
        // covered by the empty-string fallback.
        return HnAds.get().getCfg().getAppId();
    }

    public String getPackageName() {
        Context context = getContext();
        return context != null ? context.getPackageName() : "";
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceIdentifier() {
        return SystemUtils.getDeviceIdentifier();
    }

    public String getLanguage() {
        Context context = getContext();
        return context != null ? context.getResources().getConfiguration().locale.getLanguage() : "";
    }

    public String getUniqueId() {
        Context context = getContext();
        return context != null ? NetUtils.getUniqueId(context) : "";
    }

    public String getRomVersion() {
        return SystemUtils.getRomVersion();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getRomName() {
        return SystemUtils.getRomName();
    }
}
