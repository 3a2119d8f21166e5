package com.hihonor.gamecenter.fallback.core.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.dialog.business.RealNameAuthDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

/**
 * A new player without a real name, from the game's start: RNIntercept asks for it in RealNameAuthDialog, the ID
 * number goes encrypted to the game server stand-in, which tells an adult from a minor; on a Monday morning a minor
 * gets the game-over dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a device in China
public class RealNameTest {
    private Dialog realName;

    @Before
    public void startTheGame() throws Exception {
        GameServer.start(RuntimeEnvironment.getApplication());
        GameServer.reset();
        GameServer.newPlayers("none");
        GameServer.clock(Clock.fixed(LocalDateTime.parse("2026-12-14T10:00").atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault()));
        NewGameRun.start(RuntimeEnvironment.getApplication());
        Player.launch();
        await(() -> Player.showing(RealNameAuthDialog.class));
        realName = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer();
        NewGameRun.end();
    }

    @Test
    public void anEmptyNameIsRefusedAndAnAdultsIdNumberFinishesTheLogin() throws Exception {
        fill("", "110101199001011234");
        assertFalse(realName.findViewById(R.id.btn_confirm).isEnabled());
        fill("张三", "110101199001011234");
        realName.findViewById(R.id.btn_confirm).performClick();
        await(() -> ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aMinorOutsideThePlayWindowGetsTheGameOverDialogAndQuittingEndsTheGame() throws Exception {
        fill("李四", "110101201501011234");
        realName.findViewById(R.id.btn_confirm).performClick();
        await(() -> Player.showing(CommonDialog.class));
        Dialog gameOver = ShadowDialog.getLatestDialog();
        assertEquals(gameOver.getContext().getString(R.string.game_sdk_game_addiction_prevention_hint),
                ((TextView) gameOver.findViewById(R.id.tv_message)).getText().toString());
        gameOver.findViewById(R.id.btn_single_confirm).performClick();
        await(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(ShadowToast.showedToast("登录成功"));
    }

    private void fill(String name, String idNumber) {
        ((TextView) realName.findViewById(R.id.tv_name)).setText(name);
        ((TextView) realName.findViewById(R.id.tv_identity_card)).setText(idNumber);
    }

    private static void await(BooleanSupplier done) throws Exception {
        assertTrue(Player.agreeing(done));
    }
}
