package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CouponDialog;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gameserver.GameServer;
import com.hihonor.iap.sdk.BillingStandIn;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.zdtx.yhxxkxj.honor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** After login, GCJointSdk.launchPayFlow runs through FallbackSdk to the billing stand-in and the pay notices. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "GCJointSdkPayTest") // a sandbox of its own: the SDK's statics start as in a new game
public class GCJointSdkPayTest {
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Test
    public void unpaidFailsAndPaidSucceedsWithTheVipHintAndCoupon() throws Exception {
        Activity game = login();
        ProductOrderIntentReq req = new ProductOrderIntentReq();
        req.setProductId("p1");
        GCJointSdk.launchPayFlow(game, req, GCJointSdkIapTest.record(results));
        assertEquals("failed " + BillingStandIn.ORDER_STATE_FAILED, results.get(1));

        BillingStandIn.INSTANCE.setPaid(true);
        GCJointSdk.launchPayFlow(game, req, GCJointSdkIapTest.record(results));
        assertEquals("paid p1", results.get(2));
        // the pay-finish notice: the server's VIP pay callback brings the growth hint and the first-order coupon
        await(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(String.format(game.getString(R.string.game_sdk_vip_growth_value), 10), ShadowToast.getTextOfLatestToast());
        assertEquals(1, GCJointSdk.obtainOwnedPurchases(new OwnedPurchasesReq()).getResult().getPurchaseList().size());
    }

    // As the game does: the app start hands the application over, the main screen initialises (logs in).
    private Activity login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer.start(app);
        shadowOf(app).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android
        GCJointSdk.setApplication(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(R.string.APPID)).build(), new APICallback() {
            @Override
            public void onSuccess(String response) {
                results.add("login ok");
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("login failed " + code + " " + message);
            }
        });
        await(() -> !results.isEmpty() || ShadowDialog.getLatestDialog() instanceof CnPrivacyAgreementDialog);
        if (results.isEmpty()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        }
        await(() -> !results.isEmpty());
        assertEquals("login ok", results.get(0));
        return game;
    }

    private static void await(BooleanSupplier done) throws Exception {
        assertTrue(Player.play(done));
    }
}
