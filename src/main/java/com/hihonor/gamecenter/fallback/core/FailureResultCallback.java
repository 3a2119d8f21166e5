/*
 * Kotlin function object that turns a failure into a Boolean result: it logs the ApiException's
 * text under "ApiManager", then calls the wrapped onResult with false.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FailureResultCallback extends Lambda implements Function1 {
    final Function1<? super Boolean, Unit> onResult;

    @Override
    public Object invoke(Object p) {
        invoke((ApiException) p);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        SDKLog.INSTANCE.d("ApiManager", it.toString());
        // Callers of onResult get only false; the exception itself is not passed on.
        onResult.invoke(false);
    }

    FailureResultCallback(Function1<? super Boolean, Unit> onResult) {
        super(1);
        this.onResult = onResult;
    }
}
