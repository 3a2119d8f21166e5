/*
 * Supplies the no-op failure handler that ApiTask substitutes when its mask constructor has bit 2
 * set, so failures of such tasks are silently dropped.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultFailureHandler extends Lambda implements Function1 {
    public static final DefaultFailureHandler INSTANCE = new DefaultFailureHandler();

    DefaultFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not an ApiException throws ClassCastException here.
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "it");
    }
}
