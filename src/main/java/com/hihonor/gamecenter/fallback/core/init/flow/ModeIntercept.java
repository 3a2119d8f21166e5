package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor2;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import sgcgc2.sgc2.shngc.Intrinsics;

public final class ModeIntercept extends Interceptor2 {

    private final Session session;

    public ModeIntercept(Session session) {
        super(session);
        Intrinsics.b(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "CIntercept mode:" + session.getLoginMode());
        if (session.getLoginMode() == 2) {
            if (chain != null) {
                chain.proceed();
            }
        } else {
            session.getAccountManager().signInAsync(new ModeInterceptCallback(chain));
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "CIntercept cancel");
        session.setCancelled(true);
        session.getErrorHandler().showError(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }
}
