/*
 * No-argument callback that getTrackingInfo places in the ApiTask's middle slot. invoke() logs the
 * cancellation and finishes the session it was built with, so a cancelled tracking request still
 * closes that session.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackInfoCancelCallback extends Lambda implements Function0 {
    final Session session;
        @Override
        public Object invoke() {
            invokeVoid();return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            SDKLog.INSTANCE.d("ApiManager", "getSDKMMSTrackInfo onCanceled ");
            // Ends the session captured at construction, the same one the failure callback closes.
            session.finishSession();
        }

    TrackInfoCancelCallback(Session session) {
        super(0);
        this.session = session;
    }
}
