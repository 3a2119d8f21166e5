/*
 * Turns a Boolean result callback into a no-argument Kotlin function that always reports false.
 * invoke() calls invokeVoid(), which passes Boolean.FALSE to the wrapped callback, and then
 * returns Unit. runOnVisible places it in the ApiTask's no-argument slot.
 */
package com.hihonor.gamecenter.fallback.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FalseResultCallback extends Lambda implements Function0 {
    final Function1<Boolean, Unit> onResult;
        @Override
        public Object invoke() {
            invokeVoid();return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            onResult.invoke(Boolean.FALSE);
        }

    FalseResultCallback(Function1<? super Boolean, Unit> function1) {
        super(0);
        this.onResult = (Function1<Boolean, Unit>) function1;
    }
}
