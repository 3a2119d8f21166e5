/*
 * Function object that forwards a report-source string to ReportManager.reportDownloadSource. One
 * shared INSTANCE is handed to InstallHelper.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.gamesdk.sdk.fallback.ReportManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReportFromLogger extends Lambda implements Function1 {
    public static final ReportFromLogger INSTANCE = new ReportFromLogger();

    ReportFromLogger() {
        super(1);
    }

    /**
     * Generic entry point: casts the argument to String, forwards it, and returns Unit.
     */
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object str) {
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String reportFrom) {
        Intrinsics.checkNotNullParameter(reportFrom, "reportFrom");
        ReportManager.INSTANCE.reportDownloadSource(reportFrom);
    }
}
