package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.BaseInterceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class AccountIntercept extends BaseInterceptor {
    private final Session session;

    public AccountIntercept(Session session) {
        super(session);

        this.session = session;
    }

    @Override
    public void intercept(final Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "AIntercept start");

        final long startTime = SystemClock.elapsedRealtime();

        if (!isAccountPromptAllowed()) {
            SDKLog.INSTANCE.i("sdkInit", "AIntercept cannot show");

            if (chain != null) {
                chain.proceed();
            }
            return;
        }

        if (!session.isFirstInit() && session.getUserName().length() > 0) {
            SDKLog.INSTANCE.i("sdkInit", "AIntercept first init:" + session.isFirstInit());

            if (chain != null) {
                chain.proceed();
            }
            return;
        }

        session.getDialogHelper()
                .showAccountDialog(session, new ResultCallback() {
                    @Override
                    public void onResult(boolean needShow) {
                        SDKLog.INSTANCE.i(
                                "sdkInit", "AIntercept need show:" + needShow);
                        if (!needShow) {
                            session
                                    .addAccountDuration((SystemClock.elapsedRealtime() - startTime) / 1000);
                            if (chain != null) {
                                chain.proceed();
                            }

                            session.setAccountPrompting(false);
                            ReportManager.reportTiming$default(
                                    session.getReportManager(),
                                    "2", "9",
                                    SystemClock.elapsedRealtime() - startTime,
                                    "0", 0, null, 48, null);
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
                        ReportManager.reportTiming$default(
                                session.getReportManager(),
                                "2", "9",
                                SystemClock.elapsedRealtime() - startTime,
                                "1", 0, null, 48, null);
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
    public void cancel() {
        SDKLog.INSTANCE.i("sdkInit", "AIntercept cancel");

        session.setCancelled(true);
        session.getErrorHandler().handleError(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private boolean isAccountPromptAllowed() {
        SDKLog.INSTANCE.i("sdkInit", "cloud auth mode:" + session.getCloudAuthMode()
                + ",child:" + session.isChildAccount());
        if (session.getCloudAuthMode() == 0) {
            return true;
        } else if (session.getCloudAuthMode() == 1) {
            // in this mode child accounts are not prompted
            return !session.isChildAccount();
        } else {
            if (session.getCloudAuthMode() == 2) {
                return true;
            }
            return true;
        }
    }
}
