package com.hihonor.gamecenter.fallback.core.webview;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker;

/** The web view client of the bridge's pages: links to HONOR's sites and the game server load in place, anything else is refused. */
public class BaseWebViewClient extends WebViewClient {
    private final WebViewHost host;

    public BaseWebViewClient(WebViewHost host) {
        this.host = host;
    }

    public final WebViewHost getHost() {
        return this.host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.isEmpty()) {
            return true;
        }
        return !UrlChecker.INSTANCE.isAllowedUrl(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return OfflinePackageManager.INSTANCE.interceptRequest(view, Uri.parse(url)); // the H5 offline package's files
    }
}
