package com.misarel.monitor;

import com.misarel.util.PrefsCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects the events of one monitor type (records of key/value maps) until they are reported.
 */
public abstract class MonitorCollector {

    public final String monitorType;

    public final Collection records = Collections.synchronizedList(new ArrayList());

    public MonitorCollector(String monitorType) {
        this.monitorType = monitorType;
    }

    /**
     * Adds an event with its time; past the policy's max_report_count the oldest record gives way.
     */
    public void addRecord(Map record) {
        Map stamped = new HashMap(record);
        stamped.put("event_timestamp", System.currentTimeMillis());
        synchronized (records) {
            long max = PrefsCache.getLong("max_report_count", 0);
            if (max > 0 && records.size() >= max) {
                records.remove(records.iterator().next());
            }
            records.add(stamped);
        }
    }

    /**
     * The records as the report's JSON array, or null when there is nothing to report.
     */
    public abstract String buildReport();
}
