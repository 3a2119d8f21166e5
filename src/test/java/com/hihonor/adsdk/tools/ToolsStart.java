package com.hihonor.adsdk.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.net.NetClient;
import com.hihonor.adserver.AdServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

/**
 * Opens the ad SDK's test tools under Robolectric (not a test):
 * mvn -B -q test -Dtest=ToolsStart -Dsurefire.failIfNoSpecifiedTests=false
 * The app's start (McSdkApplication) initialises the ad SDK; then the ad server's stand-in starts, hnads.server.url
 * points at it and ToolsMainActivity opens from the SDK's context, as the SDK opens its tools, printing the log on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsStart {

    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws Exception {
        ToolsMainActivity tools = open();
        TabLayout tabs = tools.findViewById(R.id.tab_layout);
        Log.i("ToolsStart", "showing the tab " + ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView())
                .getText() + ", app id " + ((TextView) tools.findViewById(R.id.app_id)).getText());
    }

    /** Starts the ad server's stand-in, points the ad SDK at it and opens the tools as the SDK does. */
    static ToolsMainActivity open() throws IOException {
        NetClient.setBaseUrl(AdServer.start());
        Log.i("ToolsStart", "ad server stand-in at " + System.getProperty(NetClient.BASE_URL_PROPERTY));
        Intent intent = new Intent(HnAds.get().getContext(), ToolsMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i("ToolsStart", "launching " + intent.getComponent().getClassName());
        ToolsMainActivity tools = Robolectric.buildActivity(ToolsMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tools;
    }
}
