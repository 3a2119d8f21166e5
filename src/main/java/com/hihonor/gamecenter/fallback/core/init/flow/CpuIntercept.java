/*
 * Runs a self-update check as one step of the SDK init chain, then passes control to the next
 * step. The check is skipped when the session is already done, or when CPU work is not required
 * and CPU info is already present. Otherwise the work moves to a background thread, and the chain
 * resumes from an updater callback. A separate `execute` path cancels the session and reports an
 * init failure.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.update.listener.UpdateListener;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CpuIntercept extends Interceptor {
    private final Session session;

    private static final Marker marker = new Marker(null);

    public CpuIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "CPUIntercept start");
        // A cancelled session stops here without calling `proceed`, so no later interceptor runs.
        if (this.session.isCancelled()) {
            return;
        }
        if (this.session.isInitDone()) {
            if (chain != null) {
                chain.proceed();
                return;
            }
            return;
        }
        // Taken before the skip check so the callbacks can report elapsed time; for example, a
        // start at 1000 ms and a callback at 1350 ms reports 350.
        final long startTime = SystemClock.elapsedRealtime();
        // The update check is skipped only when both conditions hold; if CPU work is required, or
        // CPU info is null, the check runs.
        if (!this.session.isCpuRequired() && this.session.getCpuInfo() != null) {
            if (chain != null) {
                chain.proceed();
                return;
            }
            return;
        } else {
            // The updater is called off the caller's thread, so `intercept` returns before any
            // callback, and `proceed` then runs on whatever thread the updater uses.
            ThreadUtils.runAsync(() -> {
                checkVersion(this, chain, startTime);
            });
        }
    }

    /**
     * Static helper that receives the interceptor explicitly; the three listener callbacks share
     * `chain` and `startTime` from the call.
     */
    private static final void checkVersion(CpuIntercept owner, Chain chain, long startTime) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.session.getCpSelfUpdater().autoUpdateSelf(new UpdateListener() {
            @Override
            public void onResult(boolean exist) {
                SDKLog.INSTANCE.i("sdkInit", "CPUIntercept success,new version:" + exist);
                if (owner.session.isCancelled()) {
                    return;
                }
                // When a newer version exists, this callback neither proceeds nor reports, so the
                // chain waits for `onSuccess` or `onFailure`.
                if (!exist) {
                    if (chain != null) {
                        chain.proceed();
                    }
                    // Kotlin default-argument bridge: mask 56 leaves the last three arguments at their defaults
                    owner.session.getReportManager().reportTiming("2", "3", SystemClock.elapsedRealtime() - startTime, null, 0, null);
                }
            }

            @Override
            public void onSuccess() {
                SDKLog.INSTANCE.i("sdkInit", "CPUIntercept cancel");
                if (owner.session.isCancelled()) {
                    return;
                }
                // The session is marked cancelled before `proceed`, so later steps that check
                // `isCancelled` stop; only the timing report still runs here.
                owner.session.setCancelled(true);
                if (chain != null) {
                    chain.proceed();
                }
                owner.session.getReportManager().reportTiming("2", "3", SystemClock.elapsedRealtime() - startTime, null, 0, null);
            }

            @Override
            public void onFailure(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i("sdkInit", "CPUIntercept fail,code:" + code + ",message:" + message);
                // Failure is not checked against cancellation, so the chain always resumes, and
                // the updater's code and message go into the timing report.
                if (chain != null) {
                    chain.proceed();
                }
                owner.session.getReportManager().reportTiming("2", "3", SystemClock.elapsedRealtime() - startTime, null, code, message);
            }
        });
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "CPUIntercept cancel");

        // Unlike the callbacks, this path does not call `proceed`; it ends init through
        // `onInitFailure` with the `REMOVE_ACCOUNT` code.
        this.session.setCancelled(true);
        this.session.getDialogProxy().dismissUpdateDialog();
        this.session.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private static final class Marker {
        private Marker() {}

        public /* synthetic */ Marker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
