package com.q.bjbehngd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.hihonor.adsdk.base.ServedSlots;
import com.q.j.AdCallback;
import com.test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChggManagerTest {
    private final List<String> events = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        public void onFailed(String msg) { events.add("failed"); }
        public void onCompleteAward() { events.add("award"); }
        public void onClose(boolean ggShowed) { events.add("close"); }
        public void onGgShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
    };
    private ChggManager ads;

    @Before
    public void startMainScreen() {
        new ChggManager().appInit(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(test.class).setup();
        ads = ChggManager.getInstance();
        ads.insert_jiange = 0; // the interval between fullscreen ads runs on the real clock: not waited out here
    }

    @After
    public void resetSlots() {
        ServedSlots.reset();
    }

    private void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fullscreenAdsTakeTheInsertIdsInTurn() {
        ServedSlots.serve("1005");
        ads.loadFullscreenAd(callback); // 1004: not served
        runFor(1);
        ads.loadFullscreenAd(callback); // 1005
        runFor(1);
        assertEquals(List.of("show", "close"), events);
        ads.loadFullscreenAd(callback); // 1004 again
        runFor(1);
        assertEquals(List.of("show", "close"), events);
    }

    @Test
    public void insertTypeOneShowsAPictureTextAd() {
        ads.insert_type = 1;
        ads.loadFullscreenAd(callback);
        runFor(1);
        assertNotNull(ads.nativeAdContainer.getParent());
        assertEquals(List.of("show"), events);
    }

    @Test
    public void rewardedVideoAwardsThenCloses() {
        ads.loadSplashAd(callback);
        runFor(1);
        assertEquals(List.of("show", "award", "close"), events);
    }

    @Test
    public void unknownSlotFails() {
        ads.vivo_ad_videoPosId = "9999";
        ads.loadSplashAd(callback);
        runFor(1);
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void bannerShowsAndHides() {
        ads.hengfObg(callback);
        runFor(1);
        View banner = ads.bannerContainer.getChildAt(0);
        assertEquals(List.of("show"), events);
        ads.hideHengfObg();
        assertNull(ads.bannerContainer);
        assertNull(banner.getParent().getParent());
    }

    @Test
    public void messageShowsTheNamedInterstitial() {
        ServedSlots.serve("1005");
        ads.getMessage("type:ad,msg:nativeinsert_type,id:1", null);
        runFor(1);
        assertNotNull(ads.mInterstitialExpressAd);
    }
}
