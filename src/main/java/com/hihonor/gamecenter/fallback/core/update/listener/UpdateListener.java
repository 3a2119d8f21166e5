/*
 * Callback for an update, reporting success, a failure with code and message, or a boolean result.
 */
package com.hihonor.gamecenter.fallback.core.update.listener;

public interface UpdateListener {

    void onSuccess();

    void onFailure(int code, String message);

    void onResult(boolean result);
}
