/*
 * Listener told when a connection comes up or fails.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

public interface ConnectionCallback {
    void onConnected();

    void onConnectionFailed(ApiException apiException);
}
