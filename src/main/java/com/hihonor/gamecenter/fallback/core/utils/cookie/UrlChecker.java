package com.hihonor.gamecenter.fallback.core.utils.cookie;

import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;

import java.util.Locale;

// Which links the SDK's web views may open: HONOR's sites and the game server.
public final class UrlChecker {

    public static final UrlChecker INSTANCE = new UrlChecker();

    private static final String LOGIN_URL = "https://id.hihonor.com/";

    private UrlChecker() {
    }

    // An http(s) link, opened in a web page rather than as a deep link.
    public static boolean isWebViewUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isAllowedUrl(String url) {
        if (!isWebViewUrl(url)) {
            return false;
        }
        String host = host(url);
        return isHonorHost(host) || host.equals(host(SdkUrlConfig.companion.getGcUrl()));
    }

    public static boolean isAllowed(String url) {
        return isAllowedUrl(url);
    }

    // A page of the HONOR ID sign-in site.
    public static boolean isLoginUrl(String url) {
        return isWebViewUrl(url) && host(url).equals(host(LOGIN_URL));
    }

    public static String getLoginUrl() {
        return LOGIN_URL;
    }

    private static boolean isHonorHost(String host) {
        return host.equals("hihonor.com") || host.endsWith(".hihonor.com")
                || host.equals("honor.com") || host.endsWith(".honor.com");
    }

    private static String host(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }
}
