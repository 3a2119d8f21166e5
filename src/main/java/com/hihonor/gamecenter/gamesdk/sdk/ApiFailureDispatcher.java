/*
 * A Kotlin function object that holds an APICallback and turns an ApiException into a failure
 * callback. invoke takes the exception and posts notifyFailure through
 * MultipleExecutor.runOnUiThread, so onFailure receives the error code and message on the UI
 * thread rather than on the calling thread.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiFailureDispatcher extends Lambda implements Function1 {
    final APICallback callback;

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        APICallback callback = this.callback;
        // The field is read into a local first, so the posted lambda captures that callback
        // reference and the unchanged exception.
        MultipleExecutor.runOnUiThread(() -> notifyFailure(callback, it));
    }

    private static final void notifyFailure(APICallback callback, ApiException it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "$it");
        callback.onFailure(it.getErrorCode(), it.getMessage());
    }

    ApiFailureDispatcher(APICallback $callback) {
        super(1);
        this.callback = $callback;
    }
}
