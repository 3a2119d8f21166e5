/*
 * Applies the game service's core version reply to ApiManager. A positive version code replaces
 * the shared coreVersionCode; a null bean or a zero or negative code keeps the current value.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;

public final class CoreVersionCallback implements GetCoreVersionCallback {
    CoreVersionCallback() {
    }

    @Override // com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback
    public void onSuccess(GetCoreVersionBean getCoreVersionBean) {
        if (getCoreVersionBean != null && getCoreVersionBean.getVersionCode() > 0) {
            SDKLog.INSTANCE.d("ApiManager", "update version");
            ApiManager.instance.setCoreVersionCode(getCoreVersionBean.getVersionCode());
        }
    }

    @Override // com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback
    public void onFailure() {
    }
}
