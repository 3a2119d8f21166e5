package com.hihonor.adsdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsMainActivityTest {
    private ToolsMainActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        HnAds.get().init(app, new HnAdConfig.Builder().setAppId("104").build());
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        activity = Robolectric.buildActivity(ToolsMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithThreeTabsAndTheBasicInfo() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("基础信息", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(BuildConfig.SDK_VERSION, text(R.id.sdk_version));
        assertEquals("104", text(R.id.app_id));
        assertEquals(activity.getPackageName(), text(R.id.test_app));
    }

    @Test
    public void configTabShowsTheSdkSwitchesAndThePermissions() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_sdk_init)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_use_mock)).isChecked());

        activity.findViewById(R.id.permission_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = layOut(popup.getContentView().findViewById(R.id.popup_recycler_view));
        View internet = list.getChildAt(0);
        assertEquals("INTERNET", ((TextView) internet.findViewById(R.id.popup_item_text)).getText().toString());
        assertTrue(((CheckBox) internet.findViewById(R.id.pop_item_cb)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.pop_item_cb)).isChecked());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.popup_save).getVisibility());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
