package com.misarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.misarel.config.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MisarelSdkTest {

    @Test
    public void serverPolicyIsCachedEncryptedAndReloaded() throws Exception {
        MisarelSdk.init(RuntimeEnvironment.getApplication(), "oaid-1", "", "http://localhost");
        new RemoteConfig().parseAndApply("{\"pay_policy\":{\"digest\":\"d1\",\"white_url_list\":[\"pay.example,shop\"]}}",
                true);

        RemoteConfig reloaded = new RemoteConfig();
        reloaded.loadConfig();
        assertEquals("d1", reloaded.getPayDigest());
        assertEquals(2, reloaded.getWhiteUrlList().size());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_cache", Context.MODE_PRIVATE)
                .getString("pay_policy", "").contains("d1"));
    }
}
