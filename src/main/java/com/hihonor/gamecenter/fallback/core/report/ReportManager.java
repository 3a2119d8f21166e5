/*
 * Collects analytics events for the game-center fallback SDK, fills in session, device and locale
 * fields, and sends them through the HiAnalytics instance held by EventReporter. Most public
 * report methods build a small LinkedHashMap under a fixed event id and pass it to postEvent,
 * which queues reportNow on a shared Handler. reportNow sends only when EventReporter holds an
 * analytics instance and the session says both isAlreadyRequestMms and isUserClickInit are true;
 * otherwise it parks the event in cacheEventList. When EventReporter calls onInit,
 * flushCacheEvents drains that cache through reportNow again. reportDirect skips both the Handler
 * and the cache and sends at once on the caller's thread.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.os.Build;
import android.os.Handler;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.ProductOrderIntentReq;
import com.hihonor.gamecenter.fallback.core.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.PackageUtil;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2;
import com.hihonor.gamecenter.fallback.core.utils.DisplayUtil;
import com.hihonor.cloudservice.usm.skit.config.util.NetworkUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;
import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registered with EventReporter as an InitListener in its constructor, so the cache drain starts
 * from EventReporter's onInit call; one instance serves one Session.
 */
public final class ReportManager implements InitListener {
    // events reported before analytics is ready are kept here until onInit
    private final List<CacheEventBean> cacheEventList;
    /**
     * Cached value of Build.MODEL used only by reportDirect; it is filled the first time
     * reportDirect finds it null or empty.
     */
    private String deviceModel;
    /**
     * Yields the Handler that runs every postEvent task; it is built from
     * ReporterHandlerHolder.INSTANCE on the first getHandler call, and every later call returns
     * that same Handler.
     */
    private final Lazy handlerLazy;
    private final String logTag;
    /**
     * Second event type; a flag-true event is sent under both defaultEventType and this value 1.
     */
    private final int maintenanceEventType;
    /**
     * Private and never assigned in this class, so it keeps Java's default of 0; every event goes
     * to type 0, and maintenance events also go to type 1.
     */
    private int defaultEventType;
    /**
     * Source of the gate flags (isAlreadyRequestMms, isUserClickInit) and of the client, SDK,
     * session and tracking values added to each event.
     */
    private final Session session;

    /**
     * Registering in the constructor means onInit can run flushCacheEvents as soon as
     * EventReporter signals, even before any event is cached; unregister reverses it.
     */
    public ReportManager(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.logTag = "ReportManage";
        this.maintenanceEventType = 1;
        // The wrapper locks on the list object itself, so the synchronized(list) blocks in
        // cacheEvent and flushCacheEvents share one lock with the wrapper's own add, size and
        // clear calls.
        this.cacheEventList = Collections.synchronizedList(new ArrayList());
        // The Handler is not created here; the lazy builds it on first use, so a manager that
        // never posts never creates one.
        this.handlerLazy = LazyKt.lazy((Function0) ReporterHandlerHolder.INSTANCE);
        EventReporter.INSTANCE.addInitListener(this);
    }

    /**
     * Maps a boolean to the report code used for dl_type: true gives "2", false gives "1".
     */
    private final String flagCode(boolean exists) {
        return exists ? "2" : "1";
    }

    private final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    /**
     * Same coding as flagCode, applied to whether PackageUtil finds package info for
     * "com.hihonor.id": found gives "2", not found gives "1".
     */
    private final String getHonorIdCode() {
        return PackageUtil.instance.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.id") != null ? "2" : "1";
    }

    /**
     * Each set bit in mask selects a default for one argument: bit 2 swaps eventMap for a new
     * empty map, and bit 4 sets isMaintenance to true whatever was passed; marker is never read.
     */
    public static void postEvent$default(ReportManager reportManager, String eventId, LinkedHashMap eventMap, boolean isMaintenance, int mask, Object marker) {
        if ((mask & 2) != 0) {
            eventMap = new LinkedHashMap();
        }
        // Every report method here calls this with mask 4, so a call written with false (for
        // example reportStatusChange's mask 4, false) still arrives at postEvent with
        // isMaintenance true.
        if ((mask & 4) != 0) {
            isMaintenance = true;
        }
        reportManager.postEvent(eventId, eventMap, isMaintenance);
    }

    /**
     * Toast coding runs the other way from flagCode: showToast true gives "1", false gives "2".
     */
    private final String toastTypeCode(boolean showToast) {
        return showToast ? "1" : "2";
    }

    /**
     * Removes the listener that the constructor added; any events already cached stay in
     * cacheEventList.
     */
    public final void unregister() {
        EventReporter.INSTANCE.removeInitListener(this);
    }

    /**
     * Stores the event with its map reference as is; the map has none of the common fields yet,
     * because reportNow calls this before adding them, and they are filled in when the event is
     * finally sent.
     */
    private final void cacheEvent(String eventId, LinkedHashMap<String, String> eventMap, boolean isMaintenance) {
        List<CacheEventBean> list = this.cacheEventList;
        Intrinsics.checkNotNullExpressionValue(list, "mCacheEventList");
        // Holding the list's own lock keeps this add from running in the middle of
        // flushCacheEvents' copy-and-clear, which holds the same lock.
        synchronized (list) {
            this.cacheEventList.add(new CacheEventBean(eventId, eventMap, isMaintenance));
        }
    }

