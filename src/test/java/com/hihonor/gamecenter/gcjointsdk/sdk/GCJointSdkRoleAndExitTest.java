package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.ExitDialog;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The logged-in player's role report and exit as ChSdkManager calls them, without the Game Center app: GCJointSdk
 * through the fallback core to the game server stand-in and the exit dialog, answered on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GCJointSdkRoleAndExitTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Application app;
    private Activity game;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameServer.start(app);
        NewGameRun.start(app);
        AppSettings.INSTANCE.setAnalyticsEnabled(true);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(com.zdtx.yhxxkxj.honor.R.string.APPID))
                .build(), record("init"));
        await(() -> !results.isEmpty() || ShadowDialog.getLatestDialog() instanceof CnPrivacyAgreementDialog
                && ShadowDialog.getLatestDialog().isShowing());
        if (results.isEmpty()) { // a player who agrees
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            await(() -> !results.isEmpty());
        }
        assertTrue(results.toString(), results.remove(0).startsWith("init ok"));
    }

    @After
    public void tearDown() throws Exception {
        NewGameRun.end();
    }

    @Test
    public void theRoleReachesTheGameServer() throws Exception {
        GCJointSdk.reportUserGameInfoData(new UserGameInfoParam("roleId", "roleName", 0, "realmId", "realmName",
                "chapter", new HashMap<>()), record("report"));
        await(() -> !results.isEmpty());
        assertEquals(List.of("report ok Report Success"), results);
    }

    // Cancel keeps the game (0), quit ends it (1).
    @Test
    public void theExitDialogAnswersWithThePlayersChoice() throws Exception {
        GCJointSdk.exit(game, code -> results.add("exit " + code));
        answerExitDialog(R.id.iv_cancel);
        GCJointSdk.exit(game, code -> results.add("exit " + code));
        answerExitDialog(R.id.btn_quit);
        assertEquals(List.of("exit 0", "exit 1"), results);
    }

    private APICallback record(String job) {
        return new APICallback() {
            @Override
            public void onSuccess(String response) {
                results.add(job + " ok " + response);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add(job + " failed " + code + " " + message);
            }
        };
    }

    private void answerExitDialog(int button) throws Exception {
        int answers = results.size() + 1;
        await(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        await(() -> results.size() >= answers);
    }

    private void await(BooleanSupplier done) throws Exception {
        Player.play(done);
    }
}
