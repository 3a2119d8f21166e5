/*
 * Success handler for the heartbeat request that keeps AppSettings in line with the reported login
 * state. Only results of type 1 change anything: the cloud flag is set to isLogin, and when the
 * user is not logged in the stored encrypted union token and open id are reset.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;

final class HeartbeatSuccess extends Lambda implements Function1 {
    public static final HeartbeatSuccess INSTANCE = new HeartbeatSuccess();

    @Override
    public Object invoke(Object obj) {
        invoke((HeartBeatResultBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(HeartBeatResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "toGetHeartbeat is onSuccess " + it.isLogin());
        // Results of any other type are only logged; settings stay as they were.
        if (it.getType() == 1) {
            AppSettings.INSTANCE.setCloudEnabled(it.isLogin());
            if (!it.isLogin()) {
                // Logged out: drop the stored token and open id
                AppSettings.INSTANCE.setEncryptedUnionToken("");
                AppSettings.INSTANCE.setEncryptedOpenId("");
                SDKLog.INSTANCE.i("ApiManager", "clear at and open");
            }
        }
    }

    HeartbeatSuccess() {
        super(1);
    }
}
