package com.hihonor.gamecenter.fallback.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The web page screen: the core asks the client to start it, it loads its page and answers the page's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsItsPageAnswersTheActivitiesConfigAndClosesOnCancel() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        Session session = new Session("com.zdtx.yhxxkxj.honor", 1, 1, new Caller.Stub() {
            @Override
            public void send(Message2 message, Callback callback) {
                if (message.getMessageType().equals("client_intent_start_activity")) {
                    message.getBody().setClassLoader(Intent.class.getClassLoader());
                    started.add(message.getBody().getParcelable("msg_body_data"));
                }
            }
        });
        session.getConfigProvider().applyLoginData(GsonHelper.INSTANCE.fromJson(
                "{\"activity\":{\"errorCode\":0,\"data\":{\"shieldLogic\":1}}}", ConfigLoginResp.class));

        WebViewActivity.Companion.launchDialogPage("https://gamecenter.test/activities", "activities", session, 0);
        shadowOf(Looper.getMainLooper()).idle();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started.get(0)).setup().get();
        XWebView webView = WebViewActivity.getWebView(activity);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://gamecenter.test/activities"));

        List<String> answers = new ArrayList<>();
        webView.dispatch("request_activities_config", "", answers::add);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"shieldLogic\":1"));

        webView.dispatch("dialog_onclick_cancel", "", answers::add);
        assertTrue(activity.isFinishing());
    }
}
