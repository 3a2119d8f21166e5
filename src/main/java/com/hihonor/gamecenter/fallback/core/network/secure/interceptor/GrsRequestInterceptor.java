package com.hihonor.gamecenter.fallback.core.network.secure.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.config.RequestConfig;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.GrsUrlResolver;
import com.hihonor.gamecenter.fallback.core.security.crypto.util.XhttpLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests built on the configured base URL to the address GRS gives for the service
 * (grsConfig: app name, service, key and the country source), and keeps that address in the request config.
 */
public class GrsRequestInterceptor implements Interceptor {
    private final Context context;
    private final String baseUrl;
    private final RequestConfig grsConfig;
    private final com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig requestConfig;
    private volatile String grsUrl;

    public GrsRequestInterceptor(Context context, String baseUrl, RequestConfig grsConfig,
            com.hihonor.gamecenter.fallback.core.network.secure.RequestConfig requestConfig) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.grsConfig = grsConfig;
        this.requestConfig = requestConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String target = resolve();
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(baseUrl) || !url.startsWith(baseUrl)) {
            return chain.proceed(request);
        }
        HttpUrl newUrl = HttpUrl.parse(join(target, url.substring(baseUrl.length())));
        if (newUrl == null) {
            XhttpLog.logError("bad grs url: " + target);
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }

    private String resolve() {
        if (grsUrl == null && grsConfig != null) {
            String url = GrsUrlResolver.resolveUrl(context, grsConfig.getAppKey(), grsConfig.getAppId(),
                    grsConfig.getAppSecret(), grsConfig.getEndpoint());
            if (!TextUtils.isEmpty(url)) {
                grsUrl = url;
                if (requestConfig != null) {
                    requestConfig.setBaseUrl(url);
                }
            }
        }
        return grsUrl;
    }

    private static String join(String base, String path) {
        String head = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return head + (path.startsWith("/") ? path : "/" + path);
    }
}
