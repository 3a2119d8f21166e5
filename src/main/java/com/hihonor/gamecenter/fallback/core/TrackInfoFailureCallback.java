/*
 * Failure handler for getTrackingInfo. invoke(Object) casts to ApiException, logs it and calls
 * finishSession on the captured session, then returns Unit. Together with TrackInfoCancelCallback
 * this ends the session on both the failure path and the no-argument path.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TrackInfoFailureCallback extends Lambda implements Function1 {
    final Session session;
        @Override
        public Object invoke(Object obj) {
            // A non-ApiException argument throws ClassCastException here, before the session is
            // finished.
            invoke(((ApiException) obj));return Unit.INSTANCE;
        }

        public final void invoke(ApiException apiException) {
            SDKLog.INSTANCE.d("ApiManager", "getSDKMMSTrackInfo onFailure " + apiException);
            session.finishSession();
        }

    TrackInfoFailureCallback(Session session) {
        super(1);
        this.session = session;
    }
}
