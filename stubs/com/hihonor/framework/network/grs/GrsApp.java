// Stand-in for the Honor GRS (global route service) client, outside code. There is no route server here: every
// service resolves to the game server's base URL, the string resource game_sdk_gc_url, unless setServerUrl points
// it elsewhere (a server on this machine in tests). The issue country comes from the system properties.
package com.hihonor.framework.network.grs;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.common.SystemPropUtils;

import java.util.Locale;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();
    private volatile String serverUrl;

    private GrsApp() {
    }

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    // Points every service at this base URL; null goes back to game_sdk_gc_url.
    public void setServerUrl(String url) {
        this.serverUrl = url;
    }

    String getServerUrl(Context context) {
        if (!TextUtils.isEmpty(serverUrl)) {
            return serverUrl;
        }
        int id = context.getResources().getIdentifier("game_sdk_gc_url", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public String getIssueCountryCode(Context context) {
        String region = SystemPropUtils.getProperty("get", "ro.product.locale.region", "android.os.SystemProperties", "");
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return TextUtils.isEmpty(region) ? "CN" : region.toUpperCase(Locale.ROOT);
    }
}
