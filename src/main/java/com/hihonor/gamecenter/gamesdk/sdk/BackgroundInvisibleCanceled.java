/*
 * Stateless Function0 used as the cancel handler of the background-to-invisible call; it only logs
 * a debug line, and the single shared INSTANCE can serve every caller.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BackgroundInvisibleCanceled extends Lambda implements Function0 {
    public static final BackgroundInvisibleCanceled INSTANCE = new BackgroundInvisibleCanceled();

    @Override
    public Object invoke() {
        invokeBody();
        // Returns Unit because Function0.invoke must return an Object.
        return Unit.INSTANCE;
    }

    public final void invokeBody() {
        SDKLog.INSTANCE.d("ApiManager", "sdkRunBackground2Invisible is canceled");
    }

    BackgroundInvisibleCanceled() {
        super(0);
    }
}
