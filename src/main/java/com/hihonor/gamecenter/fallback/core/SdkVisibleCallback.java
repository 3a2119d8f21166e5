/*
 * Turns a MessageBooleanBean result into a plain Boolean callback: it logs the bean and forwards
 * its message to the function given at construction.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SdkVisibleCallback extends Lambda implements Function1 {
    final Function1<Boolean, Unit> onResult;

    SdkVisibleCallback(Function1<? super Boolean, Unit> onResult) {
        super(1);
        // The cast narrows the wildcard type so that the field can be invoked with a Boolean;
        // generics are erased, so the cast has no effect at run time.
        this.onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((MessageBooleanBean) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageBooleanBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "SDK visible:" + it);
        // The Unit returned by onResult is discarded, and any exception it throws propagates out
        // of this method.
        onResult.invoke(it.getMessage());
    }
}
