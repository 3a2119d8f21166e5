/*
 * A no-argument cancel handler that logs that the exit dialog was canceled. It then reports the
 * cancel to the stored onExit function with the fixed code 3, so a cancel reaches onExit as an
 * integer just as a dialog result would.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitDialogCanceledHandler extends Lambda implements Function0 {
    final Function1<Integer, Unit> onExit;

    @Override
    public Object invoke() {
        onCanceled();
        return Unit.INSTANCE;
    }

    public final void onCanceled() {
        SDKLog.INSTANCE.d("ApiManager", "startShowExitDialog is canceled");
        this.onExit.invoke(3);
    }

    ExitDialogCanceledHandler(Function1<? super Integer, Unit> $onExit) {
        super(0);
        this.onExit = (Function1<Integer, Unit>) $onExit;
    }
}
