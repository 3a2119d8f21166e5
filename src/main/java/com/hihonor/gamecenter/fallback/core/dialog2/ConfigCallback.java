/*
 * Reports whether a config step finished, or failed with a code and message.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

public interface ConfigCallback {
    void onSuccess();

    void onFail(int errorCode, String errorMessage);
}