    /**
     * Sends cached events once the same three conditions that reportNow checks all hold; called by
     * onInit and also public, so it can be called again after the session flags change.
     */
    public final void flushCacheEvents() {
        if (!Intrinsics.areEqual("prod", "prod")) {
            StringBuilder sb = new StringBuilder();
            sb.append("reportCacheEvent List.size = ");
            sb.append(this.cacheEventList.size());
            sb.append(" ;HAMNotNull = ");
            sb.append(EventReporter.INSTANCE.getHaInstance() != null);
            sb.append(" ;isAlreadyRequestMms = ");
            sb.append(this.session.isAlreadyRequestMms());
            sb.append(" ;isUserClickInit = ");
            sb.append(this.session.isUserClickInit());
            SDKLog.INSTANCE.d(this.logTag, sb.toString());
        }
        Object result;
        try {
            List<CacheEventBean> list = this.cacheEventList;
            Intrinsics.checkNotNullExpressionValue(list, "mCacheEventList");
            // If the cache is empty or any gate condition is still false, the method does nothing
            // and the events stay cached for a later call.
            if (!((Collection) list).isEmpty() && EventReporter.INSTANCE.getHaInstance() != null
                    && this.session.isAlreadyRequestMms() && this.session.isUserClickInit()) {
                List<CacheEventBean> lockList = this.cacheEventList;
                Intrinsics.checkNotNullExpressionValue(lockList, "mCacheEventList");
                // The list is copied and cleared under the lock, and every send also runs while
                // the lock is held, so other threads' cacheEvent calls wait until the whole drain
                // finishes.
                synchronized (lockList) {
                    // Working on a copy lets the shared list be cleared up front; if a gate
                    // condition turns false mid-drain, reportNow re-caches that event into the
                    // now-empty shared list instead of the copy being iterated, and the lock is
                    // reentrant so this thread can take it again.
                    List<CacheEventBean> pendingList = new ArrayList<>();
                    List<CacheEventBean> sourceList = this.cacheEventList;
                    Intrinsics.checkNotNullExpressionValue(sourceList, "mCacheEventList");
                    pendingList.addAll(sourceList);
                    this.cacheEventList.clear();
                    Iterator<CacheEventBean> it = pendingList.iterator();
                    while (it.hasNext()) {
                        CacheEventBean cacheEventBean = it.next();
                        if (!Intrinsics.areEqual("prod", "prod")) {
                            SDKLog.INSTANCE.d(this.logTag, "reportCacheEvent eventId-> " + cacheEventBean.getEventId());
                        }
                        // The OAID is read at flush time, not at the time the event was first
                        // reported; reportNow sets both keys again with the same values.
                        cacheEventBean.getEventMap().put("oaid", DeviceInfo2.INSTANCE.getOaid());
                        cacheEventBean.getEventMap().put("hw_oaid", "");
                        // Unlike reportNow, which adds trackingParameter to this event id only
                        // when absent, the flush always overwrites it with the session's current
                        // tracking info.
                        if (Intrinsics.areEqual("8812000007", cacheEventBean.getEventId())) {
                            cacheEventBean.getEventMap().put("trackingParameter", this.session.getTrackInfo());
                        }
                        // Sends with the maintenance flag saved at cache time; reportNow re-checks
                        // the gate itself, so an event can go back into the cache here.
                        reportNow(cacheEventBean.getEventId(), cacheEventBean.getEventMap(), cacheEventBean.getAlsoReportToMaintenance());
                        it.remove();
                    }
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            SDKLog.INSTANCE.e(this.logTag, "reportCacheEvent fail " + error.getMessage());
        }
    }

    /**
     * Never sends on the caller's thread; the caller's map is handed to the Handler task and is
     * changed there, so callers pass a new map on each call.
     */
    public final void postEvent(String eventId, LinkedHashMap<String, String> eventMap, boolean isMaintenance) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        // Tasks on this one Handler run in the order they were posted, so events reach reportNow,
        // and the cache, in call order.
        getHandler().post(() -> reportNow(eventId, eventMap, isMaintenance));
    }

    /**
     * Runs on the Handler thread for postEvent and on the caller's thread for flushCacheEvents and
     * reportWithParams; it either caches the event or adds the common fields to eventMap and sends
     * it.
     */
    private final void reportNow(String eventId, LinkedHashMap<String, String> eventMap, boolean isMaintenance) {
        if (!Intrinsics.areEqual("prod", "prod")) {
            SDKLog.INSTANCE.d(this.logTag, "report start eventId: " + eventId);
        }
        EventReporter eventReporter = EventReporter.INSTANCE;
        // The gate: a null analytics instance, or either session flag false, sends the event to
        // the cache; for example, events reported before the user clicks init wait until
        // isUserClickInit is true and a later flushCacheEvents call.
        if (eventReporter.getHaInstance() == null || !this.session.isAlreadyRequestMms() || !this.session.isUserClickInit()) {
            if (!Intrinsics.areEqual("prod", "prod")) {
                StringBuilder sb = new StringBuilder();
                sb.append("reportEvent addCacheEvent eventId->");
                sb.append(eventId);
                sb.append(" ;HAMNotNull = ");
                sb.append(eventReporter.getHaInstance() != null);
                sb.append(" ;isAlreadyRequestMms = ");
                sb.append(this.session.isAlreadyRequestMms());
                sb.append(" ;isUserClickInit = ");
                sb.append(this.session.isUserClickInit());
                SDKLog.INSTANCE.d(this.logTag, sb.toString());
            }
            // The map is cached before any common field is added, so a cached event gets session
            // and device values as they stand when it is finally sent.
            cacheEvent(eventId, eventMap, isMaintenance);
            if (!Intrinsics.areEqual("prod", "prod")) {
                SDKLog.INSTANCE.d(this.logTag, "report end,add cache eventId: " + eventId);
            }
        } else {
            Map map = eventMap;
            // These put calls overwrite any key of the same name that the caller set; only
            // trackingParameter, report_source and game_type below keep a caller's value.
            eventMap.put("client_package_name", this.session.getClientPackageName());
            eventMap.put("client_version_code", this.session.getClientVersionCode());
            eventMap.put("client_version_name", this.session.getClientVersionName());
            // Only this event id also gets the client package name under "pkg"; reportLogin is the
            // method here that uses it.
            if (Intrinsics.areEqual("8812000029", eventId)) {
                eventMap.put("pkg", this.session.getClientPackageName());
            }
            eventMap.put("appver", this.session.getSdkVersionName());
            eventMap.put("sdk_version_code", this.session.getSdkVersionCode());
            eventMap.put("sdk_version_name", this.session.getSdkVersionName());
            DeviceInfo2 deviceInfo = DeviceInfo2.INSTANCE;
            String model = deviceInfo.getModel();
            // productVersion starts as "" and is first used as the fallback for a null model, so
            // both externa_model and product_version become "" instead of null when DeviceInfo2
            // has no value.
            String productVersion = "";
            if (model == null) {
                model = productVersion;
            }
            eventMap.put("externa_model", model);
            String display = deviceInfo.getDisplay();
            if (display != null) {
                productVersion = display;
            }
            eventMap.put("product_version", productVersion);
            // The ROM version is looked up from DeviceInfo2's brand, while reportDirect passes
            // Build.BRAND.
            String romVersion = DisplayUtil.getROMOSVersion(deviceInfo.getBrand());
            Intrinsics.checkNotNullExpressionValue((Object) romVersion, "getROMOSVersion(Configuration.BRAND)");
            eventMap.put("magicui_version", romVersion);
            eventMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            // NetworkUtils returns a number, which is stored as its decimal string, as os_version
            // is stored from SDK_INT.
            eventMap.put("network_type", String.valueOf(NetworkUtils.getNetworkType(AppContextHolder.INSTANCE.getAppContext())));
            eventMap.put("country_code", LocaleDisplayUtils.INSTANCE.getCountryCode());
            eventMap.put("language", LocaleDisplayUtils.INSTANCE.getLanguageTag());
            eventMap.put("session_id", this.session.getSessionId());
            eventMap.put("udid", deviceInfo.getUdid());
            eventMap.put("open_id", this.session.getOpenId());
            eventMap.put("channel", "ry_gamecenter_sdk");
            // The parallel-space marker is whatever string DisplayUtil returns; this code does not
            // read it.
            String parallelSpace = DisplayUtil.isParallelSpace();
            Intrinsics.checkNotNullExpressionValue((Object) parallelSpace, "isParallelSpace()");
            eventMap.put("is_parallel_space", parallelSpace);
            eventMap.put("oaid", deviceInfo.getOaid());
            eventMap.put("hw_oaid", "");
            // For this event id the tracking info is added only when the caller did not set it, so
            // a value already in the map is kept.
            if (Intrinsics.areEqual("8812000007", eventId)) {
                if (!map.containsKey("trackingParameter")) {
                    eventMap.put("trackingParameter", this.session.getTrackInfo());
                }
            }
            // report_source defaults to "sdk_fallback" and game_type to "normal" only when absent,
            // so a caller can override either one through its own map.
            if (!map.containsKey("report_source")) {
                eventMap.put("report_source", "sdk_fallback");
            }
            if (!map.containsKey("game_type")) {
                eventMap.put("game_type", "normal");
            }
            // The user id is set on HiAnalytics before the events below, with the same open id
            // that was put under open_id.
            HiAnalytics.setUPID(this.session.getOpenId());
            // Each step fetches the instance again and skips on null, so if it becomes null
            // partway through, the later onEvent or onReport calls are skipped.
            HiAnalyticsInstance eventInstance = eventReporter.getHaInstance();
            if (eventInstance != null) {
                eventInstance.onEvent(this.defaultEventType, eventId, eventMap);
            }
            // A maintenance event is recorded under both types before either type is flushed:
            // onEvent for 0 then 1, then onReport for 0 then 1.
            if (isMaintenance) {
                HiAnalyticsInstance maintenanceInstance = eventReporter.getHaInstance();
                if (maintenanceInstance != null) {
                    maintenanceInstance.onEvent(this.maintenanceEventType, eventId, eventMap);
                }
            }
            HiAnalyticsInstance reportInstance = eventReporter.getHaInstance();
            if (reportInstance != null) {
                reportInstance.onReport(this.defaultEventType);
            }
            if (isMaintenance) {
                HiAnalyticsInstance maintenanceReportInstance = eventReporter.getHaInstance();
                if (maintenanceReportInstance != null) {
                    maintenanceReportInstance.onReport(this.maintenanceEventType);
                }
            }
            if (!Intrinsics.areEqual("prod", "prod")) {
                SDKLog.INSTANCE.d(this.logTag, "report end, eventId: " + eventId + " , eventMap: " + eventMap + " ,isMaintenance: " + isMaintenance);
            }
        }
    }

    /**
     * Bit 4 of mask sets isMaintenance to true whatever was passed; the other bits and marker are
     * not read, so eventMap is passed through unchanged.
     */
    public static void reportDirect$default(ReportManager reportManager, String eventId, LinkedHashMap eventMap, boolean isMaintenance, int mask, Object marker) {
        if ((mask & 4) != 0) {
            isMaintenance = true;
        }
        reportManager.reportDirect(eventId, eventMap, isMaintenance);
    }

    /**
     * Sends on the caller's thread without checking the session flags and without caching; with no
     * analytics instance, every send step is skipped and the event is dropped.
     */
    public final void reportDirect(String eventId, LinkedHashMap<String, String> eventMap, boolean isMaintenance) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        eventMap.put("client_package_name", this.session.getClientPackageName());
        eventMap.put("client_version_code", this.session.getClientVersionCode());
        eventMap.put("client_version_name", this.session.getClientVersionName());
        // The model is read from Build.MODEL once and kept in deviceModel; if Build.MODEL is
        // itself null or empty, it is read again on the next call.
        boolean hasModel = true;
        CharSequence charSequence = this.deviceModel;
        if (charSequence == null || charSequence.length() == 0) {
            hasModel = false;
        }
        if (!hasModel) {
            this.deviceModel = Build.MODEL;
        }
        // The null fallback returns Build.MODEL again, so externa_model holds Build.MODEL either
        // way; reportNow uses DeviceInfo2's model instead.
        String model = this.deviceModel;
        if (model == null) {
            model = Build.MODEL;
        }
        Intrinsics.checkNotNullExpressionValue((Object) model, "deviceModel ?: Build.MODEL");
        eventMap.put("externa_model", model);
        // Compared with reportNow, this set has android_version from Build.VERSION.RELEASE but no
        // product_version, os_version, SDK fields, udid, open_id, report_source or game_type.
        String romVersion = DisplayUtil.getROMOSVersion(Build.BRAND);
        Intrinsics.checkNotNullExpressionValue((Object) romVersion, "getROMOSVersion(Build.BRAND)");
        eventMap.put("magicui_version", romVersion);
        eventMap.put("network_type", String.valueOf(NetworkUtils.getNetworkType(AppContextHolder.INSTANCE.getAppContext())));
        eventMap.put("country_code", LocaleDisplayUtils.INSTANCE.getCountryCode());
        eventMap.put("language", LocaleDisplayUtils.INSTANCE.getLanguageTag());
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue((Object) release, "RELEASE");
        eventMap.put("android_version", release);
        eventMap.put("session_id", this.session.getSessionId());
        eventMap.put("channel", "ry_gamecenter_sdk");
        String parallelSpace = DisplayUtil.isParallelSpace();
        Intrinsics.checkNotNullExpressionValue((Object) parallelSpace, "isParallelSpace()");
        eventMap.put("is_parallel_space", parallelSpace);
        eventMap.put("oaid", DeviceInfo2.INSTANCE.getOaid());
        eventMap.put("hw_oaid", "");
        // The upload steps match reportNow: set the user id, record under type 0 and, when
        // flagged, type 1, then flush type 0 and, when flagged, type 1.
        HiAnalytics.setUPID(this.session.getOpenId());
        EventReporter eventReporter = EventReporter.INSTANCE;
        HiAnalyticsInstance eventInstance = eventReporter.getHaInstance();
        if (eventInstance != null) {
            eventInstance.onEvent(this.defaultEventType, eventId, eventMap);
        }
        if (isMaintenance) {
            HiAnalyticsInstance maintenanceInstance = eventReporter.getHaInstance();
            if (maintenanceInstance != null) {
                maintenanceInstance.onEvent(this.maintenanceEventType, eventId, eventMap);
            }
        }
        HiAnalyticsInstance reportInstance = eventReporter.getHaInstance();
        if (reportInstance != null) {
            reportInstance.onReport(this.defaultEventType);
        }
        if (isMaintenance) {
            HiAnalyticsInstance maintenanceReportInstance = eventReporter.getHaInstance();
            if (maintenanceReportInstance != null) {
                maintenanceReportInstance.onReport(this.maintenanceEventType);
            }
        }
        if (!Intrinsics.areEqual("prod", "prod")) {
            SDKLog.INSTANCE.d(this.logTag, "report end, eventId: " + eventId + " , eventMap: " + eventMap);
        }
    }

