package com.hihonor.gamecenter.fallback.init;

/**
 * Tells the game to leave when the anti-addiction rules end play.
 */
public interface AntiAddictionCallback {
    void onExit();
}
