/* Stand-in for the Honor ad SDK's RewardAdLoadListener (the SDK isn't served). */
package com.hihonor.adsdk.base.api.reward;

public interface RewardAdLoadListener {
    void onLoadSuccess(RewardExpressAd rewardExpressAd);

    void onFailed(String code, String errorMsg);
}
