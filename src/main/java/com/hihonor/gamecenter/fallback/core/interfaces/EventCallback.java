package com.hihonor.gamecenter.fallback.core.interfaces;

/**
 * 事件回调。
 */
public interface EventCallback {

    /**
     * 事件状态回调。
     */
    void onStatus(int s, String originIntent);

    /**
     * 事件详细信息。
     */
    void onDetails(String s, String originResultData, String originPackageName);
}
