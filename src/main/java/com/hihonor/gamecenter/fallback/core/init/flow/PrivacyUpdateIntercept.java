/*
 * Hands the device agreement check to the session's agreement manager and lets
 * PrivacyUpdateCallback decide when the chain continues. The start time is taken before the check,
 * so the callback's timing reports cover the whole wait. Cancellation flags the session, dismisses
 * privacy dialogs and reports an init failure.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 隐私更新拦截器
 * 检查隐私政策是否有更新，有更新则提示用户重新同意
 */
public final class PrivacyUpdateIntercept extends Interceptor {
    private final Session session;

    public PrivacyUpdateIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public static final Session getSession(PrivacyUpdateIntercept intercept) {
        return intercept.session;
    }

    @Override
    public void intercept(Interceptor.Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept start");
        long startTime = SystemClock.elapsedRealtime();
        // The chain is not proceeded here; only the callback moves it on.
        this.session.getAgreementManager().checkUdidAgreement(new PrivacyUpdateCallback(chain, this, startTime));
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept cancel");
        session.setCancelled(true);
        // Dialogs are dismissed before the failure is reported, so none stays open after
        // cancellation.
        session.getDialogProxy().dismissPrivacyDialogs();
        session.getInitController().onInitFailure(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }
}
