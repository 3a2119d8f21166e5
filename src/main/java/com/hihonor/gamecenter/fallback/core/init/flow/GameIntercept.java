/*
 * Runs the joint SDK's init() as one initialisation step and then calls chain.proceed(). Any
 * failure is only logged, so this step never stops the chain.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gcjointsdk.JointSdk;

public final class GameIntercept extends Interceptor {

    private final Session session;

    public GameIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "GIntercept start");
        Throwable throwable = null;
        // Catching Throwable also traps Errors such as a missing class, which would otherwise
        // leave the interceptor chain without a proceed call.
        try {
            JointSdk.INSTANCE.init();
        } catch (Throwable e) {
            throwable = e;
        }
        if (throwable == null) {
            SDKLog.INSTANCE.i("sdkInit", "GIntercept end");
        }
        if (throwable != null) {
            SDKLog.INSTANCE.i("sdkInit", "GIntercept failure -> " + throwable.getMessage());
        }
        // Reached both after success and after a caught failure.
        if (chain != null) {
            chain.proceed();
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "GIntercept cancel");
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }
}
