// Stand-in for the Honor GRS (global route service) client, outside code: resolves a service to its base URL
// (see GrsApp), caching the answer per service until forceExpire.
package com.hihonor.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsClient {
    public static final int ERROR_NO_ROUTE = -1;

    private final Context context;
    private final GrsBaseInfo baseInfo;
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public GrsClient(Context context, GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
    }

    public String synGetGrsUrl(String serviceName, String key) {
        String cacheKey = serviceName + "/" + key;
        String url = cache.get(cacheKey);
        if (url == null) {
            url = GrsApp.getInstance().getServerUrl(context);
            if (!TextUtils.isEmpty(url)) {
                cache.put(cacheKey, url);
            }
        }
        return url;
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        String url = synGetGrsUrl(serviceName, key);
        if (TextUtils.isEmpty(url)) {
            callBack.onCallBackFail(ERROR_NO_ROUTE);
        } else {
            callBack.onCallBackSuccess(url);
        }
    }

    public boolean forceExpire() {
        cache.clear();
        return true;
    }
}
