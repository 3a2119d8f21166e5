package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.iap.sdk.BillingStandIn;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductInfoReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.Task;
import com.zdtx.yhxxkxj.honor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game's IAP calls on GCJointSdk without the Game Center app and before login: through FallbackSdk to the billing
 * stand-in, which answers unpaid and owns nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "GCJointSdkIapTest") // a sandbox of its own: the SDK's statics start as in a new game
public class GCJointSdkIapTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // no Game Center app on this device: its core service can't be bound
        shadowOf(app).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android
        GCJointSdk.setApplication(app); // the app start's part, until ChSdkManager.appInit joins it
        BillingStandIn.INSTANCE.setPaid(false);
    }

    private static String outcome(Task<?> task) {
        return task.isSuccessful() ? "ok" : "failed " + task.getException().errorCode;
    }

    static IapClient.QuickPayCallback record(List<String> results) {
        return new IapClient.QuickPayCallback() {
            @Override
            public void onSuccess(PurchaseResultInfo result, PurchaseProductInfo info) {
                results.add("paid " + info.getProductId());
            }

            @Override
            public void onFail(com.hihonor.iap.framework.data.ApiException e) {
                results.add("failed " + e.errorCode);
            }
        };
    }

    // The six IAP calls each reach their own billing call and come back answered (unpaid: nothing owned).
    @Test
    public void iapCallsAreAnsweredByTheBilling() {
        ConsumeReq consume = new ConsumeReq();
        consume.setPurchaseToken("unknown");
        List<String> outcomes = new ArrayList<>();
        for (Task<?> task : Arrays.asList(GCJointSdk.consumeProduct(consume),
                GCJointSdk.obtainOwnedPurchases(new OwnedPurchasesReq()),
                GCJointSdk.obtainOwnedPurchaseRecord(new OwnedPurchasesReq()),
                GCJointSdk.getProductInfo(new ProductInfoReq()), GCJointSdk.checkEnvReady(),
                GCJointSdk.cancelSubscriptionProduct(new CancelSubscriptionResultReq()))) {
            outcomes.add(outcome(task));
        }
        String notOwned = "failed " + BillingStandIn.ORDER_PRODUCT_NOT_OWNED;
        assertEquals(Arrays.asList(notOwned, "ok", "ok", "ok", "ok", notOwned), outcomes);
    }

    // Before login the pay flow isn't pulled up: the failure, and the pull-up notice asks the player to log in.
    @Test
    public void payBeforeLoginFailsAndAsksToLogIn() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ProductOrderIntentReq req = new ProductOrderIntentReq();
        req.setProductId("p1");
        GCJointSdk.launchPayFlow(game, req, record(results));
        assertEquals("[failed 80015]", results.toString());
        assertEquals(game.getString(R.string.game_sdk_no_pay_by_no_login), awaitToast());
    }

    private static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) { // the notice crosses threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
