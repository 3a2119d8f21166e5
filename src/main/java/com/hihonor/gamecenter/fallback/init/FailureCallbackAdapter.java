/*
 * Adapts a one-argument Kotlin failure function into a call on an APICallback. The incoming
 * ApiException is split into its error code and message, and the callback is fired on the UI
 * thread through MultipleExecutor rather than on the thread that reported the failure.
 */
package com.hihonor.gamecenter.fallback.init;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FailureCallbackAdapter extends Lambda implements Function1 {
    final APICallback callback;

    /**
     * Generic entry used by Kotlin callers; the cast throws ClassCastException for anything but an
     * ApiException, and Unit is returned to satisfy Function1.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "it");
        MultipleExecutor.runOnUiThread(() -> notifyFailure(this.callback, apiException));
    }

    private static final void notifyFailure(APICallback callback, ApiException apiException) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(apiException, "$it");
        callback.onFailure(apiException.getErrorCode(), apiException.getMessage());
    }

    public FailureCallbackAdapter(APICallback callback) {
        super(1);
        this.callback = callback;
    }
}
