/*
 * Receives a changed integer index or a reset notice.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface IndexCallback {

    void onIndexChanged(int index);

    void onReset();
}
