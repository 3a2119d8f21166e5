package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void callsOverTheLimitAreRefusedUntilTheBanEnds() {
        RateLimiter limiter = new RateLimiter(2000, 2, 30000);
        assertTrue(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        assertFalse(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofMillis(30000));
        assertTrue(limiter.tryAcquire());
    }

    @Test
    public void callsLeaveTheWindowOnceItHasPassed() {
        RateLimiter limiter = new RateLimiter(1000, 2, 0);
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
    }
}
