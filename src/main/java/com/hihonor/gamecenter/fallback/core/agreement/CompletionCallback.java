/*
 * Declares two outcomes: completion, or failure carrying an integer code.
 */
package com.hihonor.gamecenter.fallback.core.agreement;

public interface CompletionCallback {

    void onDone();

    void onFail(int code);

}
