/*
 * Callback that reports either plain success or an error code with a message.
 */
package com.hihonor.gamecenter.fallback.core.config2;

public interface AccountSignInListener {
    void onError(int errorCode, String errorMsg);

    void onSuccess();
}
