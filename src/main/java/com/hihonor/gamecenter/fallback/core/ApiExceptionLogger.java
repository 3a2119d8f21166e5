/*
 * Kotlin function object that logs the text of each ApiException it receives at debug level under
 * the "ApiManager" tag.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApiExceptionLogger extends Lambda implements Function1 {
    public static final ApiExceptionLogger INSTANCE = new ApiExceptionLogger();

    @Override
    public Object invoke(Object p) {
        invoke((ApiException) p);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        SDKLog.INSTANCE.d("ApiManager", it.toString());
    }

    ApiExceptionLogger() {
        super(1);
    }
}
