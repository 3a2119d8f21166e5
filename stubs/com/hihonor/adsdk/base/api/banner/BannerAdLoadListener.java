/* Stand-in for the Honor ad SDK's BannerAdLoadListener (the SDK isn't served). */
package com.hihonor.adsdk.base.api.banner;

public interface BannerAdLoadListener {
    void onLoadSuccess(BannerExpressAd bannerExpressAd);

    void onFailed(String code, String errorMsg);
}
