/*
 * Static readers of device, display, sensor, settings and app-package facts, each querying the
 * system on its own call with no shared state; settings and sensor values come back as strings.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

public final class DeviceInfo2 {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getScreenSize(Context context, boolean isWidth) {
        int screenSize = 0;
        if (context == null) {
            return screenSize;
        }
        try {
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            if (!(systemService instanceof WindowManager)) {
                return screenSize;
            }
            // getMaximumWindowMetrics exists only from API 30 (R); below that, and for a null
            // context or a missing window service, the result stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect rect = ((WindowManager) systemService).getMaximumWindowMetrics().getBounds();
                screenSize = isWidth ? rect.width() : rect.height();
            }
            return screenSize;
        } catch (Exception e) {
            Log.e("ric", "getScreenSize error", e);
        }
        return screenSize;
    }

    public static Long getVersionCode(Context context) {
        long result = 0L;
        try {
            PackageInfo packageInfo =
                    context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 (P) the long version code is read, which packs versionCodeMajor into its
            // upper 32 bits; older releases use the int versionCode, and a missing package yields
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result = packageInfo.getLongVersionCode();
            } else {
                result = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ric", "getVersionCode PackageManager.NameNotFoundException");
        }
        return result;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean hasDefaultSensor(Context context) {
        Sensor hhSensor = ((SensorManager) (context.getSystemService(Context.SENSOR_SERVICE)))
                .getDefaultSensor(Sensor.TYPE_HINGE_ANGLE);
        return hhSensor != null ? true : false;
    }

    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        }

        // uiMode is masked to its night bits so other flags in it, such as the UI type, do not
        // affect the comparison.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getDeviceName(Context context) {
        String sDeviceName = "";
        try {
            // From API 25 the name comes from the global "device_name" setting, which is null when
            // unset; older releases use Build.MODEL, and any exception yields "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                sDeviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
            } else {
                sDeviceName = Build.MODEL;
            }
        } catch (Exception e) {
            sDeviceName = "";
        }

        return sDeviceName;
    }

    public static String isDevelopmentSettingsEnabled(Context context) {
        // An absent setting reads as 0, so only a stored value of exactly 1 returns "1".
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
                == 1 ? "1" : "0";
    }

    public static String getSensorCount(Context context) {
        List<Sensor> sensors =
                ((SensorManager) (context.getSystemService(Context.SENSOR_SERVICE))).getSensorList(Sensor.TYPE_ALL);
        // The count covers every sensor type and is returned as decimal text.
        return sensors == null ? String.valueOf(0) : String.valueOf(sensors.size());
    }
}
