/*
 * Kotlin function object for a failed login result: it logs the ApiException, then passes its
 * error code and message to the EventCallback's onStatus.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginFailureCallback extends Lambda implements Function1 {
    final EventCallback listener;

    @Override
    public Object invoke(Object p) {
        invoke((ApiException) p);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        SDKLog.INSTANCE.d("ApiManager", "getHonorLoginResult onFailure " + it);
        // Failures reach the listener through onStatus, while LoginSuccessCallback sends successes
        // through onDetails, so one EventCallback receives both outcomes.
        listener.onStatus(it.getErrorCode(), it.getMessage());
    }

    LoginFailureCallback(EventCallback listener) {
        super(1);
        this.listener = listener;
    }
}
