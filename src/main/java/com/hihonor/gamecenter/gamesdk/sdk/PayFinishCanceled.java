/*
 * Stateless Function0 cancel handler for the pay-finish notice; it only logs a debug line, and the
 * shared INSTANCE can be reused by every call.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PayFinishCanceled extends Lambda implements Function0 {
    public static final PayFinishCanceled INSTANCE = new PayFinishCanceled();

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
        SDKLog.INSTANCE.d("ApiManager", "noticePayFinish is canceled");
    }

    PayFinishCanceled() {
        // Arity 0: no arguments.
        super(0);
    }
}
