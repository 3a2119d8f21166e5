/*
 * Forwards a config query unchanged to DeviceInfoCollector.collectDeviceInfo and returns its
 * string.
 */
package com.hihonor.cloudservice.usm.skit.config;

import android.content.Context;

import com.hihonor.cloudservice.usm.skit.config.util.DeviceInfoCollector;

public class ConfigFacade {
    public static String queryConfig(Context context, String buidSource, String first, String second, String third) {
        return DeviceInfoCollector.collectDeviceInfo(context, buidSource, first, second, third);
    }

}
