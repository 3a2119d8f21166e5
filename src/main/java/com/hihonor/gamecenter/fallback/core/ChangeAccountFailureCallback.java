/*
 * Failure callback for an account-change request: it logs the ApiException and forwards the
 * exception's error code and message to the EventCallback given at construction, so the listener
 * learns of failures as a status call.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChangeAccountFailureCallback extends Lambda implements Function1 {
    /**
     * Captured at construction and called without a null check, so it must be non-null.
     */
    final EventCallback listener;

    ChangeAccountFailureCallback(EventCallback listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument, so any non-ApiException argument throws ClassCastException before
        // the listener is reached.
        invoke((ApiException) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "toChangeHonorAccount onFailure " + it);
        listener.onStatus(it.getErrorCode(), it.getMessage());
    }
}
