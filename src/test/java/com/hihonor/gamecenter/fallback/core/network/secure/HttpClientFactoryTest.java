package com.hihonor.gamecenter.fallback.core.network.secure;

import static org.junit.Assert.assertEquals;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpClientFactoryTest {
    @Test
    public void everyRequestCarriesTheUuidAndKeepsItsOwnApkVersion() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        server.start();
        Call.Factory client = HttpClientFactory.createHttpClient(RuntimeEnvironment.getApplication(),
                server.url("/").toString(), "uuid-1", null).callFactory();

        client.newCall(new Request.Builder().url(server.url("/a")).build()).execute().close();
        client.newCall(new Request.Builder().url(server.url("/b")).header("apkVer", "7").build()).execute().close();

        RecordedRequest first = server.takeRequest();
        assertEquals("uuid-1", first.getHeader("x-uuid"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals(String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode),
                first.getHeader("apkVer"));
        assertEquals("7", server.takeRequest().getHeader("apkVer"));
        server.shutdown();
    }
}
