/*
 * An AccountSignInListener that calls proceed() on the held chain for both success and error, so
 * the outcome of the call never stops the chain.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import com.hihonor.gamecenter.fallback.core.config2.AccountSignInListener;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;

public final class ModeInterceptCallback implements AccountSignInListener {

    final Interceptor.Chain chain;

    ModeInterceptCallback(Interceptor.Chain chain) {
        this.chain = chain;
    }

    @Override
    public void onSuccess() {
        if (chain != null) {
            chain.proceed();
        }
    }

    /**
     * The error code and message are ignored.
     */
    @Override
    public void onError(int code, String message) {
        if (chain != null) {
            chain.proceed();
        }
    }
}
