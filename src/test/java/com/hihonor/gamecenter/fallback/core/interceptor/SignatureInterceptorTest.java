package com.hihonor.gamecenter.fallback.core.interceptor;

import static org.junit.Assert.assertEquals;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Requests are signed with the app's HMAC key, which is decrypted from the key asset and string resource.
@RunWith(RobolectricTestRunner.class)
public class SignatureInterceptorTest {
    private static final String LOCAL_KEY = "gcjointsdk-local-signing-key";

    @Test
    public void signsPathTimestampTraceIdAndBody() throws Exception {
        AppContextProvider.INSTANCE.setSAppContext(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor()).build();

        client.newCall(new Request.Builder().url(server.url("/game/union/x"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"a\":1}")).build()).execute().close();

        RecordedRequest request = server.takeRequest();
        String content = "/game/union/x{\"x-ra-timestamp\":\"" + request.getHeader("x-ra-timestamp")
                + "\",\"x-ra-traceid\":\"" + request.getHeader("x-ra-traceid") + "\"}{\"a\":1}";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(LOCAL_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        assertEquals(expected.toString(), request.getHeader("x-sign-value"));
        server.shutdown();
    }
}
