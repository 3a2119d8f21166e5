/*
 * Stateless Kotlin function object that logs the message text of each MessageStringBean with a
 * startDownload success label; no result is passed onward, and one INSTANCE is shared.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StartDownloadSuccessLogger extends Lambda implements Function1 {
    public static final StartDownloadSuccessLogger INSTANCE = new StartDownloadSuccessLogger();

    @Override
    public Object invoke(Object p) {
        invoke((MessageStringBean) p);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        // Calls getMessage() on the bean, so a null bean throws NullPointerException here.
        SDKLog.INSTANCE.d("ApiManager", "startDownload onSuccess " + it.getMessage());
    }

    StartDownloadSuccessLogger() {
        super(1);
    }
}
