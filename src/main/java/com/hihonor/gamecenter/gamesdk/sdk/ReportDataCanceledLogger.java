/*
 * A shared no-argument cancel handler for data reporting. invoke only writes a fixed debug line
 * under the ApiManager tag and returns Unit, leaving no state behind.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReportDataCanceledLogger extends Lambda implements Function0 {
    public static final ReportDataCanceledLogger INSTANCE = new ReportDataCanceledLogger();

    @Override
    public Object invoke() {
        onCanceled();
        return Unit.INSTANCE;
    }

    public final void onCanceled() {
        SDKLog.INSTANCE.d("ApiManager", "reportData is canceled");
    }

    ReportDataCanceledLogger() {
        super(0);
    }
}
