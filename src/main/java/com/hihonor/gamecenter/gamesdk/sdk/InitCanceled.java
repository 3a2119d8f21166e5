/*
 * Stateless Function0 cancel handler for SDK initiation that only writes a debug log line under
 * the ApiManager tag.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitCanceled extends Lambda implements Function0 {
    public static final InitCanceled INSTANCE = new InitCanceled();

    @Override
    public Object invoke() {
        invokeBody();
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
        // Nothing is reset or retried on cancel.
        SDKLog.INSTANCE.d("ApiManager", "sdk sdkInitiate  is canceled");
    }

    InitCanceled() {
        super(0);
    }
}
