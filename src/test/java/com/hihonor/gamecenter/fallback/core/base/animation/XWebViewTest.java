package com.hihonor.gamecenter.fallback.core.base.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XWebViewTest {

    @Test
    public void pageCallReachesItsHandlerAndGetsTheAnswer() {
        XWebView webView = new XWebView(RuntimeEnvironment.getApplication());
        List<String> answers = new ArrayList<>();
        webView.registerHandler("request_client_caller_info", (data, callback) -> callback.onCallBack("caller:" + data));

        assertTrue(webView.dispatch("request_client_caller_info", "x", answers::add));
        assertFalse(webView.dispatch("not_registered", "x", answers::add));
        assertEquals(List.of("caller:x"), answers);

        webView.release();
        assertFalse(webView.dispatch("request_client_caller_info", "x", answers::add));
    }

    @Test
    public void closeFromThePageRunsTheCloseListeners() {
        XWebView webView = new XWebView(RuntimeEnvironment.getApplication());
        int[] closed = {0};
        webView.addCloseListener(() -> closed[0]++);
        webView.close();
        assertEquals(1, closed[0]);
    }
}
