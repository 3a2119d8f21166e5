package com.hihonor.adsdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.net.NetClient;

import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsUnitActivityTest {
    /** Loopback stand-in of the ad server: the units of the media id it is sent ("media-less" ids have none). */
    private final MockWebServer server = new MockWebServer();
    private ToolsUnitActivity activity;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/api/ad-media/v1/getTestAdUnitsByMediaId")) {
                    return new MockResponse().setResponseCode(404);
                }
                JsonObject body = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
                String mediaId = body.get("mediaId").getAsString();
                String data = mediaId.equals("empty") ? "[]"
                    : "[{\"adUnitId\":\"unit-" + mediaId + "\",\"adUnitName\":\"feed\",\"mediaId\":\"" + mediaId + "\"}]";
                return new MockResponse().setBody("{\"data\":" + data + "}");
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        NetClient.setBaseUrl(server.url("/").toString());
        HnAds.get().init(RuntimeEnvironment.getApplication(), new HnAdConfig.Builder().setAppId("104").build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void open(String reqJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsUnitActivity.class)
            .putExtra(ToolsUnitActivity.EXTRA_REQ_BEAN, reqJson);
        activity = Robolectric.buildActivity(ToolsUnitActivity.class, intent).setup().get();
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

    private AlertDialog awaitConfirmDialog() {
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowAlertDialog.getLatestAlertDialog() == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void picksTheOptionsFetchesTheUnitsAndSavesThem() throws Exception {
        open("{\"type\":2,\"mediaId\":\"104\"}");
        assertEquals("信息流", text(R.id.textView_AD));
        pick(R.id.rl_purpose, 2);
        pick(R.id.rl_style, 0);
        pick(R.id.rl_orientation, 0);
        pick(R.id.rl_size, 0);
        assertEquals("应用直达", text(R.id.tv_ad_value_purpose));
        assertEquals("大图文", text(R.id.tv_ad_value_style));
        assertEquals("横向", text(R.id.iv_ad_value_orientation));
        assertEquals("1280 x 720", text(R.id.iv_ad_value_size));

        activity.findViewById(R.id.unit_save).performClick();
        AlertDialog dialog = awaitConfirmDialog();
        assertNotNull(dialog);
        JsonObject sent = JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
        assertEquals(4, sent.get("adSpecsType").getAsInt());
        assertEquals(1, sent.get("orientation").getAsInt());
        assertEquals("2", sent.get("purpose").getAsString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences sp = activity.getSharedPreferences("honor_ad_tools", Context.MODE_PRIVATE);
        assertEquals("2", sp.getString("honor_ad_tools_pro", null));
        assertEquals("unit-104", sp.getString("honor_ad_tools_unit", null));
    }

    @Test
    public void saveAsksForTheMissingOptionsFirst() {
        open("{\"type\":4,\"mediaId\":\"104\"}");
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
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void noUnitsForTheMediaSavesNothing() {
        open("{\"type\":1,\"adSpecsType\":7,\"mediaId\":\"empty\"}");
        pick(R.id.rl_size, 0);
        activity.findViewById(R.id.unit_save).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!"获取广告位信息空啦".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("获取广告位信息空啦", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(activity.getSharedPreferences("honor_ad_tools", Context.MODE_PRIVATE).getString("honor_ad_tools_unit", null));
    }
}
