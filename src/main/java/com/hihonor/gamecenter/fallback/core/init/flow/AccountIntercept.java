/*
 * Runs the account step of SDK initialisation as one link in an interceptor chain, deciding
 * whether to show a business float dialog before handing control to the next link. intercept first
 * checks the real-name auth mode and child flag, then skips the dialog for a repeat init that
 * already has an account id; otherwise it asks the session's dialog proxy to show the dialog and
 * waits on a ResultCallback. Each path that continues calls chain.proceed when the chain is
 * non-null, and the dialog paths also record elapsed time and clear the account-prompting flag.
 * execute ends the init instead, marking the session cancelled and reporting a REMOVE_ACCOUNT
 * failure.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class AccountIntercept extends Interceptor {
    private final Session session;

    public AccountIntercept(Session session) {
        super(session);

        this.session = session;
    }

    @Override
    public void intercept(final Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "AIntercept start");

        // Captured before the dialog so every callback measures from this point; the span is added
        // to the account duration in whole seconds and reported in milliseconds.
        final long startTime = SystemClock.elapsedRealtime();

        // When the auth mode forbids the prompt (mode 1 with a child account), the step passes
        // straight through with no duration or timing recorded.
        if (!isAccountPromptAllowed()) {
            SDKLog.INSTANCE.i("sdkInit", "AIntercept cannot show");

            if (chain != null) {
                chain.proceed();
            }
            return;
        }

        // A repeat init that already has an account id needs no prompt; a first init, or an empty
        // account id, falls through to the dialog.
        if (!session.isFirstInit() && session.getAccountId().length() > 0) {
            SDKLog.INSTANCE.i("sdkInit", "AIntercept first init:" + session.isFirstInit());

            if (chain != null) {
                chain.proceed();
            }
            return;
        }

        session.getDialogProxy()
                .showBusinessFloatDialog(session, new ResultCallback() {
                    @Override
                    public void onResult(boolean needShow) {
                        SDKLog.INSTANCE.i(
                                "sdkInit", "AIntercept need show:" + needShow);
                        // A needShow of true does nothing here, so the chain waits and proceed
                        // comes later from onComplete or onError.
                        if (!needShow) {
                            // Integer division truncates to whole seconds, e.g. a 2500 ms wait
                            // adds 2 to the account duration.
                            session
                                    .addAccountDuration((SystemClock.elapsedRealtime() - startTime) / 1000);
                            if (chain != null) {
                                chain.proceed();
                            }

                            session.setAccountPrompting(false);
                            // The fourth argument is "0" here and in onError and "1" in
                            // onComplete; only onError passes a real code and message.
                            session.getReportManager().reportTiming("2", "9", SystemClock.elapsedRealtime() - startTime, "0", 0, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        SDKLog.INSTANCE.i("sdkInit", "AIntercept finish");
                        session.addAccountDuration((SystemClock.elapsedRealtime() - startTime) / 1000);
                        if (chain != null) {
                            chain.proceed();
                        }
                        session.setAccountPrompting(false);
                        session.getReportManager().reportTiming("2", "9", SystemClock.elapsedRealtime() - startTime, "1", 0, null);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        SDKLog.INSTANCE.i(
                                "sdkInit",
                                "AIntercept fail,code:" + code + ",message:" + errorMsg);
                        session.addAccountDuration((SystemClock.elapsedRealtime() - startTime) / 1000);
                        if (chain != null) {
                            chain.proceed();
                        }

                        session.setAccountPrompting(false);
                        session.getReportManager().reportTiming(
                                "2", "9",
                                SystemClock.elapsedRealtime() - startTime,
                                "0", code, errorMsg);
                    }
                });
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "AIntercept cancel");

        // Cancelled is set before the failure is reported, and no proceed follows, so the chain
        // stops at this step.
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    /**
     * Mode 0 allows the prompt, mode 1 allows it only for non-child sessions, and any other mode
     * value allows it.
     */
    private boolean isAccountPromptAllowed() {
        SDKLog.INSTANCE.i("sdkInit", "cloud auth mode:" + session.getRealNameAuthMode()
                + ",child:" + session.isChild());
        if (session.getRealNameAuthMode() == 0) {
            return true;
        } else if (session.getRealNameAuthMode() == 1) {
            // in this mode child accounts are not prompted
            return !session.isChild();
        } else {
            if (session.getRealNameAuthMode() == 2) {
                return true;
            }
            return true;
        }
    }
}
