package com.hihonor.gamecenter.fallback.core.report;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * This class defines the object used in the cache reporting mechanism.
 * It includes core fields such as the event name and parameter key-value pairs.
 *
 * @property eventId               eventId
 * @property eventMap              An ordered key-value map of event attributes
 * @property alsoReportToMaintenance Whether to also report to the maintenance interface
 */
public final class CacheEventBean {
    /**
     * The identifier of the event.
     */
    private String eventId;

    /**
     * The additional parameters of the event, stored as key-value pairs.
     */
    private LinkedHashMap<String, String> eventMap;

    /**
     * If true, the event is reported to the maintenance interface in addition to the operation interface.
     */
    private boolean alsoReportToMaintenance;

    /**
     * Constructor.
     */
    public CacheEventBean(String eventId, LinkedHashMap<String, String> eventMap,
            boolean alsoReportToMaintenance) {
        super();
        this.eventId = eventId;
        // The caller's map is stored as is, not copied, so later changes to it alter this bean,
        // including its equals and hashCode results.
        this.eventMap = eventMap;
        this.alsoReportToMaintenance = alsoReportToMaintenance;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * This returns the stored map itself, so changes made through it alter this bean and its hash.
     */
    public LinkedHashMap<String, String> getEventMap() {
        return eventMap;
    }

    public boolean getAlsoReportToMaintenance() {
        return alsoReportToMaintenance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheEventBean)) return false;
        CacheEventBean that = (CacheEventBean) other;

        if (!Objects.equals(eventId, that.eventId)) return false;
        // LinkedHashMap equality compares entries only, so two beans with the same pairs in
        // different insertion order are equal.
        if (!Objects.equals(eventMap, that.eventMap)) return false;
        if (alsoReportToMaintenance != that.alsoReportToMaintenance) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // eventId and eventMap must be non-null here, or hashCode throws NullPointerException,
        // even though equals accepts null fields.
        int result = eventId.hashCode();
        result = 31 * result + eventMap.hashCode();
        result = 31 * result + (alsoReportToMaintenance ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CacheEventBean(eventId=" + eventId + ", eventMap=" + eventMap
                + ", alsoReportToMaintenance=" + alsoReportToMaintenance + ")";
    }
}
