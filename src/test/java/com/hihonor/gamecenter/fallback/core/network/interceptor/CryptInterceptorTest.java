package com.hihonor.gamecenter.fallback.core.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hihonor.gamecenter.fallback.core.network.secure.EncryptedPayload;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig;
import com.hihonor.gamecenter.fallback.core.security.crypto.ecdh.EcdhEncryptor;
import com.hihonor.gamecenter.fallback.core.security.crypto.exception.CryptoException;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.AesGcmUtil;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.EcdhUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The encrypted transport: ECDH (secp256k1) key agreement over /dca/ecdh/access, then AES-GCM bodies both ways.
@RunWith(RobolectricTestRunner.class)
public class CryptInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private KeyPair serverKeys;
    private EcdhEncryptor encryptor;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        serverKeys = EcdhUtil.generateKeyPair();
        RequestConfig config = new RequestConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        config.setBaseUrl(server.url("/").toString());
        encryptor = new EcdhEncryptor(config);
        encryptor.refreshKey();
        client = new OkHttpClient.Builder().addInterceptor(new CryptInterceptor(encryptor, true, false)).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bodiesTravelEncryptedWithTheAgreedKey() throws Exception {
        server.setDispatcher(new Dispatcher() {
            private byte[] shared;

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    if ("/dca/ecdh/access".equals(request.getPath())) {
                        shared = EcdhUtil.deriveSharedSecret(EcdhUtil.parsePublicKey(body.getString("token")),
                                serverKeys.getPrivate()).getEncoded();
                        return serverKey();
                    }
                    String[] parts = body.getString("decryptData").split(":");
                    byte[] plain = AesGcmUtil.decrypt(decode(parts[0]), shared, parts[1].getBytes(StandardCharsets.UTF_8));
                    EncryptedPayload answer = AesGcmUtil.encrypt(shared,
                            ("{\"echo\":" + new String(plain, StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8));
                    return new MockResponse().setBody("{\"code\":\"0\",\"msg\":\"\",\"data\":{\"encryptedData\":\""
                            + encode(answer.getKeyPart()) + ":" + encode(answer.getDataPart()) + "\"}}");
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        try (Response response = client.newCall(post("{\"a\":1}")).execute()) {
            assertEquals("{\"echo\":{\"a\":1}}", response.body().string());
        }
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void code599IsACryptoError() throws Exception {
        server.enqueue(serverKey());
        server.enqueue(new MockResponse().setBody("{\"code\":\"599\",\"msg\":\"decrypt failed\"}"));
        try {
            client.newCall(post("{}")).execute();
            fail();
        } catch (CryptoException e) {
            assertEquals("decrypt failed", e.getMessage());
        }
        // 9005: the key is refreshed and the request sent again; the retry's answer is the one that counts
        server.enqueue(new MockResponse().setBody("{\"code\":\"9005\",\"msg\":\"key expired\"}"));
        server.enqueue(serverKey());
        server.enqueue(new MockResponse().setBody("{\"code\":\"599\",\"msg\":\"decrypt failed again\"}"));
        try {
            client.newCall(post("{}")).execute();
            fail();
        } catch (CryptoException e) {
            assertEquals("decrypt failed again", e.getMessage());
        }
    }

    private Request post(String json) {
        return new Request.Builder().url(server.url("/game/union/x"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
    }

    private MockResponse serverKey() {
        return new MockResponse().setBody("{\"code\":\"0\",\"data\":{\"systemPublicKey\":\""
                + encode(serverKeys.getPublic().getEncoded()) + "\"}}");
    }

    private static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] decode(String s) {
        return java.util.Base64.getDecoder().decode(s);
    }
}
