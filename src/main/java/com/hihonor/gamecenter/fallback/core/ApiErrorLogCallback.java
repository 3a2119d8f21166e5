/*
 * Logs an ApiException at debug level under the "ApiManager" tag and does nothing else, serving as
 * a one-argument error callback.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiErrorLogCallback extends Lambda implements Function1 {
    /**
     * The class holds no state, so one shared instance can serve every place that needs this
     * callback.
     */
    public static final ApiErrorLogCallback INSTANCE = new ApiErrorLogCallback();

    ApiErrorLogCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The generic entry point casts its argument, so any non-ApiException argument throws
        // ClassCastException; Unit is returned to satisfy Function1.
        invoke((ApiException) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", it.toString());
    }
}
