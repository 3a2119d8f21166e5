/*
 * Failure callback for ApiManager.getCoreVersion. It logs the service exception and tells the
 * caller's GetCoreVersionCallback that the query failed; the exception details are dropped because
 * onFailure takes no arguments.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CoreVersionFailureHandler extends Lambda implements Function1 {
    /**
     * The caller's callback, captured at construction, so each instance serves one request.
     */
    final GetCoreVersionCallback $callback;

    CoreVersionFailureHandler(GetCoreVersionCallback getCoreVersionCallback) {
        super(1);
        this.$callback = getCoreVersionCallback;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "it");
        // The exception text appears twice in this log line, once before the label and once after
        // it.
        SDKLog.INSTANCE.d("ApiManager", apiException + "getCoreVersionInfo onFailure:" + apiException);
        this.$callback.onFailure();
    }
}
