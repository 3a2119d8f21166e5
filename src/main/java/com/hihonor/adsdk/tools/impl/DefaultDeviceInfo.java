/*
 * Default device info provider. Each DeviceInfoBase getter is overridden only to delegate to the
 * base version. Several extra getters return an inherited getter under another name, and two add
 * the SDK build version and the current network type.
 */
package com.hihonor.adsdk.tools.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.tools.BuildConfig;
import com.hihonor.adsdk.tools.data.DeviceInfoBase;

public class DefaultDeviceInfo extends DeviceInfoBase {
    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getSdkVersionInfo() {
        return super.getSdkVersionInfo();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getAppId() {
        return super.getAppId();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getPackageName() {
        return super.getPackageName();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getDeviceModel() {
        return super.getDeviceModel();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getDeviceIdentifier() {
        return super.getDeviceIdentifier();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getLanguage() {
        return super.getLanguage();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getUniqueId() {
        return super.getUniqueId();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getRomVersion() {
        return super.getRomVersion();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getOsVersion() {
        return super.getOsVersion();
    }

    @Override // com.hihonor.adsdk.tools.data.DeviceInfoBase
    public String getRomName() {
        return super.getRomName();
    }

    public String getSdkVersionName() {
        // The value is fixed by the build configuration at compile time, not read from the device.
        return BuildConfig.SDK_VERSION;
    }

    public String getTestAppName() {
        return getPackageName();
    }

    public String getAppId2() {
        return getAppId();
    }

    public String getDeviceType() {
        return getDeviceModel();
    }

    public String getOaid() {
        // Returns the unique id from NetUtils, so it is empty when HnAds has no context.
        return getUniqueId();
    }

    /**
     * Any missing step (no context, no ConnectivityManager, no active network, or a network that
     * is not connected) yields NONE. A connected Wi-Fi network yields WIFI, and any other
     * connected type yields the type name reported by NetworkInfo, e.g. MOBILE for a cellular
     * link.
     */
    public String getNetworkType() {
        Context context = HnAds.get().getContext();
        ConnectivityManager manager = context == null ? null
            : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getTypeName();
    }
}
