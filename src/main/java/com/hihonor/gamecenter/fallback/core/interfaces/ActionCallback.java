package com.hihonor.gamecenter.fallback.core.interfaces;

/**
 * 操作回调。
 */
public interface ActionCallback {

    /**
     * 操作完成回调。
     */
    void onDone();
}
