/*
 * Groups three integer checks, each passed straight through from a static call, with a
 * connection-type probe built from platform APIs. getConnectionType asks about a VPN first and a
 * proxy second, so a device with both reports 2.
 */
package com.hihonor.cloudservice.usm.skit.detect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Log;

public class NativeLib {
    private static String TAG = "DT";

    // libhonordetect isn't here: its native checks come from the stand-in HonorDetect (stubs/)
    protected static int isRT() {
        return HonorDetect.isRT();
    }

    protected static int isDG() {
        return HonorDetect.isDG();
    }

    protected static int isSMT() {
        return HonorDetect.isSMT();
    }

    // 2 when a VPN network is present, 1 when an HTTP proxy is configured, otherwise 0.
    protected int getConnectionType(Context ctx) {
        if (isVpnConnected(ctx)) {
            return 2;
        }
        if (isProxySet(ctx)) {
            return 1;
        }
        return 0;
    }

    /**
     * Reads the JVM properties http.proxyHost and http.proxyPort; a missing port becomes -1 and
     * counts as no proxy. If reading is denied, port is 0 but host is still null, so the result is
     * false.
     */
    private static boolean isProxySet(Context ctx) {
        int port;
        String host = null;
        try {
            host = System.getProperty("http.proxyHost");
            String portProperty = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portProperty == null ? "-1" : portProperty);
        } catch (SecurityException e) {
            Log.e(TAG, "error 0x00000101: " + e.getMessage());
            port = 0;
        }
        if (TextUtils.isEmpty(host) || port == -1) {
            return false;
        }
        return true;
    }

    /**
     * Needs ACCESS_NETWORK_STATE, checked for the caller or this app, and returns false without
     * it, including for a null Context. Every network is scanned, not only the active one, so a
     * VPN that is up but not the default still counts. A SecurityException during the scan is
     * logged and gives false.
     */
    public static boolean isVpnConnected(Context ctx) {
        if (!hasNetworkStatePermission(ctx)) {
            Log.e(TAG, "error 0x00000201");
            return false;
        }
        ConnectivityManager m = (ConnectivityManager) ctx.getSystemService("connectivity");
        try {
            for (Network n : m.getAllNetworks()) {
                NetworkCapabilities capabilities = m.getNetworkCapabilities(n);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "error 0x00000202");
        }
        return false;
    }

    private static boolean hasNetworkStatePermission(Context ctx) {
        if (ctx == null) {
            return false;
        }
        return ctx.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
    }
}
