/*
 * Decides during SDK initialization whether the user must complete real-name verification before
 * the chain continues. A RealNameController built from the session checks whether verification is
 * required. If it is not required, init proceeds only when the session has both an openId and a
 * token. If it is required and the session's status is already 1, init proceeds at once. Otherwise
 * the verification dialog runs from a worker thread, and its result either proceeds or fails init.
 * The controller is kept in a field so cancellation can dismiss its dialog.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.dialog2.ConfigCallback;
import com.hihonor.gamecenter.fallback.core.dialog2.DialogCallback;
import com.hihonor.gamecenter.fallback.core.dialog2.RealNameController;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 实名认证拦截器
 * 检查实名状态，需要实名且未实名时弹出实名窗口，否则直接放行
 */
public final class RealNameIntercept extends Interceptor {
    private final Session session4;
    /**
     * Replaced on each intercept call and read by execute and by the dialog step through
     * getRealNameChecker; it is null until intercept first runs.
     */
    private RealNameController realNameChecker;

    public RealNameIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session4 = session;
    }

    public static final Session getSession(RealNameIntercept intercept) {
        return intercept.session4;
    }

    public final RealNameController getRealNameChecker() {
        return this.realNameChecker;
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws IOException {
        super.intercept(chain);
        // The start time lives in a LongRef holder shared by the nested callbacks and the static
        // dialog helper.
        Ref.LongRef startTime = new Ref.LongRef();
        startTime.element = SystemClock.elapsedRealtime();
        SDKLog.INSTANCE.i("sdkInit", "RNIntercept start");
        this.realNameChecker = new RealNameController(this.session4);
        RealNameController realNameController = this.realNameChecker;
        realNameController.checkRealNameRequired(new DialogCallback() {
            @Override
            public void onCancel() {
                SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required");
                session4.getDialogProxy().dismissLoginLoadingDialog();
                // A null or empty openId or token fails init with SDK_TOKEN_LOGIN_INVALID and
                // stops here without proceeding. For example, a valid openId with an empty token
                // still fails.
                if (TextUtils.isEmpty(session4.getOpenId()) || TextUtils.isEmpty(session4.getToken())) {
                    SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required,code:" + ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode() + ",message:" + ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage() + "]");
                    session4.getInitController().onInitFailure(ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage());
                    Session session = session4;
                    session.getReportManager().reportTiming("2", "8",
                            SystemClock.elapsedRealtime() - startTime.element,
                            "0", ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage());
                    return;
                }
                SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required,success");
                Session session2 = session4;
                // The success timing carries "0" as its fourth argument, as the failure report
                // above does, while the dialog path uses "1".
                session2.getReportManager().reportTiming("2", "8", SystemClock.elapsedRealtime() - startTime.element, "0", 0, null);
                if (chain != null) {
                    chain.proceed();
                }
            }

            @Override
            public void onConfirm() {
                SDKLog.INSTANCE.i("sdkInit", "RNIntercept required");
                session4.getDialogProxy().dismissLoginLoadingDialog();
                // Status 1 skips the dialog and proceeds with no timing report.
                if (session4.getRealNameStatus() == 1) {
                    if (chain != null) {
                        chain.proceed();
                        return;
                    }
                    return;
                }
                // Dialog work moves to a worker thread, and the chain continues only from its
                // callbacks.
                ThreadUtils.runOnWorker(() -> showRealNameInBackground(RealNameIntercept.this, startTime, chain));
            }

            private static void showRealNameInBackground(final RealNameIntercept owner,
                                                         final Ref.LongRef startTime,
                                                         final Interceptor.Chain chain) {
                // The controller is read through the getter, so the one created by the latest
                // intercept call is used. When it is null, no dialog is shown and the chain does
                // not move on.
                RealNameController realNameController = owner.getRealNameChecker();
                if (realNameController != null) {
                    realNameController.showRealNameDialog(new ConfigCallback() {
                        @Override
                        public void onSuccess() {
                            SDKLog.INSTANCE.i("sdkInit", "RNIntercept required,finish");
                            Session session = RealNameIntercept.getSession(owner);
                            session.getReportManager().reportTiming("2", "8", SystemClock.elapsedRealtime() - startTime.element, "1", 0, null);
                            if (chain != null) {
                                chain.proceed();
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            SDKLog.INSTANCE.i("sdkInit", "RNIntercept required,code:" + code + ",message:" + message);
                            // The init failure uses the code and message from the callback, while
                            // the timing report below uses REAL_NAME_INIT_CANCEL and a fixed
                            // message.
                            RealNameIntercept.getSession(owner).getInitController().onInitFailure(code, message);
                            Session session = RealNameIntercept.getSession(owner);
                            session.getReportManager().reportTiming("2", "8", SystemClock.elapsedRealtime() - startTime.element,
                                    "1", ErrorCode.REAL_NAME_INIT_CANCEL.getCode(), "realName fail");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "RNIntercept cancel");
        // Cancellation flags the session and reports a REMOVE_ACCOUNT failure, then closes the
        // real-name dialog if a controller exists.
        this.session4.setCancelled(true);
        this.session4.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
        RealNameController realNameController = this.realNameChecker;
        if (realNameController != null) {
            realNameController.dismissDialog();
        }
    }
}
