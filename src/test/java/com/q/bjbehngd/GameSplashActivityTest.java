package com.q.bjbehngd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.ServedSlots;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.test;
import com.zdtx.yhxxkxj.honor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

    @After
    public void resetSlots() {
        ServedSlots.reset();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashAdEndsOnTheMainScreen() {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.root_view)).getChildCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashExpressAd.SHOW_MILLIS));
        assertEquals(test.class.getName(), nextActivity());
    }

    @Test
    public void failedSplashAdStillGoesOn() {
        ServedSlots.serve();
        Robolectric.buildActivity(GameSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(test.class.getName(), nextActivity());
    }
}
