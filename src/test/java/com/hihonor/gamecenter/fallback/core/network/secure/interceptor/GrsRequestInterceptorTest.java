package com.hihonor.gamecenter.fallback.core.network.secure.interceptor;

import static org.junit.Assert.assertEquals;

import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.config.RequestConfig;
import com.hihonor.gamecenter.fallback.core.info.SdkInfoProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrsRequestInterceptorTest {
    @Test
    public void requestsOnTheConfiguredBaseGoWhereGrsRoutesTheService() throws Exception {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        GrsApp.getInstance().setServerUrl(server.url("/gc/").toString());
        com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig requestConfig =
                new com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GrsRequestInterceptor(
                RuntimeEnvironment.getApplication(), "http://localhost/",
                new RequestConfig("gcjointsdk", "com.hihonor.app.gamecenter.server", "ROOT", new SdkInfoProvider()),
                requestConfig)).build();

        client.newCall(new Request.Builder().url("http://localhost/game/union/login?a=1").build()).execute().close();

        assertEquals("/gc/game/union/login?a=1", server.takeRequest().getPath());
        assertEquals(server.url("/gc/").toString(), requestConfig.getBaseUrl());
        GrsApp.getInstance().setServerUrl(null);
        server.shutdown();
    }
}
