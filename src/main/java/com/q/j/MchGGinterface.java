/*
 * Ad operations on top of the lifecycle hooks: full-screen, splash, native interstitial with
 * screen size and anchor, and banner ads, each reporting through an AdCallback. It also covers
 * readiness checks, preloading, hiding, and a string message query answered through
 * ReturnCallback.
 */
package com.q.j;

import android.app.Activity;
import android.app.Application;

public interface MchGGinterface extends BSDKinterface {

    /*
     广告申明周期
     */
   void appInit(Application app);
   void activityInit(Activity activity);

    // 申请激励广告
   void loadFullscreenAd(AdCallback adCallback);
     boolean isSpingReady();
     void loadSplashAd(AdCallback adCallback);
     void preloadSping();
     void fsSpingObj(AdCallback adCallback);
    /**显示原生插屏
   */
   void nativeCpingObg(int scw, int sch, int showAchor, AdCallback adCallback);

    /**隐藏原生插屏
     */
     void hideNativeCpingObg();

    /**显示横幅广告
     */
    void hengfObg(AdCallback adCallback);
    /**隐藏横幅广告
     */
    void hideHengfObg();

    void getMessage(String message,ReturnCallback rucb);

}
