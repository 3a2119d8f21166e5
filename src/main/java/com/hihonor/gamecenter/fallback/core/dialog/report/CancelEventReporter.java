/*
 * Sends a cancel event of the given type through the session's user API client and logs the
 * outcome. A failed request retries by calling reportCancelEvent again. Retries are counted in
 * retryCount, which belongs to the reporter instance and is not reset in this class, so at most
 * three retries happen across the reporter's whole lifetime.
 */
package com.hihonor.gamecenter.fallback.core.dialog.report;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.bean.ReportCancelEventReq;
import com.hihonor.gamecenter.fallback.core.bean.ReportCancelEventResp;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;

public final class CancelEventReporter {
    private final String tag = "ReportDetainmentDialogEvent";
    private int retryCount;
    private final int maxRetries = 3;


    public final String getTag() {
        return this.tag;
    }

    public final void reportCancelEvent(final Context context, final Session session, final String type) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(type, "type");
        // A null context logs an error and sends nothing.
        if (context == null) {
            SDKLog.INSTANCE.e(this.tag, type + " reportCancelEvent context is null");
            return;
        }
        session.getUserApiClient().reportCancelEvent(new ReportCancelEventReq(type), new ResultCallback<ReportCancelEventResp>() {
            @Override
            public void onSuccess(ReportCancelEventResp t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SDKLog.INSTANCE.i(CancelEventReporter.this.getTag(), type + " report cancel event success");
            }

            @Override
            public void onError(int errorCode, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i(CancelEventReporter.this.getTag(), type + "  report cancel event failed message=" + message);
                if (context == null) {
                    SDKLog.INSTANCE.e(CancelEventReporter.this.getTag(), type + " reportCancelEvent failed context is null");
                    return;
                }
                CancelEventReporter cancelEventReporter = CancelEventReporter.this;
                // The counter goes up before the check: the first failure makes it 1 and retries,
                // while the fourth makes it 4 and stops, so a single report gets at most four
                // attempts.
                cancelEventReporter.retryCount = cancelEventReporter.retryCount + 1;
                if (CancelEventReporter.this.retryCount <= CancelEventReporter.this.maxRetries) {
                    CancelEventReporter.this.reportCancelEvent(context, session, type);
                }
            }
        });
    }
}
