/*
 * Stateless Kotlin function object that only logs each ApiException at debug level with a
 * toChangeHonorAccount failure label; nothing is sent back to any listener.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChangeAccountFailureLogger extends Lambda implements Function1 {
    public static final ChangeAccountFailureLogger INSTANCE = new ChangeAccountFailureLogger();

    @Override
    public Object invoke(Object p) {
        invoke((ApiException) p);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        SDKLog.INSTANCE.d("ApiManager", "toChangeHonorAccount onFailure " + it);
    }

    /**
     * Passing 1 to Lambda records an arity of one argument.
     */
    ChangeAccountFailureLogger() {
        super(1);
    }
}
