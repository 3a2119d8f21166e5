/*
 * Kotlin function object for a successful showToast call: it logs the returned message, then
 * reports true to the onResult callback supplied at construction.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowToastSuccessCallback extends Lambda implements Function1 {
    /**
     * Set once in the constructor.
     */
    final Function1<? super Boolean, Unit> onResult;

    @Override
    public Object invoke(Object p) {
        invoke((MessageStringBean) p);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        SDKLog.INSTANCE.d("ApiManager", "showToast onSuccess:" + it.getMessage());
        // Logging happens first, so the log line is written even if onResult throws.
        onResult.invoke(true);
    }

    ShowToastSuccessCallback(Function1<? super Boolean, Unit> onResult) {
        super(1);
        this.onResult = onResult;
    }
}
