package com.hihonor.gamecenter.gamesdk.sdk.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GcmCipherTest {
    @Test
    public void encryptedTokensDecryptBackAndUseAFreshIvEachTime() {
        String first = GcmCipher.INSTANCE.encrypt("union-token");
        String second = GcmCipher.INSTANCE.encrypt("union-token");

        assertNotEquals(first, second);
        assertEquals("union-token", GcmCipher.INSTANCE.decrypt(first));
        assertEquals("union-token", GcmCipher.INSTANCE.decrypt(second));
    }

    @Test
    public void emptyOrTamperedInputDecryptsToNothing() {
        byte[] bytes = Base64.decode(GcmCipher.INSTANCE.encrypt("open-id"), Base64.DEFAULT);
        bytes[bytes.length - 1] ^= 1;

        assertEquals("", GcmCipher.INSTANCE.decrypt(""));
        assertEquals("", GcmCipher.INSTANCE.decrypt(Base64.encodeToString(bytes, Base64.DEFAULT)));
    }
}
