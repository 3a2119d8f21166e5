/*
 * Supplies the no-op cancel handler that ApiTask substitutes when its mask constructor has bit 4
 * set; one shared instance serves every such task.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultCanceledHandler extends Lambda implements Function0 {
    public static final DefaultCanceledHandler INSTANCE = new DefaultCanceledHandler();

    DefaultCanceledHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }
}
