/* Stand-in for the Honor ad SDK's BannerExpressAd (the SDK isn't served): its view reports the impression. */
package com.hihonor.adsdk.base.api.banner;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;

public class BannerExpressAd extends BaseExpressAd {
    private DislikeItemClickListener dislikeClickListener;

    public BannerExpressAd(String slotId) {
        super(slotId);
    }

    public void setDislikeClickListener(DislikeItemClickListener listener) {
        dislikeClickListener = listener;
    }
}
