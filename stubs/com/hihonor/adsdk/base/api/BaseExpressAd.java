/*
 * Stand-in for the Honor ad SDK's express ads (the SDK isn't served): the ad of one served slot. Its express view is
 * a plain View; when the app puts it on screen (attached to a window) the ad reports onAdImpression.
 */
package com.hihonor.adsdk.base.api;

import android.util.Log;
import android.view.View;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.callback.AdListener;

public abstract class BaseExpressAd {
    protected final String slotId;
    protected AdListener adListener;
    private View expressAdView;

    protected BaseExpressAd(String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public View getExpressAdView() {
        if (expressAdView == null) {
            expressAdView = new View(HnAds.get().getContext());
            expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return expressAdView;
    }

    /** The ad is on screen. */
    protected void onShown() {
        Log.i("HnAds", "ad impression, slot " + slotId);
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    protected void onClosed() {
        Log.i("HnAds", "ad closed, slot " + slotId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
