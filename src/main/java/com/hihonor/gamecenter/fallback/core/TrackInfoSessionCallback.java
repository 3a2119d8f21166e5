/*
 * Kotlin function object that, when track info arrives, stores the message string in the Session
 * it was built with and then notifies that Session through onTrackInfoReceived.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import com.hihonor.gamecenter.fallback.core.session.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TrackInfoSessionCallback extends Lambda implements Function1 {
    final Session session;

    @Override
    public Object invoke(Object p) {
        invoke((MessageStringBean) p);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        SDKLog.INSTANCE.d("ApiManager", "getSDKMMSTrackInfo onSuccess ");
        // setTrackInfo runs before onTrackInfoReceived, so the value is already stored when the
        // Session is notified.
        session.setTrackInfo(it.getMessage());
        session.onTrackInfoReceived();
    }

    TrackInfoSessionCallback(Session session) {
        super(1);
        this.session = session;
    }
}
