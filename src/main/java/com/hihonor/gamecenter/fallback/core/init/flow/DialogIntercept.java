/*
 * Runs the floating-dialog step of SDK initialisation and always ends by calling chain.proceed(),
 * either at once or from a ResultCallback. The shared Session flag getHasNotifyFinished() decides
 * the path: when it is already true the dialog is skipped, otherwise the dialog proxy reports
 * whether it needs to show. Each exit reports timing measured from one start time, and execute()
 * marks the session cancelled and reports an init failure.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class DialogIntercept extends Interceptor {

    private final Session session;

    public DialogIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(final Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "NIntercept finished:" + session.getHasNotifyFinished());
        // Taken before the branch, so each timing report also covers the time the dialog stayed
        // open.
        final long startTime = SystemClock.elapsedRealtime();
        if (session.getHasNotifyFinished()) {
            if (chain != null) {
                chain.proceed();
            }
            // The elapsed time is read after proceed() returns, so it includes any work the chain
            // does synchronously.
            session.getReportManager().reportTiming("2", "6",
                    SystemClock.elapsedRealtime() - startTime, "0", 0, null);
            return;
        }
        session.getDialogProxy().showFloatDialog(session, new ResultCallback() {
            @Override
            public void onResult(boolean needShow) {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept need show dialog:" + needShow);
                // The flag is set before needShow is checked, so a later run of this interceptor
                // on the same session takes the fast path above.
                session.setHasNotifyFinished(true);
                // When needShow is true nothing proceeds here; the chain continues only once
                // onComplete or onError arrives.
                if (!needShow) {
                    if (chain != null) {
                        chain.proceed();
                    }
                    session.getReportManager().reportTiming("2", "6",
                            SystemClock.elapsedRealtime() - startTime, "0", 0, null);
                }
            }

            @Override
            public void onComplete() {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept finish");
                if (chain != null) {
                    chain.proceed();
                }
                // This is the only report that passes "1" as the fourth argument; every other path
                // here passes "0".
                session.getReportManager().reportTiming("2", "6",
                        SystemClock.elapsedRealtime() - startTime, "1", 0, null);
            }

            @Override
            public void onError(int code, String message) {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept fail");
                if (chain != null) {
                    chain.proceed();
                }
                session.getReportManager().reportTiming("2", "6",
                        SystemClock.elapsedRealtime() - startTime, "0", code, message);
            }
        });
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "NIntercept cancel");
        // The session is flagged cancelled before the failure is reported.
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }

}
