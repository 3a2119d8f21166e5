/*
 * Holds an app key, app id, app secret and ConfigProvider endpoint. The constructor stores each
 * argument as given, nulls included, and only getters are exposed, so values are fixed after
 * construction.
 */
package com.hihonor.gamecenter.fallback.core.config;

import com.hihonor.gamecenter.fallback.core.security.crypto.config.ConfigProvider;

public class RequestConfig {
    private String appKey;
    private String appId;
    private String appSecret;
    private ConfigProvider endpoint;

    public RequestConfig(String appKey, String appId, String appSecret, ConfigProvider endpoint) {
        this.appKey = appKey;
        this.appId = appId;
        this.appSecret = appSecret;
        this.endpoint = endpoint;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public ConfigProvider getEndpoint() {
        return endpoint;
    }
}
