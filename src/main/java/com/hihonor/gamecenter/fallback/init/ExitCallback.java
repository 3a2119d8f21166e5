package com.hihonor.gamecenter.fallback.init;

/**
 * The fallback SDK's exit callback, set in its AppParams: the exit result code.
 */
public interface ExitCallback {
    void onExit(int responseCode);
}
