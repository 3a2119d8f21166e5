/*
 * Web view client for the dialog's page that sends game-center content links to the dialog's
 * deep-link launcher instead of loading them, and tracks page loading. onPageStarted writes the
 * start time into the shared LongRef and posts the dialog's dismiss runnable with a 3000 ms delay.
 * onPageFinished marks the dialog loaded and reports the time since that start. A main-frame load
 * error closes the dialog and reports action "12".
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.hihonor.gamecenter.fallback.core.base.animation.LoginWebViewClient;
import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.webview.WebViewHost;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class DialogWebViewClient extends LoginWebViewClient {
    final ActivityWebDialog dialog;
    /**
     * The LongRef comes from the creator, so the start time written here is also visible to the
     * code that passed it in.
     */
    final Ref.LongRef startTime;

    DialogWebViewClient(XWebView xWebView, ActivityWebDialog activityWebDialog, Ref.LongRef longRef) {

        // The XWebView must also be a WebViewHost, or this cast throws ClassCastException.
        super((WebViewHost) xWebView);
        this.dialog = activityWebDialog;
        this.startTime = longRef;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CharSequence charSequence = (CharSequence) url;
        // A null or empty URL returns true, so the WebView loads nothing.
        if (charSequence == null || charSequence.length() == 0) {
            return true;
        }
        if (StringsKt.contains(charSequence, (CharSequence) "gamecenter://contents", false) || StringsKt.contains(charSequence, (CharSequence) "&linkType=13", false)) {
            ActivityWebDialog.launchDeepLink(this.dialog, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        SDKLog.INSTANCE.d(ActivityWebDialog.companion.getTAG(), "onPageFinished");
        ActivityWebDialog.setPageLoaded(this.dialog, true);
        // The duration is now minus the stored start, so a page started at 10000 and finished at
        // 10850 reports 850 ms.
        ActivityWebDialog.getSession(this.dialog).getReportManager().reportTiming("2", "15", SystemClock.elapsedRealtime() - this.startTime.element, null, 0, null);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.startTime.element = SystemClock.elapsedRealtime();
        // The runnable is posted again on every page start, each time with its own 3000 ms delay.
        ActivityWebDialog.getMainHandler(this.dialog).postDelayed(ActivityWebDialog.getDismissRunnable(this.dialog), 3000L);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        SDKLog.INSTANCE.d(ActivityWebDialog.companion.getTAG(), "onReceivedError " + error);
        // Failures of sub-resources such as images or scripts are only logged and leave the dialog
        // open.
        if (request.isForMainFrame()) {
            this.dialog.dismiss();
            ActivityWebDialog.sendReportAction(this.dialog, "12");
        }
    }
}
