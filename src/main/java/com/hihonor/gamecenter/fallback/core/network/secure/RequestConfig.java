/*
 * Holds the settings for building a client: base URL, context, logging level, timeout and uuid,
 * with plain getters and setters.
 */
package com.hihonor.gamecenter.fallback.core.network.secure;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

public class RequestConfig {
    private String baseUrl;
    private Context context;
    private HttpLoggingInterceptor.Level interceptor;
    private long timeout;
    /**
     * Starts empty rather than null, so setUuid can compare against it.
     */
    private String uuid = "";

    public String getUuid() {
        return this.uuid;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setUuid(String uuid) {
        // A value that differs only in case keeps the old one. For example, "abc" stays when "ABC"
        // is set.
        if (!this.uuid.equalsIgnoreCase(uuid)) {
            this.uuid = uuid;
        }
    }

    public long getTimeout() {
        return this.timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public HttpLoggingInterceptor.Level getInterceptor() {
        return this.interceptor;
    }

    public void setInterceptor(HttpLoggingInterceptor.Level interceptor) {
        this.interceptor = interceptor;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
