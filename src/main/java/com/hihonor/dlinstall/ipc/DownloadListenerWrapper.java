/*
 * Passes download-failure events from the install service to a DownloadInstallCallback, with each
 * event's data carried in a Bundle. handleDownloadFail first calls parseBaseInfo, which reads the
 * shared channel and package-name fields and logs them. If the package name is empty, it logs an
 * error and the callback is not invoked. Otherwise it reads the error code and message, applying
 * defaults when they are absent, and forwards them with the channel and package name. BaseInfo
 * carries that channel and package name as one value.
 */
package com.hihonor.dlinstall.ipc;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.dlinstall.DownloadInstallCallback;

import java.util.Objects;

public final class DownloadListenerWrapper extends IDownloadInstallListener.Stub {

    /**
     * Callback that receives every forwarded event; it is fixed at construction.
     */
    public final DownloadInstallCallback listener;

    /**
     * Immutable channel and package-name pair built only once the package name has been checked as
     * non-empty.
     */
    public static final class BaseInfo {
        public final int channel;
        public final String pkgName;

        public BaseInfo(int channel, String pkgName) {
            this.channel = channel;
            this.pkgName = pkgName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BaseInfo)) return false;
            // Two instances are equal only when both the channel and the package name match;
            // Objects.equals also handles null names.
            if (this.channel != ((BaseInfo) other).channel) return false;
            if (!Objects.equals(this.pkgName, ((BaseInfo) other).pkgName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // For example, channel 2 with a package hash h gives 62 + h.
            return this.channel * 31 + this.pkgName.hashCode();
        }

        @Override
        public String toString() {
            return "BaseInfo(channel=" + this.channel + ", pkgName=" + this.pkgName + ")";
        }
    }

    public DownloadListenerWrapper(DownloadInstallCallback dl) {
        this.listener = dl;
    }

    // Reads the common callback fields; returns null when no package name is present.
    public final BaseInfo parseBaseInfo(String tag, Bundle extra) {
        // Absent keys read as 0 for the numbers and null for the name; the service version is only
        // logged.
        long sv = extra.getLong("key_service_version");
        int channel = extra.getInt("key_channel");
        String pkgName = extra.getString("key_package_name");
        // TextUtils.isEmpty treats null and "" alike, so both end the event here.
        if (TextUtils.isEmpty(pkgName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(": pkgName is null");
            String msg = sb.toString();
            android.util.Log.e("BnDlInstallListener", msg);
            return null;
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(tag);
            sb2.append(": sdkVersion=3, serviceVersion=");
            sb2.append(sv);
            sb2.append(", channel=");
            sb2.append(channel);
            sb2.append(", pkgName=");
            sb2.append(pkgName);
            String msg2 = sb2.toString();
            android.util.Log.i("BnDlInstallListener", msg2);
            return new BaseInfo(channel, pkgName);
        }
    }

    public final void handleDownloadFail(Bundle extra) {
        BaseInfo baseInfo = parseBaseInfo("onDownloadFail", extra);
        if (baseInfo != null) {
            // Defaults to -1 when the bundle has no error code.
            int errorCode = extra.getInt("key_error_code", -1);
            String errorMsg = extra.getString("key_error_message");
            // Ensures the callback never receives a null message.
            if (errorMsg == null) {
                errorMsg = "unknown";
            }
            android.util.Log.i("BnDlInstallListener", "onDownloadFail: errorCode=" + errorCode + ", errorMessage=" + errorMsg);
            this.listener.onDownloadFail(baseInfo.channel, baseInfo.pkgName, errorCode, errorMsg);
        }
    }
}
