/*
 * Receives a retry request or a cancellation, neither with arguments.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface RetryCallback {
    void onRetry();
    void onCancel();
}
