/*
 * Success callback that only logs the MessageStringBean's message under "ApiManager", with text
 * labelled as a toChangeHonorAccount success; it passes nothing on to any other callback.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class KillProcessSuccessLogger extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final KillProcessSuccessLogger INSTANCE = new KillProcessSuccessLogger();

    KillProcessSuccessLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument, so any non-MessageStringBean argument throws ClassCastException.
        invoke((MessageStringBean) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "toChangeHonorAccount onSuccess " + it.getMessage());
    }
}
