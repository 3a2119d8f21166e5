/* Stand-in for the Honor ad SDK's InterstitialAdLoadListener (the SDK isn't served). */
package com.hihonor.adsdk.base.api.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialExpressAd interstitialExpressAd);

    void onFailed(String code, String errorMsg);
}
