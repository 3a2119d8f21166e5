/*
 * Logs a failed server_report_data request sent by ApiManager.reportEvent. As a shared singleton
 * with no fields, it has no caller to notify, so event-report failures go only to the debug log.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReportDataFailureHandler extends Lambda implements Function1 {
    public static final ReportDataFailureHandler INSTANCE = new ReportDataFailureHandler();

    ReportDataFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ApiException apiException) {
        Intrinsics.checkNotNullParameter(apiException, "it");
        // The exception's text comes before the label in the message.
        SDKLog.INSTANCE.d("ApiManager", apiException + "reportData is onFailure");
    }
}
