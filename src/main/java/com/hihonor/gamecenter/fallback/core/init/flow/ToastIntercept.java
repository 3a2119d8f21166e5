/*
 * Shows an optional toast during SDK initialisation and then passes control on through the
 * interceptor chain. intercept reads the session's ToastShowBean: with no bean it reports timing
 * and proceeds at once; otherwise the bean's flag selects a fixed authentication-complete string,
 * the bean's own tips text, or no toast. When a toast was shown and ActivityDialogHelper reports
 * that activities will be shown, the timing report and proceed are delayed by 2000 ms; otherwise
 * they happen immediately. execute marks the session cancelled and reports a REMOVE_ACCOUNT
 * failure instead of continuing.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.ToastShowBean;
import com.hihonor.gamecenter.fallback.core.dialog.business.ActivityDialogHelper;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.utils.ToastUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ToastIntercept extends Interceptor {
    private final Session session;

    public ToastIntercept(Session session) {
        super(session);

        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        // Start of the duration sent in every reportTiming call below, in milliseconds.
        long startTime = SystemClock.elapsedRealtime();

        SDKLog.INSTANCE.i("sdkInit", "TIntercept start");

        ToastShowBean toastShowBean = session.getToastBean();

        if (toastShowBean == null) {
            SDKLog.INSTANCE.i("sdkInit", "TIntercept toastShow is null delay 0s");

            // the last two arguments select the default values of the code and message parameters
            session.getReportManager().reportTiming("2", "16", SystemClock.elapsedRealtime() - startTime, "0", 0, null);

            if (chain != null) {
                chain.proceed();
            }
            return;
        }

        // Starts true and is cleared for an unrecognised flag or a null tips text, so it records
        // whether a toast was actually requested.
        boolean isShowToast = true;

        if (Intrinsics.areEqual("authentication_complete", toastShowBean.getFlag())) {
            // The string id is looked up by name against the app context, with the bundled
            // R.string id passed alongside.
            final ToastUtil toastUtil = ToastUtil.INSTANCE; final ResourceUtil resourceUtil
                    = ResourceUtil.INSTANCE; final AppContextHolder appContextHolder
                    = AppContextHolder.INSTANCE; toastUtil.showToastResource(
                    resourceUtil.getStringId(appContextHolder.getAppContext(), "game_sdk_honor_account_authentication_complete",
                            R.string.game_sdk_honor_account_authentication_complete));

        } else if (Intrinsics.areEqual("attend_activity_action", toastShowBean.getFlag())) {
            String tips = toastShowBean.getTips();
            if (tips != null) {
                ToastUtil.INSTANCE.showToast(tips);

            } else {
                isShowToast = false;
            }
        } else {
            isShowToast = false;
        }
        // A fresh helper is used only to query the session; any callbacks it makes go to
        // NoOpListener and are ignored.
        boolean isShowActivities = new ActivityDialogHelper(new NoOpListener()).isShowActivities(session);

        // The delay applies only when both hold; a toast with no activities, or activities with no
        // toast, proceeds at once.
        if (isShowToast && isShowActivities) {
            // give the toast time to be seen before the chain continues
            ThreadUtils.INSTANCE.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reported inside the delayed task, so the duration includes the 2000 ms wait.
                    session.getReportManager().reportTiming("2", "16", SystemClock.elapsedRealtime() - startTime, "1", 0, null);

                    if (chain != null) {
                        chain.proceed();
                    }
                }
            }, 2000L);

        } else {
            session.getReportManager().reportTiming("2", "16", SystemClock.elapsedRealtime() - startTime, "1", 0, null);

            if (chain != null) {
                chain.proceed();
            }
        }
        // Written as intercept returns; in the delayed case the chain proceeds afterwards from the
        // posted task.
        SDKLog.INSTANCE.i("sdkInit",
                "TIntercept delay isShowToast =" + isShowToast + " isShowActivities =" + isShowActivities);
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "TIntercept cancel");

        // No proceed follows, so the chain ends at this step.
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    /**
     * Satisfies the ResultCallback that ActivityDialogHelper's constructor takes; all three
     * callbacks do nothing.
     */
    private static final class NoOpListener implements ResultCallback {
        @Override
        public void onResult(boolean needShow) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(int code, String message) {
        }
    }
}
