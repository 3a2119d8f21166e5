package com.hihonor.gamecenter.gamesdk.sdk.fallback2;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatCallbackBean;
import com.hihonor.gamecenter.gamesdk.sdk.FallbackChannel;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Play time in fallback mode: heartbeats while the logged-in game is in front, the session's length reported when
 * it goes to the back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the game's start
public class FallbackDurationTrackerTest {
    private FallbackChannel core;

    private List<String> heartbeats() {
        List<String> types = new ArrayList<>();
        for (Parcelable body : core.bodies("server_heartbeat")) {
            types.add(String.valueOf(((HeartBeatCallbackBean) body).getType()));
        }
        return types;
    }

    private List<String> sessions() {
        List<String> sessions = new ArrayList<>();
        for (Parcelable body : core.bodies("server_report_data")) {
            EventBean event = (EventBean) body;
            if ("8812000009".equals(event.getEventId())) {
                sessions.add(event.getEventMap().get("type") + ":" + event.getEventMap().get("time"));
            }
        }
        return sessions;
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void sessionsAreTimedWithHeartbeatsBetween() {
        core = FallbackChannel.install();
        AppSettings.INSTANCE.setCacheTimeoutSeconds(10);
        FallbackDurationTracker tracker = FallbackDurationTracker.getInstance();

        tracker.onLogin();
        pass(25);
        tracker.onBackground(1);
        assertEquals(List.of("1", "1", "2"), heartbeats().subList(heartbeats().size() - 3, heartbeats().size()));

        tracker.onForeground();
        pass(7);
        tracker.onBackground(2);
        tracker.onForeground();
        pass(30);

        assertEquals(List.of("1:25", "2:7"), sessions());
        assertEquals("2", heartbeats().get(heartbeats().size() - 1));
    }
}
