package com.hihonor.cloudservice.usm.skit.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudservice.usm.skit.config.util.DeviceInfoEncryptor;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game started from its launcher sends the game server stand-in the device-info signature on its fallback
 * requests, made with the random key DeviceInfoEncryptor reads from the app's assets: decrypted with that key, it is
 * the device info collected.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFacadeTest {

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer();
        NewGameRun.end();
    }

    @Test
    public void aFallbackRequestCarriesTheDeviceInfoSignature() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // the Android host's sticky battery broadcast
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        GameServer.start(context);
        GameServer.reset();
        NewGameRun.start(context);
        Player.launch();
        assertTrue(Player.play(() -> !TextUtils.isEmpty(GameServer.lastDeviceInfo())));

        JSONObject signature = new JSONObject(GameServer.lastDeviceInfo());
        assertEquals("001", signature.getString("protocol"));
        String hash = signature.getString("deviceInfoHash");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((DeviceInfoEncryptor.loadRandomKey(context)
                + "@HONORRISK@com.hihonor.cloudservice.usm.skit.riskinfocollect").getBytes(StandardCharsets.UTF_8),
                "HmacSHA256"));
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
