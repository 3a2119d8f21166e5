/*
 * Receives one notice when a load starts and one when it ends.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface LoadStateCallback {

    void onLoadStart();

    void onLoadEnd();
}
