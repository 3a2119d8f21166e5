package com.hihonor.adsdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsUnitActivityTest {
    private ToolsUnitActivity activity;

    /** Opens the tools as the ad SDK does (the ad server's stand-in behind them) and the unit screen of an ad-units row. */
    private void openUnitScreen(int rowId) throws Exception {
        ToolsMainActivity tools = ToolsStart.open();
        ((TabLayout) tools.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewById(rowId).performClick();
        activity = Robolectric.buildActivity(ToolsUnitActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /** Opens the option list of a row, picks the row's item at the given position and saves. */
    private void pick(int rowId, int position) {
        activity.findViewById(rowId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = ToolsMainActivityTest.layOut(popup.getContentView().findViewById(R.id.popup_recycler_view));
        list.getChildAt(position).performClick();
        popup.getContentView().findViewById(R.id.popup_save).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves, then runs the main looper until the ad server's answer shows (the fetch runs in the background). */
    private void saveAndAwait(BooleanSupplier shown) throws InterruptedException {
        activity.findViewById(R.id.unit_save).performClick();
        for (long end = System.currentTimeMillis() + 10_000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String savedUnit() {
        return activity.getSharedPreferences("honor_ad_tools", Context.MODE_PRIVATE).getString("honor_ad_tools_unit", null);
    }

    @Test
    public void picksTheStyleAndSizeFetchesTheUnitAndSavesIt() throws Exception {
        openUnitScreen(R.id.ll_ad_flow);
        assertEquals("信息流", text(R.id.textView_AD));
        pick(R.id.rl_purpose, 2);
        pick(R.id.rl_style, 0);
        pick(R.id.rl_size, 0);
        assertEquals("应用直达", text(R.id.tv_ad_value_purpose));
        assertEquals("大图文", text(R.id.tv_ad_value_style));
        assertEquals("1280 x 720", text(R.id.iv_ad_value_size));

        saveAndAwait(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100100-2-4-1280x720--2", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences sp = activity.getSharedPreferences("honor_ad_tools", Context.MODE_PRIVATE);
        assertEquals("2", sp.getString("honor_ad_tools_pro", null));
        assertEquals("100100-2-4-1280x720--2", savedUnit());
    }

    @Test
    public void saveAsksForTheMissingOptionsFirst() throws Exception {
        openUnitScreen(R.id.ll_ad_reward);
        activity.findViewById(R.id.unit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请设置广告样式", ShadowToast.getTextOfLatestToast());
        pick(R.id.rl_style, 0);
        activity.findViewById(R.id.unit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请设置广告尺寸", ShadowToast.getTextOfLatestToast());
        pick(R.id.rl_size, 0);
        activity.findViewById(R.id.unit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请屏幕方向", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRequestTheAdServerCannotServeSavesNothing() throws Exception {
        HnAds.get().init(RuntimeEnvironment.getApplication(), new HnAdConfig.Builder().build()); // no app id: no media id
        openUnitScreen(R.id.ll_ad_banner);
        pick(R.id.rl_size, 0);
        saveAndAwait(() -> "获取广告位信息空啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取广告位信息空啦", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(savedUnit());
    }
}
