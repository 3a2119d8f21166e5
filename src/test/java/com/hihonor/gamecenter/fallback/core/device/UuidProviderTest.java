package com.hihonor.gamecenter.fallback.core.device;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the game's start
public class UuidProviderTest {

    @Test
    public void installUuidStaysTheSameAcrossCallsAndRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(UuidProvider.class, "uuid", null); // a new install: nothing cached
        String first = UuidProvider.instance.getUuid(context);
        assertFalse(first.isEmpty());
        assertEquals(first, UuidProvider.instance.getUuid(context));

        // a new process starts without the cached value and reads the install prefs
        ReflectionHelpers.setStaticField(UuidProvider.class, "uuid", null);
        assertEquals(first, UuidProvider.instance.getUuid(context));
        assertEquals(first, context.getSharedPreferences("loadinstall", Context.MODE_PRIVATE)
                .getString("KYE_UUID", null));
    }
}
