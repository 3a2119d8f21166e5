/*
 * Handles cancellation of ApiManager's server_init request. It reports the cancellation to the
 * caller's onFailure as an ApiException generated with code 2, then clears the retry counter and
 * the privacy acceptance in AppSettings.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InitCanceledHandler extends Lambda implements Function0 {
    final Function1<ApiException, Unit> $onFailure;

    InitCanceledHandler(Function1<? super ApiException, Unit> function1) {
        super(0);
        this.$onFailure = (Function1<ApiException, Unit>) function1;
    }

    @Override
    public Object invoke() {
        onInitCanceled();
        return Unit.INSTANCE;
    }

    public final void onInitCanceled() {
        // The caller is notified before the settings are reset, so onFailure still sees the old
        // retry count and privacy state if it reads them.
        this.$onFailure.invoke(ApiException.Companion.generateApiException(2));
        SDKLog.INSTANCE.d("ApiManager", "startInit is canceled");
        AppSettings.INSTANCE.setRetryCount(0);
        AppSettings.INSTANCE.setPrivacyAccepted(false);
    }
}
