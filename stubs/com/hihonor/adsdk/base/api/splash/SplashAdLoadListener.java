/* Stand-in for the Honor ad SDK's SplashAdLoadListener (the SDK isn't served). */
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd splashExpressAd);

    void onFailed(String code, String errorMsg);
}
