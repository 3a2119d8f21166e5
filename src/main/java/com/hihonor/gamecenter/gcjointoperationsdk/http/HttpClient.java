/*
 * Assembles a Retrofit instance over an OkHttp client from settings collected by the nested
 * Builder. The constructor copies the builder's fields and fills a RequestConfig that is passed to
 * the GRS, header and ECDH components. It then calls buildTransport to stack the interceptors, and
 * finally wires the call adapter and converter factories into Retrofit. The interceptor order is
 * fixed: the optional GRS interceptor, header and JSON body handling, caller-supplied
 * interceptors, encryption or plain-body handling chosen by protocolType and cacheMode, and
 * signing last. The Retrofit object is built once in the constructor, and getClient returns that
 * same object.
 */
package com.hihonor.gamecenter.gcjointoperationsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.interceptor.SignatureInterceptor;
import com.hihonor.gamecenter.fallback.core.network.secure.HttpClientFactory.HeaderInterceptor;
import com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig;
import com.hihonor.gamecenter.fallback.core.network.secure.SecureAccess;
import com.hihonor.gamecenter.fallback.core.security.crypto.ecdh.EcdhEncryptor;
import com.hihonor.gamecenter.fallback.core.network.interceptor.NoEcdhInterceptor;
import com.hihonor.gamecenter.fallback.core.network.interceptor.JsonBodyInterceptor;
import com.hihonor.gamecenter.fallback.core.network.interceptor.CryptInterceptor;
import com.hihonor.gamecenter.fallback.core.network.secure.interceptor.GrsRequestInterceptor;
import com.hihonor.gamecenter.fallback.core.network.interceptor.NoEcdhUrlInterceptor;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.GlobalStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HttpClient {

    private final Context context;

    /**
     * Null unless Builder.setGrsClient was called; it is handed to GrsRequestInterceptor only when
     * retryEnabled is true.
     */
    private final com.hihonor.gamecenter.fallback.core.config.RequestConfig grsClient;

    /**
     * Created fresh for each client and passed to GrsRequestInterceptor, the header interceptor
     * and EcdhEncryptor, so the base URL and UUID they read come from this one object.
     */
    private final RequestConfig requestConfig;

    private final boolean retryEnabled;

    private final boolean enableLog;

    private final int protocolType;

    /**
     * Null when no interceptor was added, which is why every use checks for null before iterating.
     */
    private final List<Interceptor> requestInterceptors;

    /**
     * Holds Retrofit call adapter factories, not OkHttp interceptors; they are registered on
     * Retrofit in the order they were added.
     */
    private final List<CallAdapter.Factory> networkInterceptors;

    private final List<Converter.Factory> converters;

    private final HostnameVerifier hostnameVerifier;

    private final SSLSocketFactory sslSocketFactory;

    private final X509TrustManager trustManager;

    private final HttpLoggingInterceptor.Level logLevel;

    private Retrofit client;

    private HttpClient(Builder builder) {
        // Taking the application context keeps this long-lived client from holding on to a
        // shorter-lived component's context.
        context = builder.context.getApplicationContext();
        requestConfig = new RequestConfig();
        retryEnabled = builder.retryEnabled;
        enableLog = builder.enableLog;
        protocolType = builder.protocolType;
        requestConfig.setContext(context);
        requestConfig.setTimeout(builder.timeout);
        requestConfig.setBaseUrl(builder.tag);
        requestConfig.setInterceptor(builder.logLevel);
        requestInterceptors = builder.requestInterceptors;
        networkInterceptors = builder.networkInterceptors;
        converters = builder.converters;
        hostnameVerifier = builder.hostnameVerifier;
        sslSocketFactory = builder.sslSocketFactory;
        trustManager = builder.trustManager;
        logLevel = builder.logLevel;
        grsClient = builder.grsClient;
        // GlobalStore is initialized before buildTransport, so it is ready before any interceptor
        // is constructed.
        GlobalStore.init(builder.context);
        OkHttpClient client = buildTransport(builder);
        Retrofit.Builder builder1 = new Retrofit.Builder();
        String baseUrl = builder.baseUrl;
        builder1.baseUrl(baseUrl);
        // This replaces the base URL stored from tag a few lines earlier, so interceptors see the
        // same base URL that Retrofit uses.
        requestConfig.setBaseUrl(baseUrl);
        builder1.client(client);
        // Retrofit callbacks are posted to the main thread's Handler instead of running on
        // OkHttp's worker threads.
        builder1.callbackExecutor(new Handler(Looper.getMainLooper())::post); // as Retrofit on Android
        if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
            for (CallAdapter.Factory interceptor : networkInterceptors) {
                // Retrofit asks call adapter factories in registration order and uses the first
                // one that handles the return type.
                builder1.addCallAdapterFactory(interceptor);
            }
        }
        if (converters != null && !converters.isEmpty()) {
            for (Converter.Factory factory : converters) {
                // Converter factories are also asked in order, so the first one that accepts a
                // body type wins for that type.
                builder1.addConverterFactory(factory);
            }
        }
        // Retrofit adds its default call adapter factory last by itself
        this.client = builder1.build();
    }

    /**
     * Get HTTP client instance
     */
    public Retrofit getClient() {
        return client;
    }

    /**
     * Returns true only for Level.BODY; null, NONE and the other levels return false, which keeps
     * the crypto and no-ECDH interceptors from logging bodies.
     */
    private boolean shouldLogBody() {
        if (logLevel == null) {
            return false;
        }
        return logLevel == HttpLoggingInterceptor.Level.BODY;
    }

    private SecureAccess createEcdhInterceptor() {
        // Only PROTOCOL_ECDH (3) yields an EcdhEncryptor; every other value returns null, and a
        // nonzero protocol other than 3 therefore gives CryptInterceptor a null SecureAccess.
        if (protocolType == 3) {
            return new EcdhEncryptor(requestConfig);
        }
        return null;
    }

    private OkHttpClient buildTransport(Builder builder) {
        OkHttpClient.Builder transportBuilder = builder.transportBuilder;
        // The 10-second timeouts, connection retry and TLS defaults apply only when no OkHttp
        // builder was supplied; the interceptors below are added in both cases.
        if (transportBuilder == null) {
            transportBuilder = new OkHttpClient.Builder();
            // Default timeout: 10 seconds
            transportBuilder.connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            // Default SSL/TLS configuration
            if (sslSocketFactory != null && trustManager != null) {
                // The two-argument form is used when a trust manager is available, so OkHttp does
                // not have to derive one from the socket factory.
                transportBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            } else if (sslSocketFactory != null) {
                transportBuilder.sslSocketFactory(sslSocketFactory);
            }
            // A verifier is installed only if one was given; otherwise OkHttp keeps its default
            // hostname check.
            if (hostnameVerifier != null) {
                transportBuilder.hostnameVerifier(hostnameVerifier);
            }
        }
        // OkHttp runs application interceptors in the order they were added, so the GRS
        // interceptor sees each request first and the signature interceptor sees it last.
        if (retryEnabled) {
            transportBuilder.addInterceptor(new GrsRequestInterceptor(context, builder.baseUrl, grsClient, requestConfig));
        }
        // With cache mode 0 the JSON body interceptor runs ahead of the header interceptor; mode 1
        // adds only the header interceptor; any other value adds neither.
        if (builder.cacheMode == 0) {
            transportBuilder.addInterceptor(new JsonBodyInterceptor());
            transportBuilder.addInterceptor(new HeaderInterceptor(context, requestConfig.getUuid()));
        } else if (builder.cacheMode == 1) {
            transportBuilder.addInterceptor(new HeaderInterceptor(context, requestConfig.getUuid()));
        }
        // Caller interceptors sit after the built-in header handling and before encryption, so
        // they work on the plain request.
        if (requestInterceptors != null && !requestInterceptors.isEmpty()) {
            for (Interceptor interceptor : requestInterceptors) {
                transportBuilder.addInterceptor(interceptor);
            }
        }
        // Any nonzero protocol selects CryptInterceptor; with protocol 0, cache mode 1 selects
        // NoEcdhInterceptor, and every other cache mode falls to NoEcdhUrlInterceptor.
        if (protocolType != 0) {
            transportBuilder.addInterceptor(new CryptInterceptor(createEcdhInterceptor(), true, shouldLogBody()));
        } else if (builder.cacheMode == 1) {
            transportBuilder.addInterceptor(new NoEcdhInterceptor(shouldLogBody()));
        } else {
            transportBuilder.addInterceptor(new NoEcdhUrlInterceptor(shouldLogBody()));
        }
        // Added last, so the signature interceptor works on the request after the encryption or
        // plain-body stage has changed it.
        transportBuilder.addInterceptor(new SignatureInterceptor());
        return transportBuilder.build();
    }

    /**
     * Collects settings in mutable fields; build() passes the builder itself to the HttpClient
     * constructor, which reads those fields directly.
     */
    public static class Builder {
        public static final int PROTOCOL_NONE = 0;
        public static final int PROTOCOL_ECDH = 3;

        public static final int CACHE_MODE_NONE = 0;

        private Context context;
        private String baseUrl;
        private String tag;
        private com.hihonor.gamecenter.fallback.core.config.RequestConfig grsClient;
        private OkHttpClient.Builder transportBuilder;
        private boolean retryEnabled;
        private long timeout;
        private int cacheMode;
        private boolean enableLog;
        private int protocolType;
        private List<Interceptor> requestInterceptors;
        private List<CallAdapter.Factory> networkInterceptors;
        private List<Converter.Factory> converters;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

        /**
         * The defaults are no encryption, GRS retry on, cache mode 0, logging off and log level
         * NONE; a caller changes only what differs.
         */
        public Builder(Context context) {
            this.context = context;
            protocolType = PROTOCOL_NONE;
            retryEnabled = true;
            cacheMode = CACHE_MODE_NONE;
            enableLog = false;
        }

        public Builder disableRetry() {
            this.retryEnabled = false;
            return this;
        }

        public Builder setGrsClient(com.hihonor.gamecenter.fallback.core.config.RequestConfig grsClient) {
            this.grsClient = grsClient;
            return this;
        }

        public Builder setBaseUrl(String url) {
            this.baseUrl = url;
            return this;
        }

        public Builder setProtocol(int protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        public Builder addRequestInterceptor(Interceptor interceptor) {
            // Each list is created on the first add, so an untouched list stays null; duplicates
            // are kept and the call order is preserved.
            if (requestInterceptors == null) {
                requestInterceptors = new ArrayList<>();
            }
            requestInterceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(CallAdapter.Factory interceptor) {
            if (networkInterceptors == null) {
                networkInterceptors = new ArrayList<>();
            }
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder setLogLevel(HttpLoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (converters == null) {
                converters = new ArrayList<>();
            }
            converters.add(factory);
            return this;
        }

        /**
         * Each call constructs a new HttpClient with its own OkHttp client and Retrofit instance.
         */
        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
