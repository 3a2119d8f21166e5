package com.hihonor.gamecenter.fallback.core.interfaces;

/** The exit dialog's answer: 0 cancel, 1 quit, 2 closed or jumped away (see ExitDialog). */
public interface ExitCallback {
    void onExit(int code);
}
