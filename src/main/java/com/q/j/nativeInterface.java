/*
 * Ad unit contract: show through AdCallback, readiness and on-screen checks, preload and hide.
 */
package com.q.j;

//渠道原生   横幅广告接口
public interface nativeInterface {
    void showAd(AdCallback adCallback);
    boolean isReady();
    void preload();
    void hidead();
    boolean isOnShow();
}
