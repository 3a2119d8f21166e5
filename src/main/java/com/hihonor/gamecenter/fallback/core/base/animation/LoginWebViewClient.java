/*
 * Intercepts login links: a URL that UrlChecker treats as a login URL is consumed here, and every
 * other URL, including an empty one, goes to the base client.
 */
package com.hihonor.gamecenter.fallback.core.base.animation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker;
import com.hihonor.gamecenter.fallback.core.webview.BaseWebViewClient;
import com.hihonor.gamecenter.fallback.core.webview.WebViewHost;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Objects;

/**
 * deal login page loading
 *
 */
public class LoginWebViewClient extends BaseWebViewClient {

    private final String TAG = LoginWebViewClient.class.getSimpleName();

    public LoginWebViewClient(WebViewHost host) {
        super(host);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        if (UrlChecker.INSTANCE.isLoginUrl(url)) {
            // The exact configured login URL only logs here, also when the view's context is not
            // an Activity; nothing is loaded.
            if (Objects.equals(url, UrlChecker.INSTANCE.getLoginUrl())) {
                SDKLog.INSTANCE.d(TAG,"shouldOverrideUrlLoading go login");
                Context mContext = view != null ? view.getContext() : null;
                if (!(mContext instanceof Activity)) {
                    SDKLog.INSTANCE.i("context is not Activity");
                }
            } else if (view != null) {
                // Other login URLs are loaded in the same view.
                view.loadUrl(url);
            }
            // Returning true tells the WebView the URL was handled, so it does not load it itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

}
