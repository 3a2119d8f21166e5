package com.q;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gcjointsdk.sdk.GameCenterStandIn;

import java.security.Security;

import org.conscrypt.Conscrypt;

/**
 * Host side (Robolectric, see robolectric.properties): a device without the Game Center app (Robolectric would
 * otherwise answer the bind to com.hihonor.id's GameService as connected), with Android's Conscrypt provider
 * (AndroidOpenSSL), then the app starts as McSdkApplication does. With -Dgamecenter=true the Game Center app's
 * stand-in is installed instead.
 */
public class TestMcSdkApplication extends McSdkApplication {

    @Override
    public void onCreate() {
        boolean gameCenter = Boolean.getBoolean("gamecenter");
        if (Security.getProvider("AndroidOpenSSL") == null) { // one JVM runs every test's app
            Security.addProvider(Conscrypt.newProviderBuilder().setName("AndroidOpenSSL").build());
        }
        if (!gameCenter) {
            shadowOf(this).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
            shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        } else {
            try {
                GameCenterStandIn.install(); // before the app's start binds the Game Center
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
