/*
 * Adapts the game's ExitCallback to a Kotlin one-argument function. The generic invoke unboxes its
 * argument to an int and calls the typed invoke, which posts onExit with that int to the UI
 * thread.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gcjointsdk.ExitCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExitCallbackFunction extends Lambda implements Function1 {
    final ExitCallback exitCallback;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number: any other type throws ClassCastException, and null throws
        // NullPointerException.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    ExitCallbackFunction(ExitCallback exitCallback) {
        // The arity of one matches Function1.
        super(1);
        this.exitCallback = exitCallback;
    }

    // Delivers the exit code to the game on the UI thread.
    public final void invoke(final int i) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final ExitCallback exitCallback = this.exitCallback;
        MultipleExecutor.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ExitCallbackFunction.notifyExit(exitCallback, i);
            }
        });
    }

    private static final void notifyExit(ExitCallback exitCallback, int i) {
        exitCallback.onExit(i);
    }
}
