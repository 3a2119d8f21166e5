/*
 * A Kotlin function object that unwraps an ExitResultBean. invoke logs the bean's code and then
 * passes that same integer to the stored onExit function, so the consumer receives only the code
 * and never the bean.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ExitResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExitResultHandler extends Lambda implements Function1 {
    final Function1<Integer, Unit> onExit;

    @Override
    public Object invoke(Object obj) {
        invoke((ExitResultBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ExitResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "startShowExitDialog is onSuccess -> " + it.getCode());
        this.onExit.invoke(it.getCode());
    }

    ExitResultHandler(Function1<? super Integer, Unit> $onExit) {
        super(1);
        // The cast narrows the wildcard parameter type so that the field can be invoked with an
        // Integer; because of erasure, it is unchecked at runtime.
        this.onExit = (Function1<Integer, Unit>) $onExit;
    }
}
