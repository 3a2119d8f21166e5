package com.hihonor.gamecenter.fallback.core.utils.cookie;

import android.webkit.CookieManager;

import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;

import java.util.Map;

// Hands the session's cookie values (device info, tokens) to the web pages of the game server and of HONOR.
public final class CookieUtil {

    public static final CookieUtil INSTANCE = new CookieUtil();

    private static final String HONOR_DOMAIN = "https://www.hihonor.com";

    private CookieUtil() {
    }

    public void syncCookies(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        String gcUrl = SdkUrlConfig.companion.getGcUrl();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String cookie = entry.getKey() + "=" + entry.getValue();
            manager.setCookie(gcUrl, cookie);
            manager.setCookie(HONOR_DOMAIN, cookie + "; domain=.hihonor.com; path=/");
        }
        manager.flush();
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void flushCookies() {
        CookieManager.getInstance().flush();
    }
}
