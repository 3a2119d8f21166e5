/*
 * Stand-in for the Honor ad SDK's entry point (the SDK isn't served): it keeps the context and the config the app
 * hands to init. No network, no real ads; which slot ids the loaders serve is set in ServedSlots.
 */
package com.hihonor.adsdk.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.adsdk.base.init.HnAdConfig;

public final class HnAds {
    private static final HnAds INSTANCE = new HnAds();

    private Context context;
    private HnAdConfig cfg;

    private HnAds() {
    }

    public static HnAds get() {
        return INSTANCE;
    }

    public void init(Context context, HnAdConfig config) {
        this.context = context.getApplicationContext();
        this.cfg = config;
        Log.i("HnAds", "init appId=" + config.getAppId());
    }

    public boolean isSdkConfigSuccess() {
        return context != null && cfg != null && !TextUtils.isEmpty(cfg.getAppId());
    }

    public Context getContext() {
        return context;
    }

    public HnAdConfig getCfg() {
        return cfg;
    }
}
