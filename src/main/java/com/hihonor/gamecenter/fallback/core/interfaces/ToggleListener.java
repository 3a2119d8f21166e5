package com.hihonor.gamecenter.fallback.core.interfaces;

/**
 * 开关切换监听器。
 */
public interface ToggleListener {

    /**
     * 开关切换回调。
     */
    void onToggled(boolean z);
}
