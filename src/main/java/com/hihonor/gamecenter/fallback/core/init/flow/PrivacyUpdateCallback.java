/*
 * Handles the outcomes of the device agreement check that PrivacyUpdateIntercept starts, deciding
 * whether initialization continues. Agreed and not-agreed results both let the chain proceed, and
 * the not-agreed result also signs the UDID. An update result moves to a worker thread and shows
 * the privacy update dialog, whose answer decides between proceeding and failing init with
 * PROTOCOL_INIT_FAILED. Each timing report is measured from the start time captured when the check
 * began, so time spent waiting on the user is included. The session is reached through
 * PrivacyUpdateIntercept.getSession on the owner.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.agreement.AgreementCallback;
import com.hihonor.gamecenter.fallback.core.agreement.AgreementListener;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/**
 * Agreement state listener used by PrivacyUpdateIntercept.
 */
public final class PrivacyUpdateCallback implements AgreementListener {
    final Interceptor.Chain chain;
    final PrivacyUpdateIntercept owner;
    /**
     * elapsedRealtime value taken when the agreement check started; each timing report subtracts
     * it from the current time.
     */
    final long startTime;

    /**
     * Package-private: PrivacyUpdateIntercept builds one for each agreement check. A null chain is
     * allowed and only skips proceeding.
     */
    PrivacyUpdateCallback(Interceptor.Chain chain, PrivacyUpdateIntercept owner, long startTime) {
        this.chain = chain;
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onAgreed() {
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept device finish");
        if (chain != null) {
            chain.proceed();
        }
        // Reported after proceed returns, with no error code or message.
        PrivacyUpdateIntercept.getSession(owner).getReportManager().reportTiming("2", "2", SystemClock.elapsedRealtime() - startTime, null, 0, null);
    }

    @Override
    public void onNotAgreed() {
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept device no agreed");
        if (chain != null) {
            chain.proceed();
        }
        // The UDID is signed only after the chain has been told to proceed.
        PrivacyUpdateIntercept.getSession(owner).getAgreementManager().signUdid();
        PrivacyUpdateIntercept.getSession(owner).getReportManager().reportTiming("2", "2", SystemClock.elapsedRealtime() - startTime, null, 0, null);
    }

    @Override
    public void onUpdate(String version, String content) {
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept user update");
        // The dialog is shown from a worker thread, and the chain continues only from the dialog
        // callbacks.
        ThreadUtils.runOnWorker(() -> showUpdateDialog(owner, version, content, chain, startTime));
    }

    /** Shows the update dialog; the init chain continues once the user agrees. */
    private static void showUpdateDialog(PrivacyUpdateIntercept owner, String version, String content,
                                         Interceptor.Chain chain, long startTime) {
        PrivacyUpdateIntercept.getSession(owner).getDialogProxy().showPrivacyUpdateDialog(version, content, new AgreementCallback() {
            @Override
            public void onDone() {
                PrivacyUpdateIntercept.getSession(owner).setUpdateAgreed(true);
                PrivacyUpdateIntercept.getSession(owner).getReportManager().reportClickState(true, true);
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept show dialog has updated");
                PrivacyUpdateIntercept.getSession(owner).getAgreementManager().signUdid();
                if (chain != null) {
                    chain.proceed();
                }
                PrivacyUpdateIntercept.getSession(owner).getReportManager().reportTiming("2", "2", SystemClock.elapsedRealtime() - startTime, null, 0, null);
            }

            @Override
            public void onNotAgreed() {
                PrivacyUpdateIntercept.getSession(owner).setUpdateAgreed(true);
                PrivacyUpdateIntercept.getSession(owner).getReportManager().reportClickState(true, true);
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept reshow dialog onAgree");
                PrivacyUpdateIntercept.getSession(owner).getAgreementManager().signUdid();
                if (chain != null) {
                    chain.proceed();
                }
                PrivacyUpdateIntercept.getSession(owner).getReportManager().reportTiming("2", "2", SystemClock.elapsedRealtime() - startTime, null, 0, null);
            }

            @Override
            public void onFail(int code) {
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept reshow dialog");
                // Click state is reported only when the failure code is 1, and other codes skip
                // it. In every case the chain does not proceed and init fails.
                if (code == 1) {
                    PrivacyUpdateIntercept.getSession(owner).getReportManager().reportClickState(true, false);
                }
                PrivacyUpdateIntercept.getSession(owner).getInitController().onInitFailure(ErrorCode.PROTOCOL_INIT_FAILED.getCode(),
                        "queryOpenIdSign is onDisagree");
                PrivacyUpdateIntercept.getSession(owner).getReportManager().reportTiming("2", "2",
                        SystemClock.elapsedRealtime() - startTime, null,
                        ErrorCode.PROTOCOL_INIT_FAILED.getCode(), "queryOpenIdSign is onDisagree");
            }
        });
    }
}
