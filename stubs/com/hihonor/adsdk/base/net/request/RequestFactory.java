/* Stand-in for the Honor ad SDK's RequestFactory (the SDK isn't served): the headers and JSON body of an ad-server request. */
package com.hihonor.adsdk.base.net.request;

import android.content.Context;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.net.NetUtils;
import com.hihonor.adsdk.base.net.RequestParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private RequestFactory() {
    }

    public static RequestParams buildParams(Context context, String path, String json) {
        RequestParams params = new RequestParams();
        params.getHeaders().put("x-path", path);
        params.getHeaders().put("x-timestamp", String.valueOf(System.currentTimeMillis()));
        if (context != null) {
            params.getHeaders().put("x-package-name", context.getPackageName());
            params.getHeaders().put("x-unique-id", NetUtils.getUniqueId(context));
        }
        if (HnAds.get().getCfg() != null) {
            params.getHeaders().put("x-app-id", String.valueOf(HnAds.get().getCfg().getAppId()));
        }
        return params;
    }

    public static RequestBody buildBody(String json) {
        return RequestBody.create(json, JSON);
    }
}
