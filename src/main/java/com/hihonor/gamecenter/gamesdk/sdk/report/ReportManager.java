/*
 * Builds analytics events and forwards them through ApiManager. Each report method fills a fresh
 * LinkedHashMap with string fields and hands it, with a fixed event id, to reportEvent.
 * reportEvent tags the map with its source and wraps it in an EventBean, using the application
 * context from AppContextProvider. Some events also look up the package com.hihonor.id through
 * InstallHelper to add whether it is present or its version code. The one shared object is reached
 * through instance.
 */
package com.hihonor.gamecenter.gamesdk.sdk.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MultiWindowChecker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReportManager {
  /**
   * Eager singleton; the private constructor stops other code from making more.
   */
  public static final ReportManager instance = new ReportManager();
  private final static String tag = "SDK_ReportManage";
  private static boolean reported = false;
  private ReportManager() {
  }

  /**
   * Adds report_source to the caller's map, changing it in place; an existing report_source value
   * is overwritten but keeps its earlier place in insertion order. Every helper below passes
   * reportImmediately as true.
   */
  public final void reportEvent(String eventId, LinkedHashMap<String, String> eventMap, boolean reportImmediately) {
    Intrinsics.checkNotNullParameter((Object)eventId, "eventId");
    Intrinsics.checkNotNullParameter((Object)eventMap, "eventMap");
    eventMap.put("report_source", "sdk_core");
    ApiManager.instance.reportEvent(AppContextProvider.INSTANCE.getSAppContext(),
        new EventBean(eventId, eventMap, reportImmediately));
  }

  public final void reportLaunch(String reportFrom) {
    Intrinsics.checkNotNullParameter((Object)reportFrom, "reportFrom");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    String dlType;
    // dl_type depends on reportFrom. For "1" it reflects whether com.hihonor.id is installed ("2"
    // if found, "1" if not); any other value, e.g. "3", gives "2".
    if (Intrinsics.areEqual(reportFrom, "1")) {
       dlType =  getHonorIdStatus();
    } else {
      dlType = "2";
    }
    eventMap.put("dl_type", dlType);
    eventMap.put("report_from", reportFrom);
    reportEvent("8812000502", eventMap, true);
    reported = true;

  }

  // "2" when the Honor ID app is installed, otherwise "1"
  private final String getHonorIdStatus() {
    InstallHelper installHelper = InstallHelper.INSTANCE;
    // A null PackageInfo from InstallHelper counts as not installed.
    PackageInfo currentHonorIdPackage = installHelper.getPackageInfo(AppContextProvider.INSTANCE.getSAppContext(), "com.hihonor.id");
    return currentHonorIdPackage != null ? "2" : "1";
  }

  public final void reportTypeAndTime(String type, String time) {
    Intrinsics.checkNotNullParameter((Object)type, "type");
    Intrinsics.checkNotNullParameter((Object)time, "time");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("type", type);
    eventMap.put("time", time);
    reportEvent("8812000009", eventMap, true);
  }
  public final void reportFromWindowMode(String from) {
    Intrinsics.checkNotNullParameter((Object)from, "from");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("from", from);
    // Records the window mode as read at the moment of reporting, next to the caller's from value.
    eventMap.put("activity_window_mode", MultiWindowChecker.INSTANCE.getMultiWindowFlag());
    reportEvent("8812001807", eventMap, true);

  }

  public final void reportError(int errorCode, String message) {
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    // error_code is the decimal string, e.g. -5 becomes "-5".
    eventMap.put("error_code", String.valueOf(errorCode));
    // msg is added only when message is non-null and non-empty, so a null or "" message leaves the
    // key out of the event.
    if (!(message == null || message.length() == 0)) {
      eventMap.put("msg", message.toString());
    }

    reportEvent("8812000031", eventMap, true);
  }

  public final void reportErrorWithVersion(int errorCode, String message) {
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("error_code", String.valueOf(errorCode));
    if (!(message == null || message.length() == 0)) {
      eventMap.put("msg", message.toString());
    }
    // Version code of com.hihonor.id, or "0" when it is not installed.
    eventMap.put("mms_app_version_code", String.valueOf(getHonorIdVersionCode(AppContextProvider.INSTANCE.getSAppContext())));

    reportEvent("8812000038", eventMap, true);
  }

  /**
   * Reads the int versionCode field of the package info and returns 0 when InstallHelper finds no
   * package, so a missing app and a version of 0 report the same.
   */
  private final int getHonorIdVersionCode(Context context) {
    InstallHelper installHelper = InstallHelper.INSTANCE;
    PackageInfo currentHonorIdPackage = installHelper.getPackageInfo(context, "com.hihonor.id");
    int versionCode = 0;
    if (currentHonorIdPackage != null) {
      versionCode = currentHonorIdPackage.versionCode;
    }
    return versionCode;
  }

  public final void reportPlayGameUpTime(String reportFrom, long time) {
    Intrinsics.checkNotNullParameter((Object)reportFrom, "reportFrom");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("report_from", reportFrom);
    // time is written as a plain decimal string with no unit conversion, e.g. 1500L becomes
    // "1500".
    eventMap.put("play_game_up_time", String.valueOf(time));
    reportEvent("8812000040", eventMap, true);
  }

  /**
   * Follows the same optional-msg rule and version lookup as reportErrorWithVersion, with
   * process_type placed first in the map.
   */
  public final void reportProcessError(String processType, int errorCode, String message) {
    Intrinsics.checkNotNullParameter((Object)processType, "processType");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("process_type", processType);
    eventMap.put("error_code", String.valueOf(errorCode));
    if (!(message == null || message.length() == 0)) {
      eventMap.put("msg", message.toString());
    }
    eventMap.put("mms_app_version_code", String.valueOf(getHonorIdVersionCode(AppContextProvider.INSTANCE.getSAppContext())));
    reportEvent("8812002439", eventMap, true);
  }

  public final void reportClick(String type, String clickType) {
    Intrinsics.checkNotNullParameter((Object)type, "type");
    Intrinsics.checkNotNullParameter((Object)clickType, "clickType");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("type", type);
    eventMap.put("click_type", clickType);
    // Uses the same type key as reportTypeAndTime but its own event id, with click_type following
    // type.
    reportEvent("8812003403", eventMap, true);
  }

  public final void reportType(String type) {
    Intrinsics.checkNotNullParameter((Object)type, "type");
    LinkedHashMap<String,String> eventMap = new LinkedHashMap<String, String>();
    eventMap.put("type", type);
    reportEvent("8812003402", eventMap, true);
  }
}
