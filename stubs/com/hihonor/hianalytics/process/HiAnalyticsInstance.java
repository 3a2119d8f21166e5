// Stand-in for Honor HiAnalytics (outside code). Events are kept on the device: onEvent queues them per type
// (0 operation, 1 maintenance), onReport (or the auto-report threshold) moves the queue to the reported list.
// Nothing leaves this machine.
package com.hihonor.hianalytics.process;

import android.content.Context;

import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HiAnalyticsInstance {
    private final HiAnalyticsConfig operConf;
    private final HiAnalyticsConfig maintConf;
    private final String appId;
    private final List<Map<String, String>>[] pending;
    private final List<Map<String, String>>[] reported;

    @SuppressWarnings("unchecked")
    private HiAnalyticsInstance(Builder builder) {
        this.operConf = builder.operConf;
        this.maintConf = builder.maintConf;
        this.appId = builder.appId;
        this.pending = new List[] {new ArrayList<>(), new ArrayList<>()};
        this.reported = new List[] {new ArrayList<>(), new ArrayList<>()};
    }

    public synchronized void onEvent(int type, String eventId, LinkedHashMap<String, String> eventMap) {
        if (type < 0 || type > 1 || eventId == null) {
            return;
        }
        LinkedHashMap<String, String> event = new LinkedHashMap<>();
        event.put("app_id", appId);
        event.put("event_id", eventId);
        event.put("upid", HiAnalytics.getUPID());
        if (eventMap != null) {
            event.putAll(eventMap);
        }
        pending[type].add(event);
        HiAnalyticsConfig conf = type == 0 ? operConf : maintConf;
        if (conf != null && conf.autoReportThreshold > 0 && pending[type].size() >= conf.autoReportThreshold) {
            onReport(type);
        }
    }

    public synchronized void onReport(int type) {
        if (type < 0 || type > 1) {
            return;
        }
        reported[type].addAll(pending[type]);
        pending[type].clear();
    }

    // The events of a type that onReport has delivered, oldest first.
    public synchronized List<Map<String, String>> getReportedEvents(int type) {
        return new ArrayList<>(reported[type]);
    }

    public static final class Builder {
        private HiAnalyticsConfig operConf;
        private HiAnalyticsConfig maintConf;
        private String appId;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig conf) {
            this.operConf = conf;
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig conf) {
            this.maintConf = conf;
            return this;
        }

        public Builder setHansetBrandId(String brand) {
            return this;
        }

        public Builder setHandsetManufacturer(String manufacturer) {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        // Creates (or replaces) the instance of this tag.
        public HiAnalyticsInstance refresh(String tag) {
            return new HiAnalyticsInstance(this);
        }
    }
}
