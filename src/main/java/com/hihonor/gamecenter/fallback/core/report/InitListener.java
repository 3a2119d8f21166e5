package com.hihonor.gamecenter.fallback.core.report;

/**
 * Callback for initialization completion.
 */
public interface InitListener {
    /**
     * Called when initialization is complete.
     */
    void onInit();
}
