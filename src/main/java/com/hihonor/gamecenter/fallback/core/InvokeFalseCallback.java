/*
 * Zero-argument Kotlin function object that, when called, reports false to the onResult callback
 * given at construction.
 */
package com.hihonor.gamecenter.fallback.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InvokeFalseCallback extends Lambda implements Function0 {
    final Function1<? super Boolean, Unit> onResult;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        onResult.invoke(false);
    }

    InvokeFalseCallback(Function1<? super Boolean, Unit> onResult) {
        // Arity 0 matches Function0; the generic invoke() returns Unit after invoke_2 has run.
        super(0);
        this.onResult = onResult;
    }
}
