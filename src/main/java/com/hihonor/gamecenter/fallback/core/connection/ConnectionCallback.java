/*
 * Narrows the framework connection callback to two outcomes: failure carrying an ApiException, or
 * plain success.
 */
package com.hihonor.gamecenter.fallback.core.connection;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

public interface ConnectionCallback  extends com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback {
    void onFailure(ApiException apiException);

    void onSuccess();
}
