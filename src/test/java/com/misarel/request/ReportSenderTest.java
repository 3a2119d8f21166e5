package com.misarel.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MisarelHelper;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;
import com.misarel.IdentityProvider;
import com.misarel.config.RemoteConfig;
import com.misarel.hook.HookEngine;
import com.misarel.reporthost.ReportHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * The security monitor on an HONOR phone in China, started from the game's start by the game server's
 * misarel_sdk_switch: what the pay monitor takes reaches the report host stand-in, whose policies come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a device in China
public class ReportSenderTest {
    private static final String URL = "https://risk.example/pay?order=1";

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setBrand("HONOR");
        ShadowSystemProperties.override("msc.sys.country", "CN");
        ReflectionHelpers.setStaticField(MisarelHelper.class, "initialized", false);
        IdentityProvider.instance = null;
        GameServer.start(app);
        GameServer.reset();
        GameServer.publish("misarel_sdk_switch", "open");
        ReportHost.start(app);
        ReportHost.reset();
        NewGameRun.start(app);
    }

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer();
        NewGameRun.end();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("misarel-report".equals(thread.getName())) { // the run's end ends its report sender
                thread.interrupt();
            }
        }
    }

    @Test
    public void aPayUrlIsReportedUntilAPayPolicyWhiteListsIt() throws Throwable {
        ReportHost.give("monitor_policy", new JSONObject().put("digest", "m1").put("report_interval_sec", 1)
                .put("local_policy_expire_sec", 1));
        Player.launch();
        assertTrue(Player.agreeing(() -> !ReportHost.requests().isEmpty())); // the monitor asked for its policies
        loadUrl();
        assertTrue(Player.play(() -> payReports() > 0));

        ReportHost.give("pay_policy", new JSONObject().put("digest", "p1")
                .put("white_url_list", new JSONArray().put("risk.example")));
        assertTrue(Player.play(() -> "p1".equals(RemoteConfig.getInstance().getPayDigest())));
        int reported = payReports();
        loadUrl();
        int asked = ReportHost.requests().size();
        assertTrue(Player.play(() -> ReportHost.requests().size() >= asked + 2)); // a whole round went by
        assertEquals(reported, payReports());
    }

    // ART's part: WebView.loadUrl(URL) runs the hook that MisarelSdk.init registered.
    private static void loadUrl() throws Throwable {
        HookEngine.callHooks(WebView.class.getDeclaredMethod("loadUrl", String.class), URL);
    }

    // The pay reports that the report host received of URL.
    private static int payReports() {
        int count = 0;
        for (JSONObject request : ReportHost.requests()) {
            JSONArray data = request.optJSONArray("data");
            for (int i = 0; "pay".equals(request.optString("msg_type")) && i < data.length(); i++) {
                count += URL.equals(data.optJSONObject(i).optJSONObject("monitor_data").optString("risk_url")) ? 1 : 0;
            }
        }
        return count;
    }
}
