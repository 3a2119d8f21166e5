/* Stand-in for the Honor ad SDK's BannerAdLoad (the SDK isn't served): loads a banner ad of a slot served by ServedSlots. */
package com.hihonor.adsdk.banner.api;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.ServedSlots;
import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;

public class BannerAdLoad {
    private final AdSlot adSlot;
    private final BannerAdLoadListener listener;

    private BannerAdLoad(Builder builder) {
        adSlot = builder.adSlot;
        listener = builder.listener;
    }

    public void loadAd() {
        ServedSlots.answer("banner", adSlot, () -> listener.onLoadSuccess(new BannerExpressAd(adSlot.getSlotId())), listener::onFailed);
    }

    public static class Builder {
        private AdSlot adSlot;
        private BannerAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setBannerAdLoadListener(BannerAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerAdLoad build() {
            return new BannerAdLoad(this);
        }
    }
}
