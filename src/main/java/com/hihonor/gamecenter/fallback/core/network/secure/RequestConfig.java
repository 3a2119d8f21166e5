package com.hihonor.gamecenter.fallback.core.network.secure;

import android.content.Context;

public class RequestConfig {
    private String baseUrl;
    private Context context;
    private com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr.s_c_620hnr_2 interceptor;
    private long timeout;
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

    public com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr.s_c_620hnr_2 getInterceptor() {
        return this.interceptor;
    }

    public void setInterceptor(com.hihonor.net.s49gmc.s49gmc.shngc.s_c_620hnr.s_c_620hnr_2 interceptor) {
        this.interceptor = interceptor;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
