/*
 * Builds analytics events as string maps and hands them to FallbackApiManager.reportData. Each
 * public report method fills its own fields and most then go through reportEventDefaults.
 * reportEvent tags every map with report_source and wraps it in an EventBean with the application
 * context from AppContextProvider. The Kotlin-style default helper turns a bit mask into default
 * arguments, so callers that pass false with mask 4 still send immediate events. Version and
 * download-type fields come from looking up one installed package through InstallHelper.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ReportManager {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final ReportManager INSTANCE = new ReportManager();

    private static final String TAG = "SDK_ReportManage";
    private static boolean reported;

    private ReportManager() {
    }

    // Fills in defaults: bit 2 of the mask gives a new map, bit 4 gives true
    public static void reportEventDefaults(ReportManager reportManager, String eventId, LinkedHashMap eventMap, boolean immediate, int mask, Object marker) {
        // Bit 2 replaces whatever map was passed, so a caller that sets it loses its own fields.
        // The shown callers pass only 4, which keeps their map and forces immediate to true; for
        // example, the false from reportTypeAndTime arrives here and leaves as true.
        if ((mask & 2) != 0) {
            eventMap = new LinkedHashMap();
        }
        if ((mask & 4) != 0) {
            immediate = true;
        }
        reportManager.reportEvent(eventId, eventMap, immediate);
    }

    public final void reportEvent(String eventId, LinkedHashMap<String, String> eventMap, boolean immediate) {
        // Writes into the caller's map, so the map passed in is changed and any report_source
        // value already in it is overwritten.
        eventMap.put("report_source", "sdk_fallback");
        FallbackApiManager.INSTANCE.reportData(AppContextProvider.INSTANCE.getSAppContext(), new EventBean(eventId, eventMap, immediate));
    }

    public final void reportDownloadSource(String reportFrom) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Only a reportFrom of exactly "1" runs the installed-package check. Any other value, null
        // included, records "2" as the type.
        linkedHashMap.put("dl_type", Intrinsics.areEqual(reportFrom, "1") ? getDownloadType() : "2");
        linkedHashMap.put("report_from", reportFrom);
        reportEventDefaults(this, "8812000502", linkedHashMap, false, 4, null);
        // Set only after the handoff to reportEvent returns normally.
        reported = true;
    }

    private final String getDownloadType() {
        // Returns "2" when the package is found and "1" when getPackageInfo returns null.
        return InstallHelper.INSTANCE.getPackageInfo(AppContextProvider.INSTANCE.getSAppContext(), "com.hihonor.id") != null ? "2" : "1";
    }

    public final void reportTypeAndTime(String type, String time) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("type", type);
        linkedHashMap.put("time", time);
        reportEventDefaults(this, "8812000009", linkedHashMap, false, 4, null);
    }

    public final void reportSourceWindow(String from) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("from", from);
        linkedHashMap.put("activity_window_mode", MultiWindowChecker.INSTANCE.getMultiWindowFlag());
        reportEventDefaults(this, "8812001807", linkedHashMap, false, 4, null);
    }

    public final void reportErrorCode(int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        // A null or empty message leaves out the msg key rather than sending an empty value.
        if (!(msg == null || msg.length() == 0)) {
            linkedHashMap.put("msg", msg.toString());
        }
        // Calls reportEvent directly with immediate true, which gives the same flag that the mask
        // path would give.
        reportEvent("8812000031", linkedHashMap, true);
    }

    public final void reportErrorWithAppVersion(int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        if (!(msg == null || msg.length() == 0)) {
            linkedHashMap.put("msg", msg.toString());
        }
        // A package that is not installed is reported as "0".
        linkedHashMap.put("mms_app_version_code", String.valueOf(getHonorIdVersionCode(AppContextProvider.INSTANCE.getSAppContext())));
        reportEventDefaults(this, "8812000038", linkedHashMap, false, 4, null);
    }

    private final int getHonorIdVersionCode(Context context) {
        PackageInfo packageInfo = InstallHelper.INSTANCE.getPackageInfo(context, "com.hihonor.id");
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    public final void reportPlayTime(String reportFrom, long playTime) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("report_from", reportFrom);
        // playTime is sent as its decimal text, so 1500 becomes "1500"; no unit conversion happens
        // here.
        linkedHashMap.put("play_game_up_time", String.valueOf(playTime));
        reportEventDefaults(this, "8812000040", linkedHashMap, false, 4, null);
    }

    public final void reportProcessError(String processType, int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("process_type", processType);
        linkedHashMap.put("error_code", String.valueOf(errorCode));
        if (!(msg == null || msg.length() == 0)) {
            linkedHashMap.put("msg", msg.toString());
        }
        linkedHashMap.put("mms_app_version_code", String.valueOf(getHonorIdVersionCode(AppContextProvider.INSTANCE.getSAppContext())));
        reportEventDefaults(this, "8812002439", linkedHashMap, false, 4, null);
    }
}
