/*
 * Stateless Function1 success handler for SDK initiation: it logs the returned message and then
 * asks the ApiManager singleton to refresh its core version, so each successful initiation
 * triggers a refresh.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitSuccess extends Lambda implements Function1 {
    public static final InitSuccess INSTANCE = new InitSuccess();

    @Override
    public Object invoke(Object obj) {
        invoke((MessageStringBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SDKLog.INSTANCE.d("ApiManager", it.getMessage() + "sdk sdkInitiate  is onSuccess");
        // Called through a static helper that receives ApiManager.instance explicitly.
        ApiManager.refreshCoreVersion(ApiManager.instance);
    }

    InitSuccess() {
        super(1);
    }
}
