/*
 * Gathers app, display, network, battery, security and hardware readings into one flat JSON
 * object, then passes its text to DeviceInfoEncryptor.encryptDeviceInfo and returns that method's
 * result unchanged. The four public static status fields work as a process-wide cache: the debug,
 * root, emulator and certificate checks run only while the matching field is empty, so later calls
 * reuse the first answer. Caller-supplied version code, version, name and package name win over
 * collected values unless they are empty. The device type is chosen from a system property first,
 * then a sensor check, then the screen-shape test in checkFoldable.
 */
package com.hihonor.cloudservice.usm.skit.config.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;

import com.hihonor.cloudservice.usm.skit.detect.DetectFacade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集设备信息的小工具类。
 */
public final class DeviceInfoCollector {
    /**
     * Filled with "1" or "0" on first use and never reset here; any non-empty value assigned from
     * outside is reported as it stands and skips its detection entirely.
     */
    public static String certResult;
    public static String debugStatus;
    public static String emulatorStatus;
    public static String rootStatus;

    /**
     * 收集当前应用与设备信息
     *
     * @param context     上下文，用于读取应用与系统信息
     * @param versionCode 外部提供的版本号（空时使用采集值）
     * @param appVersion  外部提供的应用版本（空时使用采集值）
     * @param appName     外部提供的应用名称（空时使用采集值）
     * @param pkgName     外部提供的包名（空时使用采集值）
     * @return 加密后的设备信息字符串
     */
    public static String collectDeviceInfo(Context context,
                                           String versionCode,
                                           String appVersion,
                                           String appName,
                                           String pkgName) {
        // Used only when the versionCode argument is empty.
        String kitVersionCode = String.valueOf(DeviceInfo2.getVersionCode(context));

        // Stays "" when the package lookup throws NameNotFoundException.
        String kitVersion = "";
        try {
            kitVersion = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", "getVersionName PackageManager.NameNotFoundException");
        }

        // A detection value above zero is reported as "1"; zero or any negative value as "0".
        if (TextUtils.isEmpty(debugStatus)) {
            debugStatus = DetectFacade.createDetectResult().getValue() > 0 ? "1" : "0";
        }
        // Local snapshot of the cached value, taken before the rest of the collection runs.
        String collectDebugStatus = debugStatus;

        String kitAppName;
        // The label lookup holds the DeviceInfo2 class monitor, so it is serialized with any other
        // code that locks on that class.
        synchronized (DeviceInfo2.class) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String label = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
                StringBuffer labelBuffer = new StringBuffer();
                int labelLength = label.length();
                for (int i = 0; i < labelLength; i++) {
                    char ch = label.charAt(i);
                    // Only printable ASCII from 0x20 to 0x7E is copied. Other characters go
                    // through String.format with an empty pattern, which yields "", so they are
                    // dropped: "Café" becomes "Caf".
                    if (ch > '\u001f' && ch < '\u007f') {
                        labelBuffer.append(ch);
                    } else {
                        labelBuffer.append(String.format("", Integer.valueOf(ch)));
                    }
                }
                kitAppName = labelBuffer.toString();
            } catch (Exception e) {
                Log.e("", "getAppName Exception " + e.getMessage());
                // Any failure leaves the name null, so encodedAppName below stays "".
                kitAppName = null;
            }
        }
        String encodedAppName = "";
        if (!TextUtils.isEmpty(kitAppName)) {
            try {
                // Form-style URL encoding, for example "My App" becomes "My+App".
                encodedAppName = URLEncoder.encode(kitAppName, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                // keep the empty value
            }
        }

        String kitPackageName = context.getPackageName();

        // Gives text such as "en-US"; an empty country still leaves the trailing dash, as in
        // "en-".
        String kitAppLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        // Default TextView text size in pixels divided by display density and truncated: 42 px at
        // density 2.625 gives 16.
        TextView fontTv = new TextView(context);
        float fontSpFloat = fontTv.getTextSize();
        DisplayMetrics scale = context.getResources().getDisplayMetrics();
        float scaledDensity = scale.density;
        String kitAppFontScale = String.valueOf((int) (fontSpFloat / scaledDensity));

        ContentResolver cr = context.getContentResolver();
        int thisScreenBrightness = 0;
        try {
            // Left at 0 when the brightness setting does not exist.
            thisScreenBrightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.i("", "Settings.SettingNotFoundException e:" + e.getMessage());
        }
        String kitCurrentBrightness = String.valueOf(thisScreenBrightness);

        String productType = "";
        String phoneTypeByCharacteristics = "";
        int deviceType = -1;
        try {
            // Static system-property getter obtained by SystemPropertiesReflector; when it is null
            // the property reads as "" and the type falls through to the sensor test.
            Method getInstance = SystemPropertiesReflector.getStringMethod;
            if (getInstance != null) {
                productType = (String) getInstance.invoke(null,
                        "ro.build.characteristics", "");
            }
            phoneTypeByCharacteristics = productType;
        } catch (Exception e) {
            Log.e("SYSTEM_PROPERTIES", "get ro.build.characteristics error", e);
        }
        // Codes: 2 when the property is exactly "tablet"; otherwise, with the default sensor
        // present, 4 if checkFoldable holds and 3 if not; otherwise 1. Every branch assigns, so
        // the initial -1 is never reported.
        if (DeviceInfoCollector.isTablet(phoneTypeByCharacteristics)) {
            deviceType = 2;
        } else if (DeviceInfo2.hasDefaultSensor(context)) {
            boolean isFold = checkFoldable(context);
            if (isFold) {
                deviceType = 4;
            } else {
                deviceType = 3;
            }
        } else {
            deviceType = 1;
        }
        String kitDeviceType = String.valueOf(deviceType);

        // Connection type 1 from DetectFacade is what counts as a proxy.
        boolean isProxy = DetectFacade.getConnectionType(context) == 1;
        String kitIsProxy = isProxy ? "1" : "0";

        boolean isDarkMode = DeviceInfo2.isDarkMode(context);
        String kitIsDarkMode = isDarkMode ? "1" : "0";

        boolean isLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        String kitIsHorizontal = isLandscape ? "1" : "0";

        // Same first-call caching as the debug status.
        if (TextUtils.isEmpty(rootStatus)) {
            rootStatus = DetectFacade.createRtResult().getValue() > 0 ? "1" : "0";
        }
        String kitIsRoot = rootStatus;

        // Same first-call caching as the debug status.
        if (TextUtils.isEmpty(emulatorStatus)) {
            emulatorStatus = DetectFacade.createSmtResult().getValue() > 0 ? "1" : "0";
        }
        String kitIsTool = emulatorStatus;

        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
        String kitIsNetworkConnected = isNetworkConnected ? "1" : "0";

        String kitNetworkType = "";
        // Any index from NetworkTypeMapper outside 1 to 5 is reported as "Unknown".
        switch (NetworkTypeMapper.toTypeIndex(NetworkUtils.getNetworkType(context))) {
            case 1:
                kitNetworkType = "";
                break;
            case 2:
                kitNetworkType = "";
                break;
            case 3:
                kitNetworkType = "";
                break;
            case 4:
                kitNetworkType = "";
                break;
            case 5:
                kitNetworkType = "";
                break;
            default:
                kitNetworkType = "Unknown";
                break;
        }

        String kitWifiSsid = NetworkUtils.getWifiSsid(context);
        // An SSID longer than 30 characters is cut to its first 30 before encoding; null becomes
        // "" and so encodes to "".
        if (kitWifiSsid != null && kitWifiSsid.length() > 30) {
            kitWifiSsid = kitWifiSsid.substring(0, 30);
        } else if (kitWifiSsid == null) {
            kitWifiSsid = "";
        }
        String encodedWifiSsid = "";
        if (!TextUtils.isEmpty(kitWifiSsid)) {
            try {
                encodedWifiSsid = URLEncoder.encode(kitWifiSsid, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                // keep the empty value
            }
        }

        String kitDeviceName = DeviceInfo2.getDeviceName(context);
        String encodedDeviceName = "";
        if (!TextUtils.isEmpty(kitDeviceName)) {
            try {
                encodedDeviceName = URLEncoder.encode(kitDeviceName, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                // keep the empty value
            }
        }
        String kitSdkInt = String.valueOf(DeviceInfo2.getSdkInt());
        String kitDeviceId = "";
        try {
            // Reflective call to a static getUDID; if the class or method is absent or the call
            // throws, the id stays "", which also makes dtype 0.
            Class clazz = Class.forName("com.hihonor.android.os.Build");
            Method method = clazz.getMethod("getUDID");
            kitDeviceId = (String) method.invoke(clazz);
        } catch (Exception ex) {
            // keep the empty value when unavailable
        }

        String kitAndroidId = "";
        try {
            // Any exception while reading ANDROID_ID leaves the value "".
            kitAndroidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception ex) {
            // keep the empty value when unavailable
        }

        String kitModel = Build.MODEL;
        String kitManufacturer = DeviceInfo2.getManufacturer();
        String encodedManufacturer = "";
        if (!TextUtils.isEmpty(kitManufacturer)) {
            try {
                encodedManufacturer = URLEncoder.encode(kitManufacturer, "UTF-8");
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                // keep the empty value
            }
        }

        // Reports the sensor check alone, not the aspect-ratio test, so a device typed 3 above can
        // still report "1" here.
        String kitIsSupportFold = DeviceInfo2.hasDefaultSensor(context) ? "1" : "0";
        // The boolean selects the dimension: true for width, false for height.
        String kitScreenWidth = String.valueOf(DeviceInfo2.getScreenSize(context, true));
        String kitScreenHeight = String.valueOf(DeviceInfo2.getScreenSize(context, false));
        // Reported as "0.0" when no WindowManager is available.
        float density = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        }
        String kitDensity = String.valueOf(density);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything; a missing level extra reports -1.
        Intent battery = context.registerReceiver(null, filter);
        String kitBatteryStatus = String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A second sticky battery intent is fetched and used only for the charging state.
        battery = context.registerReceiver(null, filter);
        boolean isCharging = BatteryState.isCharging(battery);
        String kitCharging = isCharging ? "1" : "0";
        String kitIpAddr = NetworkUtils.getIpAddress2(context);
        // Connected Bluetooth device names are reported only as a SHA-256 hex digest.
        String kitBluetoothDevices = Sha256Util.sha256Hex(BluetoothUtil.getConnectedDeviceNames());

        if (TextUtils.isEmpty(certResult)) {
            // Cached like the other checks, so the KeyStore challenge runs at most once while the
            // field holds a value.
            certResult = KeyStoreChallenge.hasChallengeCertificates(context) ? "1" : "0";
        }
        String kitCertResult = certResult;

        String kitTimeLocation = "";
        TimeZone tz = TimeZone.getDefault();
        String timezoneId = tz.getID();
        long offset = tz.getRawOffset();
        // Raw offset in milliseconds to whole hours, truncated toward zero and ignoring daylight
        // saving: +5:30 (19,800,000 ms) gives "UTC+5:00 Asia/Kolkata", and -3:30 gives "UTC-3:00".
        int hours = (int) (offset / (1000 * 60 * 60));
        kitTimeLocation = "UTC" + (hours >= 0 ? "+" : "") + hours + ":00" + " " + timezoneId;

        String kitDevelop = DeviceInfo2.isDevelopmentSettingsEnabled(context);

        String kitSensorInfo = DeviceInfo2.getSensorCount(context);

        int kitIntelligenceVersion = 0;
        // versionCode of this package, or 0 when it is not installed or the lookup throws.
        String packageName2 = "com.hihonor.awareness";
        if (!TextUtils.isEmpty(packageName2)) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager2 = context.getPackageManager();
                packageInfo = packageManager2.getPackageInfo(packageName2, 0);
            } catch (Throwable e) {
                Log.e("", "getAppInfo Exception: " + e);
            }
            if (packageInfo != null) {
                kitIntelligenceVersion = packageInfo.versionCode;
            }
        }

        // dtype is 1 when a UDID was obtained and 0 otherwise.
        int kitIsUdid = !TextUtils.isEmpty(kitDeviceId) ? 1 : 0;
        // Caller arguments override collected values only when non-empty; the app name fallback is
        // the URL-encoded label.
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = kitVersionCode;
        }

        if (TextUtils.isEmpty(appVersion)) {
            appVersion = kitVersion;
        }

        if (TextUtils.isEmpty(appName)) {
            appName = encodedAppName;
        }

        if (TextUtils.isEmpty(pkgName)) {
            pkgName = kitPackageName;
        }

        // Most values are strings; intelligenceVersion and dtype are stored as ints.
        JSONObject sdkDeviceInfoJsonObject = new JSONObject();
        try {
            sdkDeviceInfoJsonObject.put("versionCode", versionCode);
            sdkDeviceInfoJsonObject.put("appVersion", appVersion);
            sdkDeviceInfoJsonObject.put("isDebugStatus", collectDebugStatus);
            sdkDeviceInfoJsonObject.put("appName", appName);
            sdkDeviceInfoJsonObject.put("pkgName", pkgName);
            sdkDeviceInfoJsonObject.put("language", kitAppLanguage);
            sdkDeviceInfoJsonObject.put("fontSize", kitAppFontScale);
            sdkDeviceInfoJsonObject.put("brightness", kitCurrentBrightness);
            sdkDeviceInfoJsonObject.put("phoneType", kitDeviceType);
            sdkDeviceInfoJsonObject.put("proxyStatus", kitIsProxy);
            sdkDeviceInfoJsonObject.put("isDarkMode", kitIsDarkMode);
            sdkDeviceInfoJsonObject.put("isHorizontal", kitIsHorizontal);
            sdkDeviceInfoJsonObject.put("rootStatus", kitIsRoot);
            sdkDeviceInfoJsonObject.put("emulatorStatus", kitIsTool);
            sdkDeviceInfoJsonObject.put("isOnline", kitIsNetworkConnected);
            sdkDeviceInfoJsonObject.put("netType", kitNetworkType);
            sdkDeviceInfoJsonObject.put("wifiSSID", encodedWifiSsid);
            sdkDeviceInfoJsonObject.put("deviceName", encodedDeviceName);
            sdkDeviceInfoJsonObject.put("osType", "android");
            sdkDeviceInfoJsonObject.put("osVersion", kitSdkInt);
            sdkDeviceInfoJsonObject.put("udid", kitDeviceId);
            sdkDeviceInfoJsonObject.put("deviceid", kitAndroidId);
            sdkDeviceInfoJsonObject.put("deviceCategory", kitModel);
            sdkDeviceInfoJsonObject.put("manufacture", encodedManufacturer);
            sdkDeviceInfoJsonObject.put("isFold", kitIsSupportFold);
            sdkDeviceInfoJsonObject.put("screenWidth", kitScreenWidth);
            sdkDeviceInfoJsonObject.put("screenHeight", kitScreenHeight);
            sdkDeviceInfoJsonObject.put("devicePixelRatio", kitDensity);
            sdkDeviceInfoJsonObject.put("batteryLevel", kitBatteryStatus);
            sdkDeviceInfoJsonObject.put("chargingStatus", kitCharging);
            sdkDeviceInfoJsonObject.put("ipAddr", kitIpAddr);
            sdkDeviceInfoJsonObject.put("bluetooth_ssid", kitBluetoothDevices);
            sdkDeviceInfoJsonObject.put("certResult", kitCertResult);
            sdkDeviceInfoJsonObject.put("timeLocation", kitTimeLocation);
            sdkDeviceInfoJsonObject.put("developerMode", kitDevelop);
            sdkDeviceInfoJsonObject.put("sensorCount", kitSensorInfo);
            sdkDeviceInfoJsonObject.put("intelligenceVersion", kitIntelligenceVersion);
            sdkDeviceInfoJsonObject.put("dtype", kitIsUdid);
        } catch (JSONException e) {
            // A JSONException escapes as an unchecked exception instead of producing an empty
            // result.
            throw new RuntimeException(e);
        }
        // The encryptor returns "" on its own failures, so callers can receive an empty string.
        return DeviceInfoEncryptor.encryptDeviceInfo(context, sdkDeviceInfoJsonObject.toString());
    }

    /**
     * 屏幕宽高比接近 1:1 时视为折叠屏展开状态
     */
    private static boolean checkFoldable(Context context) {
        // Height over width is rounded to two decimals and must lie strictly between 0.75 and
        // 1.33: 1840x2208 gives 0.83 and counts, while 1080x2400 gives 2.22 and does not. A zero
        // dimension returns false before dividing.
        int screenWidth = DeviceInfo2.getScreenSize(context, true);
        int screenHeight = DeviceInfo2.getScreenSize(context, false);
        if (screenWidth == 0 || screenHeight == 0) {
            return false;
        }
        double ratio = Math.round((float) screenHeight / screenWidth * 100.0F) / 100.0F;
        return ratio > 0.75 && ratio < 1.33;
    }

    private static boolean isTablet(String productType) {
        // Exact, case-sensitive match; "Tablet" or "tablet,nosdcard" do not count.
        return "tablet".equals(productType);
    }

}
