package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Host side: the player at the device. play() lets the clock run until done (the game server and the SDK's cores
 * answer from their own threads in real time: the clock follows them), brings up each activity the game starts as
 * Android would, and signs in at the Honor ID sign-in page, answered to the screen that opened it.
 */
public final class Player {
    private static Activity screen; // the screen brought up last

    private Player() {
    }

    public static boolean play(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
            } else if (started != null && HonorIdSignInManager.ACTION_SIGN_IN.equals(started.getAction())) { // the Honor ID sign-in page
                shadowOf(screen).receiveResult(started, Activity.RESULT_OK, started);
            }
        }
        return done.getAsBoolean();
    }

    // As play(), agreeing to the privacy agreement if it comes first, as a new player does.
    public static boolean agreeing(BooleanSupplier done) throws Exception {
        if (!play(() -> done.getAsBoolean() || showing(CnPrivacyAgreementDialog.class))) {
            return false;
        }
        if (!done.getAsBoolean()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        }
        return play(done);
    }

    public static boolean showing(Class<? extends Dialog> type) {
        return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
    }

    // The player starts the game from its launcher; answers the launcher's screen.
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        return screen;
    }

    public static Activity screen() {
        return screen;
    }
}
