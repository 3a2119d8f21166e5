/*
 * Stand-in for the Honor ad SDK's RewardExpressAd (the SDK isn't served): there is no video to play, so show()
 * reports it opened, its impression, the reward and then that it closed.
 */
package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;
import android.util.Log;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public class RewardExpressAd extends BaseExpressAd {

    public interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onVideoError(int errorCode);

        void onRewarded(RewardItem reward);

        void onRewardAdClosed();
    }

    public RewardExpressAd(String slotId) {
        super(slotId);
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        listener.onRewardAdOpened();
        onShown();
        Log.i("HnAds", "reward granted, slot " + slotId);
        listener.onRewarded(new RewardItem());
        listener.onRewardAdClosed();
        onClosed();
    }
}
