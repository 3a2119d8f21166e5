package com.hihonor.gamecenter.gcjointoperationsdk.http;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.info.SdkInfoProvider;
import com.hihonor.gamecenter.fallback.core.interceptor.RequestHeaderInterceptor;
import com.hihonor.gamecenter.fallback.core.network.secure.grs.GrsConfig;
import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.net.api.adapter.response.ResponseCallAdapterFactory;
import com.hihonor.net.http.client.logging.HttpLogger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HttpClientProvider {

    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private static final Lazy clientLazy = LazyKt.lazy(ClientInitializer.INSTANCE);

    private HttpClientProvider() {
    }

    public static HttpClient newClient(HttpClientProvider provider) {
        return provider.createClient();
    }

    public HttpClient getClient() {
        return (HttpClient) clientLazy.getValue();
    }

    private HttpClient createClient() {
        SDKLog.INSTANCE.d("GCHttp","createXHttp prod start");
        HttpClient.Builder httpClientbuilder = new HttpClient.Builder(AppContextHolder.INSTANCE.getAppContext())
                .setBaseUrl(SdkUrlConfig.Companion.getSdkUrl());
        if (Constants.INSTANCE.getSUPPORT_GRS()) {
            httpClientbuilder.setGrsClient(
                    new GrsConfig("gcjointsdk", "com.hihonor.app.gamecenter.server", "ROOT", new SdkInfoProvider()));
        } else {
            httpClientbuilder.disableRetry();
        }
        if (Constants.INSTANCE.getSUPPORT_ECDH()) {
            httpClientbuilder.setProtocol(HttpClient.Builder.PROTOCOL_ECDH);
        }
        httpClientbuilder
                .addRequestInterceptor(new RequestHeaderInterceptor())
                .addNetworkInterceptor(ResponseCallAdapterFactory.create())
                .setLogLevel(HttpLogger.Level.BODY);

        HttpClient httpClient =  httpClientbuilder.build();
        return httpClient;
    }
}
