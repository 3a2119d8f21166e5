/*
 * Keeps the activity's views in step with page loading. When a load starts, it hides the network
 * tip, shows the web view and shows the progress bar at 10. When a load finishes, it may copy the
 * page title into the header. On a load error it hides the web view and progress bar and shows the
 * network tip instead. Every view is reached through WebViewActivity's static getters on this$0
 * and null-checked, because views are looked up by id and the activity clears its web view on
 * destroy.
 */
package com.hihonor.gamecenter.fallback.core.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.base.animation.LoginWebViewClient;
import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;

public final class PageLoadClient extends LoginWebViewClient {
    /**
     * Owning activity, set once by the constructor and passed to every static getter.
     */
    final WebViewActivity this$0;

    PageLoadClient(WebViewActivity this$0, XWebView xWebView) {
        super(xWebView);
        this.this$0 = this$0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        TextView textView = WebViewActivity.getNetTipView(this.this$0);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        XWebView webView = WebViewActivity.getWebView(this.this$0);
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = WebViewActivity.getProgressBar(this.this$0);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Starting at 10 rather than 0 gives the bar a visible value before
        // WebChromeClient.onProgressChanged reports real progress.
        ProgressBar progressBar2 = WebViewActivity.getProgressBar(this.this$0);
        if (progressBar2 != null) {
            progressBar2.setProgress(10);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view != null ? view.getTitle() : null;
        // A page title is shown only when the launch supplied no title, so a caller-given title
        // always wins over the page's own.
        if (!TextUtils.isEmpty(title)) {
            String currentTitle = WebViewActivity.getPrivacyTitle(this.this$0);
            if (currentTitle == null || currentTitle.length() == 0) {
                TextView textView = WebViewActivity.getTitleView(this.this$0);
                if (textView != null) {
                    textView.setText(title);
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ProgressBar progressBar = WebViewActivity.getProgressBar(this.this$0);
        if (progressBar != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an error leaves only the network tip
            // showing until the next onPageStarted swaps them back.
            progressBar.setVisibility(8);
        }
        XWebView webView = WebViewActivity.getWebView(this.this$0);
        if (webView != null) {
            webView.setVisibility(8);
        }
        TextView netTipView = WebViewActivity.getNetTipView(this.this$0);
        if (netTipView != null) {
            netTipView.setVisibility(0);
        }
    }
}
