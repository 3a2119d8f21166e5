/*
 * A Kotlin function object that forwards a GetCoreVersionBean to a GetCoreVersionCallback. invoke
 * logs the bean under the ApiManager tag and then passes the same bean object to onSuccess.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CoreVersionSuccessHandler extends Lambda implements Function1 {
    final GetCoreVersionCallback callback;

    @Override
    public Object invoke(Object obj) {
        invoke((GetCoreVersionBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(GetCoreVersionBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", "getCoreVersionInfo onSuccess:" + it);
        // The callback runs synchronously on whatever thread invoked this function; nothing is
        // posted to the UI thread here.
        this.callback.onSuccess(it);
    }

    CoreVersionSuccessHandler(GetCoreVersionCallback $callback) {
        super(1);
        this.callback = $callback;
    }
}
