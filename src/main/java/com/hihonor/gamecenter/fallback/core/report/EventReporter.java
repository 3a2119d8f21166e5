/*
 * Keeps one shared analytics instance and sends events through it. init either starts an
 * asynchronous URL lookup whose callback calls initHa, or calls initHa at once with the configured
 * URL. initHa builds the instance, stores it in the static volatile field and notifies the
 * registered listeners. reportEvent does nothing until that field is set; after that it adds
 * common device and app fields to the caller's map and sends the event on the operation channel
 * (0), the maintenance channel (1), or both. The instance and the listener list are static and
 * shared by every caller.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.info.SdkInfoProvider;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.PackageUtil;
import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.cloudservice.usm.skit.config.util.NetworkUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.util.HiAnalyticTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Event reporting class, used to report events to the server.
 */
public final class EventReporter {
    /**
     * Stays null until initHa succeeds. It may be written on the lookup callback's thread and read
     * on reporting threads, and volatile makes the written reference visible to those readers.
     */
    private static volatile HiAnalyticsInstance haInstance = null;
    public final static EventReporter INSTANCE = new EventReporter();
    /**
     * Each single call on this list is synchronized. notifyInitListeners iterates over a copy
     * rather than over the list itself.
     */
    private static final List<InitListener> initListeners = Collections.synchronizedList(new ArrayList<InitListener>());

    private EventReporter() {}

    /**
     * Returns the HiAnalytics instance used for operation and maintenance reports,
     * or null if it has not been initialized.
     */
    public HiAnalyticsInstance getHaInstance() {
        return haInstance;
    }

    /**
     * Adds an initialization listener to the EventReporter instance.
     *
     * @param initListener The listener to be added.
     */
    public void addInitListener(InitListener initListener) {
        // Null listeners are ignored. Duplicates, judged by equals, are added only once.
        if (initListener != null && initListeners != null && !initListeners.contains(initListener)) {
            initListeners.add(initListener);
        }
    }

    /**
     * Remove a callback listener.
     */
    public void removeInitListener(InitListener initListener) {
        // Does nothing if the listener is null or was never added.
        if (initListeners != null && initListener != null && initListeners.contains(initListener)) {
            final int listenerIndex = initListeners.indexOf(initListener);
            if (initListeners.size() > 0 && listenerIndex >= 0 && listenerIndex < initListeners.size()) {
                initListeners.remove(initListener);
            }
        }
    }

    private void notifyInitListeners() {
        if (initListeners != null && initListeners.size() > 0) {
            // The copy lets a listener add or remove listeners inside onInit without changing the
            // list being iterated.
            List<InitListener> tempListenerList = new ArrayList<InitListener>();
            tempListenerList.addAll(initListeners);
            for (InitListener initSdkCallback : tempListenerList) {
                if (initSdkCallback != null) {
                    // Runs on whichever thread called initHa. Listeners stay registered, so each
                    // later successful initHa notifies them again.
                    initSdkCallback.onInit();
                }
            }
        }
    }

    /**
     * Initialize the reporter.
     */
    public void init(boolean debugSwitch) {
        final Context context = AppContextHolder.INSTANCE.getAppContext();
        // On the lookup path, init returns before the instance exists, and events reported in the
        // meantime are not sent. On the other path, the instance is ready when init returns.
        if (Constants.INSTANCE.getSUPPORT_GRS()) {
            queryGrsUrl(context, debugSwitch);
        } else {
            INSTANCE.initHa(context, SdkUrlConfig.companion.getHaUrl(), debugSwitch);
        }

        if (!"prod".equals("prod")) {
            HiAnalyticTools.enableLog(context, Log.DEBUG);
        }
    }

    /**
     * Each call replaces any earlier instance. Both the operation and maintenance channels use one
     * config built from collectUrl.
     */
    public void initHa(Context mContext, String collectUrl, boolean debugSwitch) {
        SDKLog.INSTANCE.d("FReporter", "initHa url: " + collectUrl);
        // 初始化运营接口
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();
        builder.setCollectURL(collectUrl);
        builder.setEnableUUID(true);

        builder.setUdid(DeviceInfo2.INSTANCE.getUdid());
        // The generic OAID is set to an empty string, while the device OAID goes into the separate
        // setter below.
        builder.setOAID("").setOAIDTracking(true);
        builder.setHonorOAID(DeviceInfo2.INSTANCE.getOaid());
        builder.setChannel("ry_gamecenter_sdk");
        // 当入库事件条数大于设置的阈值时，sdk会主动上报数据。
        builder.setAutoReportThreshold(10);

        HiAnalyticsConfig config = builder.build();
        // refresh, called with the channel tag, ends the chain, and its result becomes the shared
        // instance.
        haInstance = new HiAnalyticsInstance.Builder(mContext)
            .setOperConf(config)
            .setMaintConf(config)
            .setHansetBrandId(DeviceInfo2.INSTANCE.getBrand())
            .setHandsetManufacturer(DeviceInfo2.INSTANCE.getManufacturer())
            .setAppId("com.hihonor.gamecenter.gcjointsdk")
            .refresh("ry_gamecenter_sdk");

        // If the result is null, listeners are not notified and reportEvent keeps returning early.
        if (haInstance != null) {
            INSTANCE.notifyInitListeners();
        } else {
            SDKLog.INSTANCE.e("FReporter", "init err : point function is invalid");
        }
    }

