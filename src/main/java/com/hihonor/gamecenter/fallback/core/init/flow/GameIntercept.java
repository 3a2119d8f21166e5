package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor2;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import sgcgc2.Result;
import sgcgc2.ResultKt;
import sgcgc2.Unit;
import sgcgc2.sgc2.shngc.Intrinsics;
import com.hihonor.gamecenter.gcjointsdk.JointSdk;

public final class GameIntercept extends Interceptor2 {

    private final Session session;

    public GameIntercept(Session session) {
        super(session);
        Intrinsics.b(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "GIntercept start");
        Object result;
        try {
            JointSdk.INSTANCE.init();
            result = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        if (Result.isSuccess_impl(result)) {
            SDKLog.INSTANCE.i("sdkInit", "GIntercept end");
        }
        Throwable throwable = Result.exceptionOrNull_impl(result);
        if (throwable != null) {
            SDKLog.INSTANCE.i("sdkInit", "GIntercept failure -> " + throwable.getMessage());
        }
        if (chain != null) {
            chain.proceed();
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "GIntercept cancel");
        session.setCancelled(true);
        session.getErrorHandler().showError(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }
}