    /**
     * Sends an empty map under one of two event ids, chosen by isPrimary; mask 4 sends it to the
     * maintenance type as well.
     */
    public final void reportStatusChange(boolean isPrimary) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (isPrimary) {
            postEvent$default(this, "8812000702", linkedHashMap, false, 4, null);
        } else {
            postEvent$default(this, "8812000602", linkedHashMap, false, 4, null);
        }
    }

    /**
     * click_type is "1" when clickedPositive is true and "2" otherwise; isPrimary picks between
     * the two event ids, as in reportStatusChange.
     */
    public final void reportClickState(boolean isPrimary, boolean clickedPositive) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("click_type", clickedPositive ? "1" : "2");
        if (isPrimary) {
            postEvent$default(this, "8812000703", linkedHashMap, false, 4, null);
        } else {
            postEvent$default(this, "8812000603", linkedHashMap, false, 4, null);
        }
    }

    /**
     * Mask 2 replaces the null map with a new one, and the true flag is kept because bit 4 is not
     * set; in reportNow this event id also gets trackingParameter.
     */
    public final void reportStartup() {
        postEvent$default(this, "8812000007", null, true, 2, null);
    }

    /**
     * signType goes into the map unchanged; a null value fails the not-null check before anything
     * is posted.
     */
    public final void reportSign(String signType) {
        Intrinsics.checkNotNullParameter(signType, "signType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("sign_type", signType);
        postEvent$default(this, "8812000013", linkedHashMap, false, 4, null);
    }

    /**
     * Both values are required to be non-null and are stored as given, even when empty.
     */
    public final void reportActivityShow(String activityCode, String activityType) {
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        Intrinsics.checkNotNullParameter(activityType, "activityType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("activity_code", activityCode);
        map.put("activity_type", activityType);
        postEvent$default(this, "8812000902", linkedHashMap, false, 4, null);
    }

    /**
     * The same keys as reportActivityShow plus click_type, under the matching click event id.
     */
    public final void reportActivityClick(String clickType, String activityCode, String activityType) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        Intrinsics.checkNotNullParameter(activityType, "activityType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("click_type", clickType);
        map.put("activity_code", activityCode);
        map.put("activity_type", activityType);
        postEvent$default(this, "8812000903", linkedHashMap, false, 4, null);
    }

    /**
     * The one report method that uses reportDirect, so this event is sent or dropped at once on
     * the caller's thread, whatever the session flags say.
     */
    public final void reportPingEvent() {
        reportDirect$default(this, "8812000020", new LinkedHashMap(), false, 4, null);
    }

    /**
     * toast_type is "1" for a shown toast and "2" otherwise, as coded by toastTypeCode.
     */
    public final void reportToastType(boolean showToast) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("toast_type", toastTypeCode(showToast));
        postEvent$default(this, "8812001102", linkedHashMap, false, 4, null);
    }

    /**
     * Bit 8 sets showToast to false and bit 16 sets marketDlType to "", which reportDownloadClick
     * then leaves out of the map.
     */
    public static void reportDownloadClick$default(ReportManager reportManager, String clickType, String dlType, String dlSource, boolean showToast, String marketDlType, int mask, Object marker) {
        if ((mask & 8) != 0) {
            showToast = false;
        }
        if ((mask & 16) != 0) {
            marketDlType = "";
        }
        reportManager.reportDownloadClick(clickType, dlType, dlSource, showToast, marketDlType);
    }

    /**
     * market_dl_type is added only when marketDlType is non-null and non-empty; the other four
     * keys are always present.
     */
    public final void reportDownloadClick(String clickType, String dlType, String dlSource, boolean showToast, String marketDlType) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        Intrinsics.checkNotNullParameter(dlType, "dlType");
        Intrinsics.checkNotNullParameter(dlSource, "dlSource");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("click_type", clickType);
        map.put("dl_type", dlType);
        map.put("toast_type", toastTypeCode(showToast));
        map.put("dl_source", dlSource);
        boolean notEmpty = true;
        CharSequence charSequence = marketDlType;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("market_dl_type", marketDlType);
        }
        postEvent$default(this, "8812001103", linkedHashMap, false, 4, null);
    }

    /**
     * msg is optional: null or empty leaves it out, while errorCode and apiName must be non-null.
     */
    public final void reportApiError(String errorCode, String apiName, String msg) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("error_code", errorCode);
        map.put("api_name", apiName);
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg);
        }
        postEvent$default(this, "8812000048", linkedHashMap, false, 4, null);
    }

    /**
     * Both values are stored as given, under the notice show event id.
     */
    public final void reportNoticeShow(String activityCode, String noticeType) {
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        Intrinsics.checkNotNullParameter(noticeType, "noticeType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("activity_code", activityCode);
        map.put("notice_type", noticeType);
        postEvent$default(this, "8812001202", linkedHashMap, false, 4, null);
    }

    /**
     * Same keys as reportNoticeShow plus type, under the notice click event id.
     */
    public final void reportNoticeClick(String activityCode, String type, String noticeType) {
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(noticeType, "noticeType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("activity_code", activityCode);
        map.put("type", type);
        map.put("notice_type", noticeType);
        postEvent$default(this, "8812001203", linkedHashMap, false, 4, null);
    }

    /**
     * An empty map; only the common fields added by reportNow are sent.
     */
    public final void reportCheckStart() {
        postEvent$default(this, "8812001302", new LinkedHashMap(), false, 4, null);
    }

    /**
     * Both strings are stored as given under the check result event id.
     */
    public final void reportCheckResult(String checkChooseResult, String infoCheck) {
        Intrinsics.checkNotNullParameter(checkChooseResult, "checkChooseResult");
        Intrinsics.checkNotNullParameter(infoCheck, "infoCheck");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("check_choose_result", checkChooseResult);
        map.put("info_check", infoCheck);
        postEvent$default(this, "8812001303", linkedHashMap, false, 4, null);
    }

    public final void reportCheckPage() {
        postEvent$default(this, "8812001402", new LinkedHashMap(), false, 4, null);
    }

    /**
     * One key, check_choose_result, which reportCheckChoiceOne fills with "1" under a different
     * event id.
     */
    public final void reportCheckChoice(String checkResult) {
        Intrinsics.checkNotNullParameter(checkResult, "checkResult");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("check_choose_result", checkResult);
        postEvent$default(this, "8812001403", linkedHashMap, false, 4, null);
    }

    public final void reportCheckDone() {
        postEvent$default(this, "8812001502", new LinkedHashMap(), false, 4, null);
    }

    /**
     * The result is fixed at "1"; there is no argument.
     */
    public final void reportCheckChoiceOne() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("check_choose_result", "1");
        postEvent$default(this, "8812001503", linkedHashMap, false, 4, null);
    }

    /**
     * Calls reportNow at once on the caller's thread, not through the Handler, so this event can
     * run alongside queued Handler tasks and skip ahead of them.
     */
    public final void reportWithParams(String evenId, LinkedHashMap<String, String> map, boolean isMaintenance, boolean isRealTime) {
        Intrinsics.checkNotNullParameter(evenId, "evenId");
        Intrinsics.checkNotNullParameter(map, "map");
        // both flags are ignored; the event always goes to the maintenance type as well
        reportNow(evenId, map, true);
    }

    /**
     * Looks up the stored preference "sp_key_is_exist_honor_service" with default false, and
     * reports it only when the api manager invokes the callback.
     */
    public final void checkHonorServiceExists() {
        final class HonorServiceResultCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The Object overload unboxes the Boolean it is given and hands it to the typed
                // invoke below.
                invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Turns the stored boolean into dl_type with flagCode: true gives "2", false gives
             * "1".
             */
            public final void invoke(boolean exists) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("dl_type", flagCode(exists));
                postEvent$default(ReportManager.this, "8812000011", linkedHashMap, false, 4, null);
            }

            HonorServiceResultCallback() {
                super(1);
            }
        }
        // Nothing is posted by this method itself; the event is posted from inside the callback.
        this.session.getApiManager().getPreferenceData("sp_key_is_exist_honor_service", false, (Function1) new HonorServiceResultCallback());
    }

    /**
     * Both versions are stored as given, as app_version and target_app_version.
     */
    public final void reportVersionUpgrade(String curVer, String targetVer) {
        Intrinsics.checkNotNullParameter(curVer, "curVer");
        Intrinsics.checkNotNullParameter(targetVer, "targetVer");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("app_version", curVer);
        map.put("target_app_version", targetVer);
        postEvent$default(this, "8812000012", linkedHashMap, false, 4, null);
    }

    /**
     * dl_type here depends only on whether package info for "com.hihonor.id" is found, checked on
     * each call.
     */
    public final void reportDownloadStatus() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("dl_type", getHonorIdCode());
        postEvent$default(this, "8812000402", linkedHashMap, false, 4, null);
    }

    public final void reportDownloadTen() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("dl_type", getHonorIdCode());
        postEvent$default(this, "8812000010", linkedHashMap, false, 4, null);
    }

    /**
     * Sends both codes: dl_type "2" when the package is found, and toast_type "1" when a toast was
     * shown; the two keys use opposite codings for true.
     */
    public final void reportDownloadToast(boolean showToast) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("dl_type", getHonorIdCode());
        map.put("toast_type", toastTypeCode(showToast));
        postEvent$default(this, "8812000202", linkedHashMap, false, 4, null);
    }

    /**
     * The same single-key map as reportDownloadStatus, under another event id.
     */
    public final void reportDownloadType() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("dl_type", getHonorIdCode());
        postEvent$default(this, "8812000005", linkedHashMap, false, 4, null);
    }

    /**
     * Identical map to reportDownloadType; only the event id differs.
     */
    public final void reportDownloadType803() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("dl_type", getHonorIdCode());
        postEvent$default(this, "8812000803", linkedHashMap, false, 4, null);
    }

    /**
     * Three keys: the package code, the given clickType, and the toast code.
     */
    public final void reportDownloadClickType(String clickType, boolean showToast) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("dl_type", getHonorIdCode());
        map.put("click_type", clickType);
        map.put("toast_type", toastTypeCode(showToast));
        postEvent$default(this, "8812000203", linkedHashMap, false, 4, null);
    }

    /**
     * Same map as reportDownloadClickType, sent under a different event id.
     */
    public final void reportDownloadClickCode(String clickType, boolean showToast) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("dl_type", getHonorIdCode());
        map.put("click_type", clickType);
        map.put("toast_type", toastTypeCode(showToast));
        postEvent$default(this, "8812000004", linkedHashMap, false, 4, null);
    }

    /**
     * Bit 2 of mask sets popId to null, which reportPopupShow then leaves out of the map.
     */
    public static void reportPopupShow$default(ReportManager reportManager, String popType, String popId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            popId = null;
        }
        reportManager.reportPopupShow(popType, popId);
    }

    /**
     * pop_id is added only when popId is non-null and non-empty; pop_type is always added.
     */
    public final void reportPopupShow(String popType, String popId) {
        Intrinsics.checkNotNullParameter(popType, "popType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("pop_type", popType);
        boolean notEmpty = true;
        CharSequence charSequence = popId;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("pop_id", popId);
        }
        postEvent$default(this, "8812002802", linkedHashMap, false, 4, null);
    }

    /**
     * Bit 4 of mask sets popId to null; popType and clickType pass through unchanged.
     */
    public static void reportPopupClick$default(ReportManager reportManager, String popType, String clickType, String popId, int mask, Object marker) {
        if ((mask & 4) != 0) {
            popId = null;
        }
        reportManager.reportPopupClick(popType, clickType, popId);
    }

    /**
     * Like reportPopupShow with click_type added; an empty popId is left out.
     */
    public final void reportPopupClick(String popType, String clickType, String popId) {
        Intrinsics.checkNotNullParameter(popType, "popType");
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("pop_type", popType);
        map.put("click_type", clickType);
        boolean notEmpty = true;
        CharSequence charSequence = popId;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("pop_id", popId);
        }
        postEvent$default(this, "8812002803", linkedHashMap, false, 4, null);
    }

    // The abnormal-login dialog is a popup of its own type.
    public final void reportLoginAbnormalExposure() {
        reportPopupShow("login_abnormal", null);
    }

    /**
     * A null clickType is rejected by reportPopupClick's not-null check; the pop_type is fixed and
     * no pop_id is sent.
     */
    public final void reportLoginAbnormalClick(String clickType) {
        reportPopupClick("login_abnormal", clickType, null);
    }

    /**
     * Both ints are stored as decimal strings, for example result 0 and scene 3 give "0" and "3".
     */
    public final void reportResult(int result, int scene) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("result", String.valueOf(result));
        map.put("scene", String.valueOf(scene));
        postEvent$default(this, "8812000049", linkedHashMap, false, 4, null);
    }

    /**
     * Bits 8, 16 and 32 select the defaults for expandType (null), errorCode (0) and msg (null);
     * type, sceneType and duration are always passed through.
     */
    public static void reportTiming$default(ReportManager reportManager, String type, String sceneType, long duration, String expandType, int errorCode, String msg, int mask, Object marker) {
        if ((mask & 8) != 0) {
            expandType = null;
        }
        if ((mask & 16) != 0) {
            errorCode = 0;
        }
        if ((mask & 32) != 0) {
            msg = null;
        }
        reportManager.reportTiming(type, sceneType, duration, expandType, errorCode, msg);
    }

    /**
     * Records how long an operation took; optional fields are added only when non-empty.
     */
    public final void reportTiming(String type, String sceneType, long duration, String expandType, int errorCode, String msg) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(sceneType, "sceneType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("loadType", type);
        map.put("scene_type", sceneType);
        // The same duration goes under both "time" and "time_consuming", for example 1500 gives
        // "1500" for each.
        map.put("time", String.valueOf(duration));
        map.put("time_consuming", String.valueOf(duration));
        // error_code is always present; with the helper's default it is "0".
        map.put("error_code", String.valueOf(errorCode));
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg);
        }
        CharSequence charSequence2 = expandType;
        if (!(charSequence2 == null || charSequence2.length() == 0)) {
            map.put("expandType", expandType);
        }
        // This debug line is written on every call, before the event is queued.
        SDKLog.INSTANCE.d(" scene_type=" + sceneType + " time=" + duration);
        postEvent$default(this, "8812000028", linkedHashMap, false, 4, null);
    }

    /**
     * Bit 1 makes errorCode 0 and bit 2 makes msg null, so a call with mask 3 posts only
     * error_code "0".
     */
    public static void reportErrorWithMsg$default(ReportManager reportManager, int errorCode, String msg, int mask, Object marker) {
        if ((mask & 1) != 0) {
            errorCode = 0;
        }
        if ((mask & 2) != 0) {
            msg = null;
        }
        reportManager.reportErrorWithMsg(errorCode, msg);
    }

    /**
     * error_code is always sent; msg only when non-null and non-empty.
     */
    public final void reportErrorWithMsg(int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("error_code", String.valueOf(errorCode));
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg);
        }
        postEvent$default(this, "8812000032", linkedHashMap, false, 4, null);
    }

    /**
     * Bit 2 sets errorCode to 0 and bit 4 sets msg to null; isRealname is always passed through.
     */
    public static void reportRealnameCheck$default(ReportManager reportManager, int isRealname, int errorCode, String msg, int mask, Object marker) {
        if ((mask & 2) != 0) {
            errorCode = 0;
        }
        if ((mask & 4) != 0) {
            msg = null;
        }
        reportManager.reportRealnameCheck(isRealname, errorCode, msg);
    }

    /**
     * is_realname and error_code are stored as decimal strings; msg is optional.
     */
    public final void reportRealnameCheck(int isRealname, int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("is_realname", String.valueOf(isRealname));
        map.put("error_code", String.valueOf(errorCode));
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg);
        }
        postEvent$default(this, "8812000033", linkedHashMap, false, 4, null);
    }

    /**
     * Same default rules as reportErrorWithMsg: bit 1 gives error code 0, bit 2 gives a null msg.
     */
    public static void reportErrorCode$default(ReportManager reportManager, int errorCode, String msg, int mask, Object marker) {
        if ((mask & 1) != 0) {
            errorCode = 0;
        }
        if ((mask & 2) != 0) {
            msg = null;
        }
        reportManager.reportErrorCode(errorCode, msg);
    }

    /**
     * Same map rules as reportErrorWithMsg, under another event id.
     */
    public final void reportErrorCode(int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("error_code", String.valueOf(errorCode));
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg.toString());
        }
        // Calls postEvent directly with true instead of through the default-argument helper; the
        // result is the same flag.
        postEvent("8812000031", linkedHashMap, true);
    }

    /**
     * login_type is the int as a string; uid is the session's open id, which reportNow also sends
     * under open_id.
     */
    public final void reportLogin(int loginType) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("login_type", String.valueOf(loginType));
        map.put("uid", this.session.getOpenId());
        map.put("trackingParameter", this.session.getTrackInfo());
        // trackingParameter is set here, and reportNow adds "pkg" for this event id.
        postEvent("8812000029", linkedHashMap, true);
    }

    /**
     * Sends only the current tracking info, flagged for the maintenance type.
     */
    public final void reportTrackingEvent() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("trackingParameter", this.session.getTrackInfo());
        postEvent("8812000050", linkedHashMap, true);
    }

    /**
     * Carries the same login fields as reportLogin plus error_code, and msg when non-empty.
     */
    public final void reportLoginError(int loginType, int errorCode, String msg) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("login_type", String.valueOf(loginType));
        map.put("uid", this.session.getOpenId());
        map.put("trackingParameter", this.session.getTrackInfo());
        map.put("error_code", String.valueOf(errorCode));
        boolean notEmpty = true;
        CharSequence charSequence = msg;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("msg", msg);
        }
        postEvent("8812000036", linkedHashMap, true);
    }

    /**
     * An empty map; only the common fields are sent.
     */
    public final void reportIdleEvent() {
        postEvent$default(this, "8812001903", new LinkedHashMap(), false, 4, null);
    }

    public final void reportPanelShow() {
        postEvent$default(this, "8812002002", new LinkedHashMap(), false, 4, null);
    }

    /**
     * click_type as given, under the panel click event id.
     */
    public final void reportPanelClick(String clickType) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("click_type", clickType);
        postEvent$default(this, "8812002003", linkedHashMap, false, 4, null);
    }

    /**
     * showControl is stored under is_check, and configId under config_id.
     */
    public final void reportConfigShow(String configId, String showControl) {
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(showControl, "showControl");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("is_check", showControl);
        map.put("config_id", configId);
        postEvent$default(this, "8812002102", linkedHashMap, false, 4, null);
    }

    /**
     * isChecked is stored under is_check, in the same slot that reportConfigShow fills from
     * showControl.
     */
    public final void reportConfigClick(String clickType, String configId, String isChecked) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        Intrinsics.checkNotNullParameter(configId, "configId");
        Intrinsics.checkNotNullParameter(isChecked, "isChecked");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("is_check", isChecked);
        map.put("click_type", clickType);
        map.put("config_id", configId);
        postEvent$default(this, "8812002103", linkedHashMap, false, 4, null);
    }

    /**
     * Sends no fields beyond the common ones.
     */
    public final void reportConfigReset() {
        postEvent$default(this, "8812002104", new LinkedHashMap(), false, 4, null);
    }

    /**
     * action_id is added only for a non-empty activityCode; a null one fails the not-null check
     * first.
     */
    public final void reportActionShow(String type, String activityCode) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("type", type);
        if (activityCode.length() > 0) {
            map.put("action_id", activityCode);
        }
        postEvent$default(this, "8812002202", linkedHashMap, false, 4, null);
    }

    /**
     * Same action_id rule as reportActionShow; click_type is always present.
     */
    public final void reportActionClick(String clickType, String activityCode) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("click_type", clickType);
        if (activityCode.length() > 0) {
            map.put("action_id", activityCode);
        }
        postEvent$default(this, "8812002203", linkedHashMap, false, 4, null);
    }

    /**
     * Same rule for actionId: it is sent only when non-empty.
     */
    public final void reportActionTypeShow(String type, String actionId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(actionId, "actionId");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("type", type);
        if (actionId.length() > 0) {
            map.put("action_id", actionId);
        }
        postEvent$default(this, "8812002502", linkedHashMap, false, 4, null);
    }

    /**
     * type and click_type are always sent; action_id only when non-empty.
     */
    public final void reportActionTypeClick(String clickType, String actionId, String type) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        Intrinsics.checkNotNullParameter(actionId, "actionId");
        Intrinsics.checkNotNullParameter(type, "type");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("click_type", clickType);
        map.put("type", type);
        if (actionId.length() > 0) {
            map.put("action_id", actionId);
        }
        postEvent$default(this, "8812002503", linkedHashMap, false, 4, null);
    }

    /**
     * An empty map, under the banner show event id.
     */
    public final void reportBannerShow() {
        postEvent$default(this, "8812002302", new LinkedHashMap(), false, 4, null);
    }

    /**
     * click_type as given, under the banner click event id.
     */
    public final void reportBannerClick(String clickType) {
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("click_type", clickType);
        postEvent$default(this, "8812002303", linkedHashMap, false, 4, null);
    }

    /**
     * Builds a payment event from two optional JSON strings; parsing problems are logged and the
     * event is still posted with whatever fields were added by then.
     */
    public final void reportPaymentPullUp(String errorCode, String from, String orderIntentJson, String orderIntentWithPriceJson) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(from, "from");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("error_code", errorCode);
        map.put("from", from);
        // errorCode, from and trackingParameter are added before the try block, so they are
        // present even if parsing fails.
        map.put("trackingParameter", this.session.getTrackInfo());
        Object result;
        try {
            boolean hasOrderIntent = true;
            CharSequence charSequence = orderIntentJson;
            if (charSequence == null || charSequence.length() == 0) {
                hasOrderIntent = false;
            }
            // A null or empty orderIntentJson skips this parse; a null result from JsonUtil adds
            // nothing either.
            if (hasOrderIntent) {
                ProductOrderIntentReq productOrderIntentReq = (ProductOrderIntentReq) JsonUtil.INSTANCE.parse(orderIntentJson, ProductOrderIntentReq.class);
                if (productOrderIntentReq != null) {
                    map.put("productType", String.valueOf(productOrderIntentReq.getProductType()));
                    boolean hasProductId = true;
                    CharSequence productId = productOrderIntentReq.getProductId();
                    if (productId == null || productId.length() == 0) {
                        hasProductId = false;
                    }
                    if (hasProductId) {
                        map.put("productId", productOrderIntentReq.getProductId());
                    }
                    boolean hasBizOrderNo = true;
                    CharSequence bizOrderNo = productOrderIntentReq.getBizOrderNo();
                    if (bizOrderNo == null || bizOrderNo.length() == 0) {
                        hasBizOrderNo = false;
                    }
                    if (hasBizOrderNo) {
                        map.put("bizOrderNo", productOrderIntentReq.getBizOrderNo());
                    }
                    boolean hasDeveloperPayload = true;
                    CharSequence developerPayload = productOrderIntentReq.getDeveloperPayload();
                    if (developerPayload == null || developerPayload.length() == 0) {
                        hasDeveloperPayload = false;
                    }
                    if (hasDeveloperPayload) {
                        map.put("developerPayload", productOrderIntentReq.getDeveloperPayload());
                    }
                    // needSandboxTest is stored through String.valueOf, so it is present whenever
                    // the parse returns an object.
                    map.put("needSandboxTest", String.valueOf(productOrderIntentReq.getNeedSandboxTest()));
                }
            }
            boolean hasPriceIntent = true;
            CharSequence charSequence2 = orderIntentWithPriceJson;
            if (charSequence2 == null || charSequence2.length() == 0) {
                hasPriceIntent = false;
            }
            // This parse runs second, so when both JSON strings parse, its productType, productId,
            // bizOrderNo, developerPayload and needSandboxTest overwrite the values from the
            // first.
            if (hasPriceIntent) {
                ProductOrderIntentWithPriceReq productOrderIntentWithPriceReq = (ProductOrderIntentWithPriceReq) JsonUtil.INSTANCE.parse(orderIntentWithPriceJson, ProductOrderIntentWithPriceReq.class);
                if (productOrderIntentWithPriceReq != null) {
                    map.put("productType", String.valueOf(productOrderIntentWithPriceReq.getProductType()));
                    boolean hasProductId = true;
                    CharSequence productId2 = productOrderIntentWithPriceReq.getProductId();
                    if (productId2 == null || productId2.length() == 0) {
                        hasProductId = false;
                    }
                    if (hasProductId) {
                        map.put("productId", productOrderIntentWithPriceReq.getProductId());
                    }
                    boolean hasCurrency = true;
                    CharSequence currency = productOrderIntentWithPriceReq.getCurrency();
                    if (currency == null || currency.length() == 0) {
                        hasCurrency = false;
                    }
                    if (hasCurrency) {
                        map.put("currency", productOrderIntentWithPriceReq.getCurrency());
                    }
                    // price is always added for a parsed object, in the string form String.valueOf
                    // gives for the getter's value.
                    map.put("price", String.valueOf(productOrderIntentWithPriceReq.getPrice()));
                    boolean hasProductName = true;
                    CharSequence productName = productOrderIntentWithPriceReq.getProductName();
                    if (productName == null || productName.length() == 0) {
                        hasProductName = false;
                    }
                    if (hasProductName) {
                        map.put("productName", productOrderIntentWithPriceReq.getProductName());
                    }
                    boolean hasProductDesc = true;
                    CharSequence productDesc = productOrderIntentWithPriceReq.getProductDesc();
                    if (productDesc == null || productDesc.length() == 0) {
                        hasProductDesc = false;
                    }
                    if (hasProductDesc) {
                        map.put("productDesc", productOrderIntentWithPriceReq.getProductDesc());
                    }
                    boolean hasBizOrderNo = true;
                    CharSequence bizOrderNo2 = productOrderIntentWithPriceReq.getBizOrderNo();
                    if (bizOrderNo2 == null || bizOrderNo2.length() == 0) {
                        hasBizOrderNo = false;
                    }
                    if (hasBizOrderNo) {
                        map.put("bizOrderNo", productOrderIntentWithPriceReq.getBizOrderNo());
                    }
                    boolean hasDeveloperPayload = true;
                    CharSequence developerPayload2 = productOrderIntentWithPriceReq.getDeveloperPayload();
                    if (developerPayload2 == null || developerPayload2.length() == 0) {
                        hasDeveloperPayload = false;
                    }
                    if (hasDeveloperPayload) {
                        map.put("developerPayload", productOrderIntentWithPriceReq.getDeveloperPayload());
                    }
                    map.put("needSandboxTest", String.valueOf(productOrderIntentWithPriceReq.getNeedSandboxTest()));
                }
            }
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        // Any Throwable from parsing is logged whole, message and type together, and does not stop
        // the post below.
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            SDKLog.INSTANCE.e(this.logTag, "paymentPullUp-> " + error);
        }
        // The event is sent even when neither JSON string was given, with the three fields added
        // before the try.
        postEvent$default(this, "8812002434", linkedHashMap, false, 4, null);
    }

    /**
     * All four strings must be non-null and are stored as given; finishTime is stored as its
     * decimal string.
     */
    public final void reportPayResult(String errorCode, String payOrderPrice, String payOrderId, String payMoney, long finishTime) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(payOrderPrice, "payOrderPrice");
        Intrinsics.checkNotNullParameter(payOrderId, "payOrderId");
        Intrinsics.checkNotNullParameter(payMoney, "payMoney");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("error_code", errorCode);
        map.put("pay_order_price", payOrderPrice);
        map.put("pay_order_id", payOrderId);
        map.put("pay_order_money", payMoney);
        map.put("pay_order_finish_time", String.valueOf(finishTime));
        map.put("trackingParameter", this.session.getTrackInfo());
        postEvent$default(this, "8812002435", linkedHashMap, false, 4, null);
    }

    public final void reportOrderPage() {
        postEvent$default(this, "8812002602", new LinkedHashMap(), false, 4, null);
    }

    /**
     * Both keys are optional; with both null or empty, the event carries only the common fields.
     */
    public final void reportCouponTask(String couponId, String taskCode) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        boolean notEmpty = true;
        CharSequence charSequence = couponId;
        if (charSequence == null || charSequence.length() == 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            map.put("couponId", couponId);
        }
        CharSequence charSequence2 = taskCode;
        if (!(charSequence2 == null || charSequence2.length() == 0)) {
            map.put("taskCode", taskCode);
        }
        postEvent$default(this, "8812002702", linkedHashMap, false, 4, null);
    }

    /**
     * Unlike the other error reports, msg is always added here, even when errorMsg is empty.
     */
    public final void reportActivityError(String activityCode, int errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(activityCode, "activityCode");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Map map = linkedHashMap;
        map.put("action_id", activityCode);
        map.put("error_code", String.valueOf(errorCode));
        map.put("msg", errorMsg);
        postEvent$default(this, "8812001329", linkedHashMap, false, 4, null);
    }

    /**
     * Called by EventReporter; draining the cache here sends the events that reportNow had held
     * back, provided the session flags are also true by then.
     */
    @Override // com.hihonor.gamecenter.fallback.core.report.InitListener
    public void onInit() {
        flushCacheEvents();
    }
}
