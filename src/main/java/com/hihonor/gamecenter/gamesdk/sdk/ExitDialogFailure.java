/*
 * Failure handler for the exit-dialog call: it logs the ApiException and then calls the wrapped
 * onExit function with the fixed value 3, so the caller's exit callback still runs when the dialog
 * request fails.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExitDialogFailure extends Lambda implements Function1 {
    final Function1<Integer, Unit> onExit;

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", it + "startShowExitDialog is onFailure");
        onExit.invoke(3);
    }

    ExitDialogFailure(Function1<? super Integer, Unit> onExit) {
        super(1);
        // The cast narrows the wildcard type so onExit can be called with an Integer.
        this.onExit = (Function1<Integer, Unit>) onExit;
    }
}
