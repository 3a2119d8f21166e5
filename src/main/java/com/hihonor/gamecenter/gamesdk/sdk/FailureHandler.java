/*
 * Wraps a caller's ApiException handler: each failure is first passed to that handler, then
 * AppSettings' retry count and privacy-accepted flag are reset, and a service-disconnected error
 * is also sent through ReportManager.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager;

final class FailureHandler extends Lambda implements Function1 {
    final Function1<ApiException, Unit> onFailure;

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The caller is notified before the shared settings are reset, so during this call it
        // still reads the old retry count and privacy flag.
        onFailure.invoke(it);
        AppSettings.INSTANCE.setRetryCount(0);
        AppSettings.INSTANCE.setPrivacyAccepted(false);
        // Only SERVICE_ERROR_SERVICE_DISCONNECTED is reported, once by each of the two report
        // calls; other codes only reset settings.
        if (it.getErrorCode() == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
            ReportManager.instance.reportError(it.getErrorCode(), it.getMessage());
            ReportManager.instance.reportErrorWithVersion(it.getErrorCode(), it.getMessage());
        }
    }

    FailureHandler(Function1<? super ApiException, Unit> onFailure) {
        super(1);
        this.onFailure = (Function1<ApiException, Unit>) onFailure;
    }
}
