/* Stand-in for the Honor ad SDK's PictureTextAdLoadListener (the SDK isn't served). */
package com.hihonor.adsdk.base.api.feed;

import java.util.List;

public interface PictureTextAdLoadListener {
    void onAdLoaded(List<PictureTextExpressAd> ads);

    void onFailed(String code, String errorMsg);
}
