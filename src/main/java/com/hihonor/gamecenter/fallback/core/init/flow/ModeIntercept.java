/*
 * Chooses whether SDK initialisation fetches configuration, based on session.getMode(). Mode 2
 * proceeds at once; any other mode calls config() with a ModeInterceptCallback, which proceeds
 * once config() reports success or error.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ModeIntercept extends Interceptor {

    private final Session session;

    public ModeIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "CIntercept mode:" + session.getMode());
        // Mode 2 is the only value that skips the config request.
        if (session.getMode() == 2) {
            if (chain != null) {
                chain.proceed();
            }
        } else {
            // The callback proceeds on both success and error, so a config failure never halts
            // initialisation here.
            session.getConfigModule().config(new ModeInterceptCallback(chain));
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "CIntercept cancel");
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }
}
