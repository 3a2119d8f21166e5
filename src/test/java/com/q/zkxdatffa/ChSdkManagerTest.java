package com.q.zkxdatffa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.gamecenter.fallback.core.dialog.business.ExitDialog;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;
import com.hihonor.iap.sdk.BillingStandIn;
import com.q.j.ExitListener;
import com.q.j.PayListener;
import com.sun.net.httpserver.HttpServer;
import com.test;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The game's main screen logs in through ChSdkManager, then pays, queries, reports the role and exits through it. */
@RunWith(RobolectricTestRunner.class)
public class ChSdkManagerTest {
    private final List<String> pay = new CopyOnWriteArrayList<>();
    private final PayListener payListener = new PayListener() {
        public void onSuccess(int id) { pay.add("success " + id); }
        public void onCancel(int id) { pay.add("cancel " + id); }
        public void onFalse(int id) { pay.add("false " + id); }
    };
    private Application app;

    // Opens the main screen (com.test) and lets its login reach the LoginCallback ("登录成功").
    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameServer.start(app);
        GameServer.reset();
        NewGameRun.start(app);
        BillingStandIn.INSTANCE.setPaid(false);
        Robolectric.buildActivity(test.class).setup();
        assertTrue(Player.agreeing(() -> ShadowToast.showedToast("登录成功")));
    }

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer(); // the logged-in game's heartbeat timer outlives the test
        NewGameRun.end();
    }

    // The later test classes run as before this one: no game server is left listening for their logins.
    @AfterClass
    public static void stopServer() throws Exception {
        Field server = GameServer.class.getDeclaredField("server");
        server.setAccessible(true);
        ((HttpServer) server.get(null)).stop(0);
        server.set(null, null);
    }

    @Test
    public void unpaidFailsQueryFindsNoneAndPaidSucceeds() throws Exception {
        ChSdkManager.getInstance().mcpay(1, 6f, "60 gems", payListener);
        await(() -> pay.contains("false 1"));
        ChSdkManager.getInstance().doQuery(payListener);
        await(() -> pay.contains("false 0"));
        BillingStandIn.INSTANCE.setPaid(true);
        ChSdkManager.getInstance().mcpay(2, 12f, "120 gems", payListener);
        await(() -> pay.contains("success 2"));
        assertEquals(List.of("false 1", "false 0", "success 2"), pay);
    }

    @Test
    public void roleIsReportedAndExitCancelKeepsTheGame() throws Exception {
        ChSdkManager.getInstance().reportgame();
        await(() -> ShadowLog.getLogsForTag("hwpay").stream().anyMatch(l -> l.msg.startsWith("上报游戏角色数据成功")));
        List<String> exit = new CopyOnWriteArrayList<>();
        ChSdkManager.getInstance().exit(new ExitListener() {
            public void onExit() { exit.add("exit"); }
            public void onCancel() { exit.add("cancel"); }
        });
        await(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.hihonor.gamecenter.gamesdk.sdk.aar.R.id.iv_cancel).performClick();
        await(() -> ShadowToast.showedToast("用户选择取消退出"));
        assertEquals(List.of("cancel"), exit);
    }

    private static void await(BooleanSupplier done) throws Exception {
        assertTrue(Player.play(done));
    }
}
