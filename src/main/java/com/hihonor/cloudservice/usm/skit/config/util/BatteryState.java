package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryState {
    /**
     * 根据电量广播判断是否在充电（充电中或已充满）
     */
    public static boolean isCharging(Intent batteryIntent) {
        if (batteryIntent == null) {
            return false;
        }
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
