/*
 * Reads the device's network state from Android system services: a numeric network class, the
 * Wi-Fi SSID, a local IP address string, and whether the active network offers internet. Each
 * method fetches its own ConnectivityManager or WifiManager from the Context, so they share no
 * state and can be called in any order. getNetworkType and isNetworkConnected fall back to a fixed
 * value when the Context is null or a lookup throws. getWifiSsid and getIpAddress2 return an empty
 * string when ACCESS_WIFI_STATE is missing.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtils {
    // 1 ethernet, 2 wifi, 3-6 mobile generations, 7 other, 8 no network
    public static int getNetworkType(Context context) {
        boolean ethernetFlag = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if (cm != null) {
                    // Type 9 is ConnectivityManager.TYPE_ETHERNET; connected or connecting both
                    // count. An exception only leaves the flag false, so the method falls through
                    // to the active-network check.
                    NetworkInfo netInfo = cm.getNetworkInfo(9);
                    if (netInfo != null) {
                        NetworkInfo.State state = netInfo.getState();
                        if (state != null) {
                            if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                                ethernetFlag = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("NetworkUtils", "isEthernet error", e);
            }
        }
        if (ethernetFlag) {
            return 1;
        }
        NetworkInfo networkInfo = null;
        if (context != null) {
            try {
                ConnectivityManager cm2 = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if (cm2 != null) {
                    networkInfo = cm2.getActiveNetworkInfo();
                }
            } catch (Exception e2) {
                Log.e("NetworkUtils", "getActiveNetworkInfo error", e2);
            }
        }
        // No active network, or one reported unavailable, yields 8.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return 8;
        }
        // Type 1 is TYPE_WIFI and gives 2; any type other than 0 (TYPE_MOBILE) gives 7, so only
        // mobile networks reach the subtype switch.
        if (networkInfo.getType() == 1) {
            return 2;
        }
        if (networkInfo.getType() != 0) {
            return 7;
        }
        // TelephonyManager subtypes map onto codes 3 to 6, newest generation first: 20 (NR) gives
        // 3, 13 (LTE) gives 4, 3 (UMTS) gives 5 and 1 (GPRS) gives 6.
        switch (networkInfo.getSubtype()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return 6;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return 5;
            case 13:
            case 18:
                return 4;
            case 20:
                return 3;
            default:
                // An unlisted subtype is matched by name, case-insensitively, against three 3G
                // technology names to return 5; anything else is 7.
                String subTypeName = networkInfo.getSubtypeName();
                if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                    return 5;
                }
                return 7;
        }
    }

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        int sdkVersion = Build.VERSION.SDK_INT;
        // A result of 0 means PERMISSION_GRANTED. Without the permission, with no WifiManager or
        // with Wi-Fi off, the SSID is an empty string.
        if (context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") != 0) {
            Log.i("ric", "no ACCESS_WIFI_STATE.");
            return "";
        } else if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return "";
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Both paths strip one pair of surrounding double quotes, the form Android reports for
            // UTF-8 SSIDs: "HomeNet" in quotes becomes HomeNet, and an unquoted value is returned
            // as is.
            if (sdkVersion >= 29) {
                String tempSSID = wifiInfo.getSSID();
                if (tempSSID.startsWith("\"") && tempSSID.endsWith("\"")) {
                    return tempSSID.substring(1, tempSSID.length() - 1);
                }
                return tempSSID;
            }
            String tempSSID2 = wifiInfo.getSSID();
            return (tempSSID2.startsWith("\"") && tempSSID2.endsWith("\"")) ? tempSSID2.substring(1, tempSSID2.length() - 1) : tempSSID2;
        }
    }

    public static String getIpAddress2(Context context) {
        if (context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") != 0) {
            Log.i("ric", "addr fail no ACCESS_WIFI_STATE.");
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        // The Wi-Fi address is tried first; 0 means none is assigned, and then the interface scan
        // below runs.
        if (wifiManager.isWifiEnabled()) {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            if (ipAddress != 0) {
                // The first octet is in the lowest byte, so the int is read from the low end:
                // 0x0101A8C0 gives 192.168.1.1. Masking with 255 drops the sign bits that >>
                // copies in.
                return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
            }
        }
        try {
            // Returns the first address on any interface that is neither loopback nor link-local.
            // It may be IPv4 or IPv6, depending on enumeration order. If none is found or the scan
            // fails, the result is null rather than an empty string.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException e) {
            Log.e("ric", "i*p addr SocketException");
            return null;
        }
    }

    /**
     * Tests the active network for NET_CAPABILITY_INTERNET, which says the network is meant to
     * reach the internet, not that access was verified. A null Context, a missing manager or any
     * exception gives false, and the reason is logged.
     */
    public static boolean isNetworkConnected(Context context) {
        String str;
        if (context != null) {
            try {
                ConnectivityManager connMgr = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                if (connMgr == null) {
                    Log.e("NetworkUtils", "isNetWorkConnected:ConnectivityManager is null");
                    return false;
                }
                Network network = connMgr.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connMgr.getNetworkCapabilities(network);
                boolean isNetworkConnected = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                Log.i("NetworkUtils", "isNetWorkConnected result =" + isNetworkConnected);
                return isNetworkConnected;
            } catch (Exception e) {
                str = "isNetWorkConnected error." + e;
            }
        } else {
            str = "isNetWorkConnected:context is null";
        }
        Log.e("NetworkUtils", str);
        return false;
    }
}
