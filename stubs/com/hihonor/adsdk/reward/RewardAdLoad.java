/* Stand-in for the Honor ad SDK's RewardAdLoad (the SDK isn't served): loads a reward ad of a slot served by ServedSlots. */
package com.hihonor.adsdk.reward;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.ServedSlots;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;

public class RewardAdLoad {
    private final AdSlot adSlot;
    private final RewardAdLoadListener listener;

    private RewardAdLoad(Builder builder) {
        adSlot = builder.adSlot;
        listener = builder.listener;
    }

    public void loadAd() {
        ServedSlots.answer("reward", adSlot, () -> listener.onLoadSuccess(new RewardExpressAd(adSlot.getSlotId())), listener::onFailed);
    }

    public static class Builder {
        private AdSlot adSlot;
        private RewardAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setRewardAdLoadListener(RewardAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardAdLoad build() {
            return new RewardAdLoad(this);
        }
    }
}
