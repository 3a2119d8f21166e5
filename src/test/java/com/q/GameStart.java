package com.q;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.hihonor.gameserver.GameServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the game under Robolectric, its Android host (not a test):
 * mvn -B -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 * (add -Dgamecenter=true to run with the Game Center app's stand-in installed for com.hihonor.id)
 * The app's own manifest brings McSdkApplication up first; then the host launches the launcher activity, lets the
 * clock run and follows each activity the app starts, printing the log on stdout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in China, where the game is published
public class GameStart {

    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Log.i("GameStart", "application " + app.getClass().getName() + " started");
        GameServer.start(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity last = null;
        for (int idle = 0; idle < 500; idle++) { // the server answers in real time: the clock follows it
            if (intent != null && intent.getComponent() != null) {
                Log.i("GameStart", "launching " + intent.getComponent().getClassName());
                Class<? extends Activity> activity =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                last = Robolectric.buildActivity(activity, intent).setup().get();
                idle = 0;
            } else if (intent != null) { // the Honor ID sign-in page: the player signs in
                Log.i("GameStart", "signing in at " + intent.getAction());
                shadowOf(last).receiveResult(intent, Activity.RESULT_OK, intent);
                idle = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedActivity();
        }
        Log.i("GameStart", "no further activity started");
    }
}
