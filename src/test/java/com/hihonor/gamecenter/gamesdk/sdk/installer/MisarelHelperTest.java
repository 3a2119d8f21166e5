package com.hihonor.gamecenter.gamesdk.sdk.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.misarel.IdentityProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MisarelHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        ReflectionHelpers.setStaticField(MisarelHelper.class, "initialized", false);
        IdentityProvider.instance = null;
    }

    @Test
    public void startsTheMonitorOnHonorDevicesInChina() {
        ShadowBuild.setBrand("honor");
        ShadowSystemProperties.override("msc.sys.country", "CN");
        MisarelHelper.INSTANCE.init(context, "oaid-1", "open-1", "union-1");
        assertEquals(context, IdentityProvider.getInstance().getContext());
        assertEquals("open-1", IdentityProvider.getInstance().getOpenId());
    }

    @Test
    public void doesNothingElsewhere() {
        ShadowBuild.setBrand("honor");
        ShadowSystemProperties.override("msc.sys.country", "FR");
        MisarelHelper.INSTANCE.init(context, "oaid-1", "open-1", "union-1");
        ShadowBuild.setBrand("samsung");
        ShadowSystemProperties.override("msc.sys.country", "CN");
        MisarelHelper.INSTANCE.init(context, "oaid-1", "open-1", "union-1");
        assertNull(IdentityProvider.getInstance().getContext());
    }
}
