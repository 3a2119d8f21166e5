package com.hihonor.gamecenter.gcjointsdk.sdk.keep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.sdk.FallbackChannel;
import com.hihonor.gamecenter.gamesdk.sdk.download.OkDownloadHelper;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.UpdateClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The game's update downloading in the background keeps the game alive with the "updating" notification, which
 * goes away when the download ends.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    @Test
    public void aBackgroundUpdateShowsTheUpdatingNotificationUntilItEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FallbackChannel.install();
        AppContextHolder.INSTANCE.setAppContext(app); // set by FallbackSdk.init at the game's start
        // no Game Center app on this device: the core's event reports find no service to bind
        shadowOf(app).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        OkDownloadHelper.init(app);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setHeader("Connection", "close");
            }
        });
        server.start();

        UpdateClientManager.INSTANCE.onDownloadStateChanged(
                new StartDownloadBean("download_start", "com.example.game", server.url("/game.apk").toString()));

        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationPermissionActivity.class.getName(), permission.getComponent().getClassName());
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(NotificationPermissionActivity.class, permission).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ForegroundService.class, service).create();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(ForegroundService.NOTIFICATION_ID);
        assertEquals("Updating in the background", shadowOf(notification).getContentText().toString());

        Intent stopped = null;
        for (int i = 0; i < 500 && stopped == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            stopped = shadowOf(app).getNextStoppedService();
        }
        assertTrue(stopped != null && ForegroundService.class.getName().equals(stopped.getComponent().getClassName()));
        server.shutdown();
    }
}
