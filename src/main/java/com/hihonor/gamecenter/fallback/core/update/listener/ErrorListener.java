/*
 * Callback that reports errors and warnings, each as a code plus a message.
 */
package com.hihonor.gamecenter.fallback.core.update.listener;

public interface ErrorListener {

    void onError(int code, String message);

    void onWarning(int code, String message);
}