    private void queryGrsUrl(final Context mContext, final boolean debugSwitch) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo(mContext);
        grsBaseInfo.setAppName("gcjointsdk");
        // TextUtils.isEmpty covers both null and "". Either one falls back to the issue country
        // from the base info.
        String country = new SdkInfoProvider().getCountry();
        if (TextUtils.isEmpty(country)) {
            country = grsBaseInfo.getIssueCountry();
        }
        grsBaseInfo.setSerCountry(country);
        SDKLog.INSTANCE.d("FReporter", "country:" + country);
        GrsClient grsClient = new GrsClient(mContext, grsBaseInfo);
        // The result comes back asynchronously to GrsUrlCallback, which calls initHa on both
        // success and failure.
        grsClient.ayncGetGrsUrl("com.hihonor.hianalytics", "ROOT", new GrsUrlCallback(mContext, debugSwitch) );
    }

    /**
     * Reports an event to the server.
     *
     * @param context             The application context.
     * @param eventId            The ID of the event.
     * @param eventMap           A map of event parameters.
     * @param operation         Set to true to report the event to operation evaluation
     * @param maintenance       Set to true to report the event to maintenance system
     */
    public void reportEvent(
        Context context,
        String eventId,
        LinkedHashMap<String, String> eventMap,
        boolean operation,
        boolean maintenance
    ) {


        if (!"prod".equals("prod")) {
            SDKLog.INSTANCE.d("FReporter", "report start eventId: " + eventId);
        }
        // Before initialization the method returns here, so the event is neither sent nor kept,
        // and the caller's map is left unchanged.
        if (haInstance == null) {
            if (!"prod".equals("prod")) {
                SDKLog.INSTANCE.d("FReporter", "report end,add cache eventId: " + eventId);
            }
            return;
        }

        // Add common event parameter data.
        eventMap.put("appver", "2.0.15.301");
        // From here on the caller's map is changed in place, so eventMap must not be null. Any
        // caller key that matches a common key is overwritten. For example, a caller value "x"
        // under "os_version" becomes the SDK level.
        eventMap.put("core_version_name", "8.0.15.301");
        eventMap.put("core_version_code", "80015301");
        // Uses 0 when the package lookup returns null.
        eventMap.put("mms_version_code", String.valueOf(getMmsVersionCode(context)));
        eventMap.put("sdk_version_code", "");
        eventMap.put("sdk_version_name", "");
        String model = DeviceInfo2.INSTANCE.getModel();
        // Null device values are stored as "" so the map never holds null for these keys.
        eventMap.put("externa_model", model == null ? "" : model);
        String display = DeviceInfo2.INSTANCE.getDisplay();
        eventMap.put("product_version", display == null ? "" : display);


        eventMap.put("magicui_version", DisplayUtil.getRomOsVersion(DeviceInfo2.INSTANCE.getBrand()));
        eventMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        eventMap.put("network_type", String.valueOf(NetworkUtils.getNetworkType(context)));
        eventMap.put("country_code", LocaleDisplayUtils.INSTANCE.getCountryCode());
        eventMap.put("language", LocaleDisplayUtils.INSTANCE.getLanguageTag());
        eventMap.put("session_id", "");

        eventMap.put("udid", DeviceInfo2.INSTANCE.getUdid());
        eventMap.put("open_id", "");
        eventMap.put("channel", "ry_gamecenter_sdk");
        eventMap.put("is_parallel_space", DisplayUtil.isParallelSpace());
        eventMap.put("oaid", DeviceInfo2.INSTANCE.getOaid());
        eventMap.put("hw_oaid", "");

        // report_source is the only common key that keeps a caller's value. It defaults to
        // "sdk_fallback" only when absent.
        if (!eventMap.containsKey("report_source")) {
            eventMap.put("report_source", "sdk_fallback");
        }

        // Usage report.
        if (operation) {
            // The volatile field is copied into a local so that the null check and the call use
            // the same reference.
            HiAnalyticsInstance instance = haInstance;
            if (instance != null) {
                // Channel 0 is the operation channel. onReport(0) asks for that channel's pending
                // events to be sent now rather than waiting for the threshold of 10.
                instance.onEvent(0, eventId, eventMap);
            }
            instance = haInstance;
            if (instance != null) {
                instance.onReport(0);
            }
        }

        // Maintenance report.
        if (maintenance) {
            HiAnalyticsInstance instance = haInstance;
            if (instance != null) {
                // Channel 1 is the maintenance channel. It receives the same enriched map object
                // that the operation channel used.
                instance.onEvent(1, eventId, eventMap);
            }
            instance = haInstance;
            if (instance != null) {
                instance.onReport(1);
            }
        }

        if (!"prod".equals("prod")) {
            SDKLog.INSTANCE.d("FReporter", "report end, eventId: " + eventId + " , eventMap: " + eventMap
                    + " ,isMaintenance: " + maintenance);
        }
    }

    private int getMmsVersionCode(Context context) {
        PackageInfo packageInfo = PackageUtil.INSTANCE.getPackageInfo(context, "com.hihonor.id");
        // Returns 0 when the package is not found.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }
}
