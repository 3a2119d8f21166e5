package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.gamecenter.cloudgame.CloudGamePlatform;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.zdtx.yhxxkxj.honor.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game that runs on the cloud platform logs the player in through CloudGameProxy's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudGamePathTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CloudGamePlatform platform = new CloudGamePlatform(app);
    private final String[] result = new String[1];

    @After
    public void leaveTheCloud() {
        platform.setRunOnCloud(false); // GCJointSdk keeps its CloudGame for the process
        // and the cloud player's login ends with this test's process
        AppSettings.INSTANCE.setCloudEnabled(false);
        AppSettings.INSTANCE.setEncryptedOpenId("");
        AppSettings.INSTANCE.setEncryptedUnionToken("");
    }

    @Test
    public void thePlayerLogsInOnTheCloud() throws Exception {
        GCJointSdk.setApplication(app);
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(R.string.APPID)).setCloudGameFactory(platform)
                .build(), new APICallback() {
            @Override
            public void onSuccess(String response) {
                result[0] = response;
            }

            @Override
            public void onFailure(int code, String message) {
                result[0] = "failed " + code;
            }
        });
        Player.play(() -> result[0] != null);
        assertTrue(result[0], new JSONObject(result[0]).getString("openid").length() > 0);
        assertTrue(AppSettings.INSTANCE.isCloudEnabled());
    }
}
