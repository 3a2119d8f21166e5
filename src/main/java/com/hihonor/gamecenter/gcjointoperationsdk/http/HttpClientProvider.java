/*
 * Holds the SDK's shared HttpClient behind a Kotlin Lazy whose initializer, ClientInitializer,
 * calls newClient and therefore createClient on the first getClient call. createClient reads
 * feature flags from Constants. GRS support attaches a RequestConfig and leaves the GRS
 * interceptor on; without it, retry is disabled. ECDH support switches the protocol to
 * PROTOCOL_ECDH, so requests go through CryptInterceptor with an EcdhEncryptor. Every client gets
 * RequestHeaderInterceptor, a Gson converter and BODY log level.
 */
package com.hihonor.gamecenter.gcjointoperationsdk.http;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.info.SdkInfoProvider;
import com.hihonor.gamecenter.fallback.core.interceptor.RequestHeaderInterceptor;
import com.hihonor.gamecenter.fallback.core.config.RequestConfig;
import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpClientProvider {

    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    /**
     * LazyKt.lazy uses synchronized mode by default, so concurrent first calls to getClient still
     * build a single client.
     */
    private static final Lazy clientLazy = LazyKt.lazy(ClientInitializer.INSTANCE);

    private HttpClientProvider() {
    }

    /**
     * Builds a fresh client on every call; only the lazy path through getClient reuses one
     * instance.
     */
    public static HttpClient newClient(HttpClientProvider provider) {
        return provider.createClient();
    }

    public HttpClient getClient() {
        return (HttpClient) clientLazy.getValue();
    }

    private HttpClient createClient() {
        SDKLog.INSTANCE.d("GCHttp","createXHttp prod start");
        HttpClient.Builder httpClientbuilder = new HttpClient.Builder(AppContextHolder.INSTANCE.getAppContext())
                .setBaseUrl(SdkUrlConfig.companion.getGcUrl());
        if (Constants.INSTANCE.getSUPPORT_GRS()) {
            httpClientbuilder.setGrsClient(
                    new RequestConfig("gcjointsdk", "com.hihonor.app.gamecenter.server", "ROOT", new SdkInfoProvider()));
        } else {
            // Without GRS, grsClient stays null and GrsRequestInterceptor is never added.
            httpClientbuilder.disableRetry();
        }
        if (Constants.INSTANCE.getSUPPORT_ECDH()) {
            httpClientbuilder.setProtocol(HttpClient.Builder.PROTOCOL_ECDH);
        }
        httpClientbuilder
                .addRequestInterceptor(new RequestHeaderInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .setLogLevel(HttpLoggingInterceptor.Level.BODY);

        HttpClient httpClient =  httpClientbuilder.build();
        return httpClient;
    }
}
