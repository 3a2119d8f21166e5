/*
 * A shared function object that takes a RunInvisibleResultBean after the background-to-invisible
 * call succeeds. It requires the bean to be non-null, ignores all of its fields, and only writes a
 * fixed debug line under the ApiManager tag before returning Unit.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RunInvisibleLogger extends Lambda implements Function1 {
    public static final RunInvisibleLogger INSTANCE = new RunInvisibleLogger();

    @Override
    public Object invoke(Object obj) {
        invoke((RunInvisibleResultBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(RunInvisibleResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "sdkRunBackground2Invisible is onSuccess");
    }

    RunInvisibleLogger() {
        super(1);
    }
}
