package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The player's login as ChSdkManager runs it, without the Game Center app: GCJointSdk.init through the fallback's
 * init chain against the game server stand-in; the started screens are opened as Android opens them, the Honor ID
 * sign-in is answered as a player who signs in, and dialogs are answered on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GCJointSdkLoginTest {
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GameServer.start(app);
        GameServer.reset();
        NewGameRun.start(app);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        NewGameRun.end();
    }

    @Test
    public void thePlayerLogsIn() throws Exception {
        JSONObject json = new JSONObject(login().substring("success ".length()));
        for (String key : new String[] {"openid", "unionId", "token", "isAdult", "displayName", "headPictureURL"}) {
            assertTrue(key, json.has(key));
        }
        assertTrue(json.getString("token").length() > 0);
    }

    @Test
    public void aServerErrorFailsTheLogin() throws Exception {
        GameServer.answerError(7005);
        String result = login();
        assertTrue(result, result.startsWith("failure " + ErrorCode.GAME_STATE_FAILED.getCode()));
        assertTrue(result, result.contains("7005"));
    }

    @Test
    public void aDeclinedPrivacyAgreementFailsTheLogin() throws Exception {
        assertTrue(login().startsWith("success "));
        // the logged-in player's agreement is gone: the next init asks for it again
        GameServer.forgetAgreements();
        results.clear();
        init();
        Dialog privacy = await(() -> ShadowDialog.getLatestDialog() instanceof CnPrivacyAgreementDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        TextView message = privacy.findViewById(R.id.tv_sub_message); // its last link: the privacy statement's page
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[links.length - 1].onClick(message);
        WebView page = await(() -> Player.screen() instanceof WebViewActivity
                ? WebViewActivity.getWebView((WebViewActivity) Player.screen()) : null);
        assertEquals("0", Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("branchId"));
        privacy.findViewById(R.id.btn_cancel).performClick();
        String result = await(this::result);
        assertTrue(result, result.startsWith("failure " + ErrorCode.PROTOCOL_INIT_FAILED.getCode() + " "));
    }

    private String login() throws Exception {
        init();
        return await(this::result);
    }

    // GCJointSdk.init as ChSdkManager.initsdk calls it
    private void init() {
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(com.zdtx.yhxxkxj.honor.R.string.APPID))
                .setEnableLog(false).setAntiAddictionCallback(() -> results.add("anti-addiction")).build(), new APICallback() {
            @Override
            public void onSuccess(String json) {
                results.add("success " + json);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("failure " + code + " " + message);
            }
        });
    }

    private String result() {
        return results.isEmpty() ? null : results.get(0);
    }

    private static <T> T await(Supplier<T> value) throws Exception {
        Player.play(() -> value.get() != null);
        return value.get();
    }
}
