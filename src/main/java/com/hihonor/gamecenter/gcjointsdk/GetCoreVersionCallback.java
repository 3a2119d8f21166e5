package com.hihonor.gamecenter.gcjointsdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;

/**
 * The answer of the Game Center core version query.
 */
public interface GetCoreVersionCallback {
    void onSuccess(GetCoreVersionBean getCoreVersionBean);

    void onFailure();
}
