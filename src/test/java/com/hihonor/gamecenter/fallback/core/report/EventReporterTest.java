package com.hihonor.gamecenter.fallback.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Analytics: init finds the collector through GRS, then events carry the common fields and go to HiAnalytics.
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    @Test
    public void initThroughGrsThenEventsReachHiAnalytics() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        GrsApp.getInstance().setServerUrl("http://collector.test/");
        int[] inits = {0};
        EventReporter.INSTANCE.addInitListener(() -> inits[0]++);

        EventReporter.INSTANCE.init(false);
        LinkedHashMap<String, String> event = new LinkedHashMap<>();
        event.put("click_type", "1");
        EventReporter.INSTANCE.reportEvent(RuntimeEnvironment.getApplication(), "8812000001", event, false, true);

        assertEquals(1, inits[0]);
        HiAnalyticsInstance ha = EventReporter.INSTANCE.getHaInstance();
        assertTrue(ha.getReportedEvents(0).isEmpty());
        List<Map<String, String>> maintenance = ha.getReportedEvents(1);
        assertEquals(1, maintenance.size());
        assertEquals("8812000001", maintenance.get(0).get("event_id"));
        assertEquals("1", maintenance.get(0).get("click_type"));
        assertEquals("sdk_fallback", maintenance.get(0).get("report_source"));
        GrsApp.getInstance().setServerUrl(null);
    }
}
