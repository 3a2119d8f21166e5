package com.hihonor.cloudservice.usm.skit.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Base64;

import com.hihonor.cloudservice.usm.skit.config.util.DeviceInfoEncryptor;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFacadeTest {

    @Test
    public void deviceInfoSignatureDecryptsBackToTheDeviceFields() throws Exception {
        // the Android host's parts: its Conscrypt provider and the sticky battery broadcast
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(Conscrypt.newProviderBuilder().setName("AndroidOpenSSL").build());
        }
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        DeviceInfoEncryptor.randomKey = "device-random-key";

        JSONObject signature = new JSONObject(ConfigFacade.queryConfig(context, "12", "1.2", "", ""));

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
        assertEquals("12", info.getString("versionCode"));
        assertEquals(context.getPackageName(), info.getString("pkgName"));
        assertEquals("android", info.getString("osType"));
        assertEquals("57", info.getString("batteryLevel"));
        assertEquals("1", info.getString("chargingStatus"));
    }
}
