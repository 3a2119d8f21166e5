/*
 * Adapts the game's APICallback to a Kotlin one-argument function. The generic invoke casts its
 * argument to String and calls the typed invoke, which posts onSuccess with that string to the UI
 * thread.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SuccessCallbackFunction extends Lambda implements Function1 {
    final APICallback callback;

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast and reaches onSuccess as null; a non-String argument
        // throws ClassCastException.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    SuccessCallbackFunction(APICallback aPICallback) {
        // The arity of one matches Function1.
        super(1);
        this.callback = aPICallback;
    }

    // Delivers the result to the game on the UI thread.
    public final void invoke(final String str) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final APICallback aPICallback = this.callback;
        MultipleExecutor.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SuccessCallbackFunction.notifySuccess(aPICallback, str);
            }
        });
    }

    private static final void notifySuccess(APICallback aPICallback, String str) {
        aPICallback.onSuccess(str);
    }
}
