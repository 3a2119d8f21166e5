package com.hihonor.gamecenter.gamesdk.sdk.countdown;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.sdk.FallbackChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The play-time limit from init: when the remaining seconds run out, the fallback core is asked for the game-over
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the game's start
public class CountDownControllerTest {
    private FallbackChannel core;

    @Before
    public void setUp() {
        core = FallbackChannel.install();
    }

    @Test
    public void theGameOverDialogIsAskedForWhenTheTimeRunsOut() {
        CountDownController.instance.startCountDown(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, core.bodies("server_show_game_over_dialog").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, core.bodies("server_show_game_over_dialog").size());
        assertNull(CountDownController.getTimer());
    }

    @Test
    public void aNewCountDownReplacesTheRunningOne() {
        CountDownController.instance.startCountDown(2);
        CountDownController.instance.startCountDown(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, core.bodies("server_show_game_over_dialog").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, core.bodies("server_show_game_over_dialog").size());
    }
}
