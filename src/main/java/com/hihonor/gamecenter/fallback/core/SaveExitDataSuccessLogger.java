/*
 * Stateless Kotlin function object that logs the message of each MessageStringBean with a
 * toSaveExitData success label; it sends no result onward, and one shared INSTANCE is reused.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SaveExitDataSuccessLogger extends Lambda implements Function1 {
    public static final SaveExitDataSuccessLogger INSTANCE = new SaveExitDataSuccessLogger();

    @Override
    public Object invoke(Object p) {
        invoke((MessageStringBean) p);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        SDKLog.INSTANCE.d("ApiManager", "toSaveExitData onSuccess " + it.getMessage());
    }

    /**
     * The super call with 1 sets the Lambda arity to one argument.
     */
    SaveExitDataSuccessLogger() {
        super(1);
    }
}
