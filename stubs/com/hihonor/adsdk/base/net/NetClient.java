/*
 * Stand-in for the Honor ad SDK's NetClient (the SDK isn't served): Retrofit services on the ad server's base URL.
 * The ad server isn't here, so its base URL is a setting: the system property "hnads.server.url" (or setBaseUrl),
 * by default http://localhost:8080/; a start or a test points it at a loopback stand-in.
 */
package com.hihonor.adsdk.base.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetClient {
    public static final String BASE_URL_PROPERTY = "hnads.server.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    private static final NetClient INSTANCE = new NetClient();

    private final OkHttpClient client = new OkHttpClient();

    private NetClient() {
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public static void setBaseUrl(String baseUrl) {
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service);
    }
}
