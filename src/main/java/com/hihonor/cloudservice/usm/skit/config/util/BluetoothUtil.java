/*
 * Builds a comma-separated list of the names of bonded Bluetooth devices that are currently
 * connected, using the default adapter and a reflective call to BluetoothDevice's declared
 * isConnected method; any failure yields an empty string.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public final class BluetoothUtil {
    /**
     * Reassigned from BluetoothAdapter.getDefaultAdapter() on every call, so it holds the latest
     * call's adapter and is null on devices without Bluetooth.
     */
    public static BluetoothAdapter adapter;

    /**
     * getConnectedDeviceNames
     *
     * @return 返回蓝牙设备连接的名称，如果有多个设备，各个设备以“,”分隔
     */
    public static String getConnectedDeviceNames() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (adapter == null) {
                return "";
            }
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null && devices.size() > 0) {
                for (BluetoothDevice device : devices) {
                    // If isConnected is not found by name, NoSuchMethodException is caught below
                    // and the whole result becomes "".
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    isConnectedMethod.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device);

                    if (isConnected) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }

                        // A comma precedes every name but the first, and an unnamed connected
                        // device still takes a slot as "", so "A" plus an unnamed device gives
                        // "A,".
                        stringBuilder.append(TextUtils.isEmpty(device.getName()) ? "" : device.getName());
                    }
                }

            }
            if (stringBuilder.length() == 0) {
                return "";
            }
            return stringBuilder.toString();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.i("ric", "NoSuchMethodException|IllegalAccessException|InvocationTargetException e:" + e.getMessage());
            return "";
        } catch (Exception e) {
            Log.i("ric", "Exception e:" + e.getMessage());
            return "";
        }
    }
}
