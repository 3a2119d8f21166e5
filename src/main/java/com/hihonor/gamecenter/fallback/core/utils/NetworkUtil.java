/*
 * Reports whether any network known to the system connectivity service is currently connected,
 * using the shared application context from AppContextHolder.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

// 用于检查设备网络连接状态的工具类。
public final class NetworkUtil {

    public static final NetworkUtil INSTANCE = new NetworkUtil();

    private NetworkUtil() {
    }

    // 检查设备当前是否处于网络连接状态。
    public final boolean isNetworkConnected() {
        // 获取系统服务中的连接管理器，并检查是否成功获取且实例正确。
        Object connectivityManager = AppContextHolder.INSTANCE.getAppContext().getSystemService("connectivity");
        // A missing or unexpected service object yields false. Otherwise the loop returns true at
        // the first CONNECTED entry, and false if there is none, including when the list is empty.
        if (connectivityManager != null && connectivityManager instanceof ConnectivityManager) {
            // 遍历所有网络信息。
            for (NetworkInfo networkInfo : ((ConnectivityManager) connectivityManager).getAllNetworkInfo()) {
                // 检查 NetworkInfo 的连接状态是否为 CONNECTED（已连接）。
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }
}
