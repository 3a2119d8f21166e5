/*
 * Receives a boolean result, an error code with its message, and a completion notice.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface ResultCallback {

    void onResult(boolean status);
    void onError(int code, String msg);
    void onComplete();

}
