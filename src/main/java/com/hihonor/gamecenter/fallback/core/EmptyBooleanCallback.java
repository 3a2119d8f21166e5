/*
 * No-op Kotlin function object for a Boolean result, usable where a result callback is required
 * but nothing should happen; INSTANCE is shared.
 */
package com.hihonor.gamecenter.fallback.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyBooleanCallback extends Lambda implements Function1 {
    public static final EmptyBooleanCallback INSTANCE = new EmptyBooleanCallback();

    @Override
    public Object invoke(Object p) {
        // Unboxing means a null argument throws NullPointerException before the empty body runs.
        invoke(((Boolean) p).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean b) {
    }

    EmptyBooleanCallback() {
        super(1);
    }
}
