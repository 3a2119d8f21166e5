/*
 * Stateless Function1 failure handler for the heartbeat request; it logs the received ApiException
 * at debug level and changes no state, unlike the success handler.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HeartbeatFailure extends Lambda implements Function1 {
    public static final HeartbeatFailure INSTANCE = new HeartbeatFailure();

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The exception's toString is joined to the fixed text with no separator.
        SDKLog.INSTANCE.d("ApiManager", it + "toGetHeartbeat is onFailure");
    }

    HeartbeatFailure() {
        super(1);
    }
}
