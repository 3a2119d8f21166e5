/* Stand-in for the Honor ad SDK's PictureTextExpressAd (the SDK isn't served): its view reports the impression. */
package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;

public class PictureTextExpressAd extends BaseExpressAd {
    private DislikeItemClickListener dislikeClickListener;

    public PictureTextExpressAd(String slotId) {
        super(slotId);
    }

    public void setDislikeClickListener(DislikeItemClickListener listener) {
        dislikeClickListener = listener;
    }

    public void release() {
        adListener = null;
        dislikeClickListener = null;
    }
}
