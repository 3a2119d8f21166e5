package com.hihonor.cloudservice.usm.skit.config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudservice.usm.skit.config.util.DeviceInfoEncryptor;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.sdk.AppParams;
import com.hihonor.gamecenter.gcjointsdk.sdk.GCJointSdk;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.conscrypt.Conscrypt;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A fallback request as the game's login sends it (GCJointSdk.init against the game server stand-in) carries the
 * device-info signature: the key file's asset name is blanked in DeviceInfoEncryptor, so the test gives the random
 * key that it would hold, and decrypts the signature the server received back with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFacadeTest {

    @After
    public void tearDown() throws Exception {
        DeviceInfoEncryptor.randomKey = null;
        NewGameRun.end();
    }

    @Test
    public void aFallbackRequestCarriesTheDeviceInfoSignature() throws Exception {
        // the Android host's parts: its Conscrypt provider and the sticky battery broadcast
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(Conscrypt.newProviderBuilder().setName("AndroidOpenSSL").build());
        }
        Application context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        DeviceInfoEncryptor.randomKey = "device-random-key";
        GameServer.start(context);
        GameServer.reset();
        NewGameRun.start(context);
        Robolectric.buildActivity(Activity.class).setup();
        GCJointSdk.init(new AppParams.Builder().setAppId(context.getString(com.zdtx.yhxxkxj.honor.R.string.APPID))
                .setEnableLog(false).build(), new APICallback() {
                    @Override
                    public void onSuccess(String json) {
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
        Player.play(() -> !TextUtils.isEmpty(GameServer.lastDeviceInfo()));

        JSONObject signature = new JSONObject(GameServer.lastDeviceInfo());
        assertEquals("001", signature.getString("protocol"));
        String hash = signature.getString("deviceInfoHash");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(("device-random-key@HONORRISK@com.hihonor.cloudservice.usm.skit.riskinfocollect")
                .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] key = Arrays.copyOf(mac.doFinal(hash.getBytes(StandardCharsets.UTF_8)), 16);
        byte[] blob = Base64.decode(signature.getString("deviceInfo"), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, blob, 0, 12));
        byte[] zipped = cipher.doFinal(blob, 12, blob.length - 12);
        String json = new String(new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(),
                StandardCharsets.UTF_8);

        assertEquals(new BigInteger(1, MessageDigest.getInstance("MD5").digest(
                json.getBytes(StandardCharsets.UTF_8))).toString(16), hash);
        JSONObject info = new JSONObject(json);
        assertEquals(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                .getLongVersionCode()), info.getString("versionCode"));
        assertEquals(context.getPackageName(), info.getString("pkgName"));
        assertEquals("android", info.getString("osType"));
        assertEquals("57", info.getString("batteryLevel"));
        assertEquals("1", info.getString("chargingStatus"));
    }
}
