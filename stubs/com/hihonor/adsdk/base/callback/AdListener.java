/* Stand-in for the Honor ad SDK's AdListener (the SDK isn't served): the events of a shown ad; the app overrides them. */
package com.hihonor.adsdk.base.callback;

public class AdListener {
    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int code, String message) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdSkip(int type) {
    }

    public void onMiniAppStarted() {
    }
}
