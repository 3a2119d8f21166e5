package com.hihonor.gamecenter.fallback.core.init.flow;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hihonor.gamecenter.fallback.core.dialog.business.AnnouncementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.UnionActivitiesDialog;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the operator publishes on the game server stand-in, taken by the init chain from the game's start: the
 * activities (DialogIntercept) and announcements (AccountIntercept) dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a device in China
public class PublishedContentTest {

    @Before
    public void setUp() throws Exception {
        GameServer.start(RuntimeEnvironment.getApplication());
        GameServer.reset();
        NewGameRun.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer();
        NewGameRun.end();
    }

    @Test
    public void aPublishedActivityAndAnnouncementShowAndClosingThemLetsTheGameGoOn() throws Exception {
        GameServer.publish("activity", new JSONObject().put("shieldLogic", 0).put("unionActivities", new JSONArray()
                .put(new JSONObject().put("id", "summer").put("contentType", 1).put("contentName", "Summer event"))));
        GameServer.publish("announcement", new JSONObject().put("shieldLogic", 0).put("announcements", new JSONArray()
                .put(new JSONObject().put("id", 7).put("contentType", 4).put("contentName", "Server maintenance"))));
        Player.launch();
        close(UnionActivitiesDialog.class, R.id.iv_dialog_close);
        close(AnnouncementDialog.class, R.id.iv_dialog_close);
        await(() -> ShadowToast.showedToast("Logged in"));
    }

    // Waits for the dialog, agreeing to the privacy agreement if it comes first, and closes it.
    private static void close(Class<? extends Dialog> type, int button) throws Exception {
        await(() -> showing(type) || showing(CnPrivacyAgreementDialog.class));
        if (showing(CnPrivacyAgreementDialog.class)) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            await(() -> showing(type));
        }
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static boolean showing(Class<? extends Dialog> type) {
        return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
    }

    private static void await(BooleanSupplier done) throws Exception {
        assertTrue(Player.play(done));
    }
}
