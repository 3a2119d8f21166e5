package com.q.umeng;

import static org.junit.Assert.assertEquals;

import com.q.McSdkManager;
import com.test;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmengSdkTest {

    @Test
    public void mainScreenEventsAreKeptByUmeng() {
        Robolectric.buildActivity(test.class).setup().pause();
        UmengSdk umeng = McSdkManager.getInstance().umengSdk;
        umeng.onEvent("level_start");
        umeng.onEventValue("level_end");
        assertEquals(List.of("resume com.test", "pause com.test", "event level_start",
                "event level_end {level_end=level_end} 1"), MobclickAgent.keptEvents(RuntimeEnvironment.getApplication()));
    }
}
