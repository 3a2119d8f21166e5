package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.hihonor.gamecenter.fallback.core.dialog.business.ExitDialog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.model.UserGameInfoParam;
import com.hihonor.iap.sdk.BillingStandIn;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.q.TestMcSdkApplication;
import com.zdtx.yhxxkxj.honor.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * With the Game Center app installed (its stand-in), the player's login, role report, exit and pay go through
 * GCJointSdk -> GcJointDispatcher -> ApiManager -> GameServiceConnection to the Game Center's core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the Game Center app is installed (the test host declares it absent)
public class GameCenterPathTest {
    private final List<String> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void gameCenterInstalled() {
        System.setProperty("gamecenter", "true"); // as -Dgamecenter=true: read by the test host at the app's start
    }

    @AfterClass
    public static void gameCenterGone() {
        System.clearProperty("gamecenter");
    }

    // the game's callback: each answer is recorded as "<job> ok <response>" or "<job> failed <code>"
    static APICallback record(List<String> results, String job) {
        return new APICallback() {
            @Override
            public void onSuccess(String response) {
                results.add(job + " ok " + response);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add(job + " failed " + code);
            }
        };
    }

    private Activity login() throws Exception {
        Application app = GameCenterStandIn.install();
        GCJointSdk.setApplication(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(R.string.APPID)).build(), record(results, "init"));
        Player.play(() -> !results.isEmpty());
        return game;
    }

    // The game started from its launcher as GameStart -Dgamecenter=true starts it: its app (the test host) installs
    // the Game Center's stand-in; the main screen's first init logs the player in, without the retry toast.
    // Each test a sandbox of its own: a new game process.
    @Test
    @Config(application = TestMcSdkApplication.class, instrumentedPackages = "GameCenterPathTest.login")
    public void thePlayerLogsInAndReportsThroughTheGameCenter() throws Exception {
        Player.launch();
        Player.play(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        GCJointSdk.reportUserGameInfoData(new UserGameInfoParam("roleId", "roleName", 1, "realmId", "realmName",
                "chapter", new HashMap<>()), record(results, "report"));
        Player.play(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("report ok"));
        assertTrue(GameCenterStandIn.received.containsAll(List.of("server_init", "server_report_game_info")));
    }

    @Test
    @Config(instrumentedPackages = "GameCenterPathTest.exit")
    public void thePlayerExitsThroughTheGameCenter() throws Exception {
        Activity activity = login();
        GCJointSdk.exit(activity, code -> results.add("exit " + code));
        Player.play(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quit).performClick(); // the player quits
        Player.play(() -> results.size() > 1);
        assertEquals("exit 1", results.get(1));
        assertTrue(GameCenterStandIn.received.contains("server_show_game_exit_dialog"));
    }

    @Test
    @Config(instrumentedPackages = "GameCenterPathTest.bindFailure")
    public void aBindFailureFallsBackToTheInAppCore() throws Exception {
        Application app = GameCenterStandIn.newProcess();
        shadowOf(app).declareComponentUnbindable(GameCenterStandIn.installApp(app)); // installed, but won't bind
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        GCJointSdk.setApplication(app);
        Robolectric.buildActivity(Activity.class).setup();
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(R.string.APPID)).build(), record(results, "init"));
        Player.play(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("init ok "));
    }

    @Test
    @Config(instrumentedPackages = "GameCenterPathTest.pay")
    public void thePlayerPaysThroughTheGameCenter() throws Exception {
        Activity activity = login();
        BillingStandIn.INSTANCE.setPaid(true);
        try {
            ProductOrderIntentReq req = new ProductOrderIntentReq();
            req.setProductId("gold1");
            GCJointSdk.launchPayFlow(activity, req, new IapClient.QuickPayCallback() {
                @Override
                public void onSuccess(PurchaseResultInfo result, PurchaseProductInfo productInfo) {
                    results.add("pay ok " + productInfo.getProductId());
                }

                @Override
                public void onFail(com.hihonor.iap.framework.data.ApiException e) {
                    results.add("pay failed " + e.errorCode);
                }
            });
            Player.play(() -> GameCenterStandIn.received.contains("server_notice_pay_pull_up"));
        } finally {
            BillingStandIn.INSTANCE.setPaid(false);
        }
        assertEquals("pay ok gold1", results.get(1));
        assertTrue(GameCenterStandIn.received.contains("server_notice_pay_pull_up"));
    }
}
