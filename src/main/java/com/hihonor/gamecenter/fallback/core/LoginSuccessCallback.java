/*
 * Kotlin function object for a successful login result: it logs the whole HonorLoginResultBean,
 * then hands its open ID, authorization code and login type to the EventCallback's onDetails.
 */
package com.hihonor.gamecenter.fallback.core;

import com.hihonor.gamecenter.gamesdk.common.framework.data.HonorLoginResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import com.hihonor.gamecenter.fallback.core.interfaces.EventCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginSuccessCallback extends Lambda implements Function1 {
    final EventCallback listener;

    @Override
    public Object invoke(Object p) {
        invoke((HonorLoginResultBean) p);
        return Unit.INSTANCE;
    }

    public final void invoke(HonorLoginResultBean it) {
        SDKLog.INSTANCE.d("ApiManager", "getHonorLoginResult onSuccess " + it);
        // Same fields in the same order as ChangeAccountSuccessCallback, so one listener can treat
        // both paths alike.
        listener.onDetails(it.getOpenId(), it.getAuthorizationCode(), it.getLoginType());
    }

    LoginSuccessCallback(EventCallback listener) {
        super(1);
        this.listener = listener;
    }
}
