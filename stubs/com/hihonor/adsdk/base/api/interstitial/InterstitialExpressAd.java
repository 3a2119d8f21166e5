/*
 * Stand-in for the Honor ad SDK's InterstitialExpressAd (the SDK isn't served): it has no screen of its own, so
 * show() reports the impression and then that it closed.
 */
package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public class InterstitialExpressAd extends BaseExpressAd {
    public InterstitialExpressAd(String slotId) {
        super(slotId);
    }

    public void show(Activity activity) {
        onShown();
        onClosed();
    }
}
