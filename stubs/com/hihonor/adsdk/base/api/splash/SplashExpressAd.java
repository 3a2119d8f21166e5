/*
 * Stand-in for the Honor ad SDK's SplashExpressAd (the SDK isn't served): once on screen it reports its impression
 * and, after SHOW_MILLIS on the main looper, that it closed.
 */
package com.hihonor.adsdk.base.api.splash;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public class SplashExpressAd extends BaseExpressAd {
    public static final long SHOW_MILLIS = 5000;
    private int logoResId;
    private String mediaName;

    public SplashExpressAd(String slotId) {
        super(slotId);
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public void setMediaNameString(String mediaName) {
        this.mediaName = mediaName;
    }

    @Override
    protected void onShown() {
        super.onShown();
        new Handler(Looper.getMainLooper()).postDelayed(this::onClosed, SHOW_MILLIS);
    }
}
