/*
 * Kotlin function object for one Boolean argument that ignores the value and returns Unit, shared
 * through INSTANCE.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* A one-argument function taking a Boolean that does nothing. */
final class NoOpBooleanCallback extends Lambda implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    /**
     * The cast unboxes the argument, so null or a non-Boolean throws.
     */
    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean value) {
    }
}
