/*
 * A shared no-argument function used as the cancel handler for the pay pull-up notice. Invoking it
 * only logs the cancel and returns Unit; no callback runs and no state changes.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PayPullUpCanceledLogger extends Lambda implements Function0 {
    public static final PayPullUpCanceledLogger INSTANCE = new PayPullUpCanceledLogger();

    @Override
    public Object invoke() {
        onCanceled();
        return Unit.INSTANCE;
    }

    public final void onCanceled() {
        SDKLog.INSTANCE.d("ApiManager", "noticePayPullUp is canceled");
    }

    PayPullUpCanceledLogger() {
        super(0);
    }
}
