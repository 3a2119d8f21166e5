/*
 * Stateless Function1 success handler for the pay pull-up notice that writes a fixed debug line.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PayPullUpSuccess extends Lambda implements Function1 {
    public static final PayPullUpSuccess INSTANCE = new PayPullUpSuccess();

    @Override
    public Object invoke(Object obj) {
        invoke((MessageStringBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MessageStringBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The MessageStringBean is null-checked but its message is left out of the log, unlike the
        // other success handlers here.
        SDKLog.INSTANCE.d("ApiManager", "noticePayPullUp is onSuccess");
    }

    PayPullUpSuccess() {
        super(1);
    }
}
