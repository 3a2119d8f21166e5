/*
 * Assembles the SDK initialization pipeline for one session and starts it. start builds an
 * InterceptChain of sixteen interceptors, each constructed with the same Session. The Builder
 * numbers them 0 to 15 in the order they are added, and that index is also what each interceptor
 * writes to the session as its step. Execution begins at the network interceptor. Each later
 * interceptor runs only when proceed is called on the StepChain handed to the one before it. Once
 * execute returns, the chain's interceptor list is stored on the session.
 */
package com.hihonor.gamecenter.fallback.core.init.intercept;

import com.hihonor.gamecenter.fallback.core.init.flow.AccountIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.CpuIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.ConfigUpdateIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.DialogIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.GameIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.HonorIdUpdateIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.LoginIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.LoginRefreshIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.ModeIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.NetworkIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.PrivacyIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.PrivacyUpdateIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.RealNameIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.StartupBindIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.ToastIntercept;
import com.hihonor.gamecenter.fallback.core.init.flow.WIntercept;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class InitChain {

    public final void start(Session session) {
        SDKLog.INSTANCE.i("sdkInit", "startInitChain");

        // Reordering these calls changes both the run order and the step index each interceptor
        // records, since indices come purely from insertion position.
        InterceptChain interceptChain = new InterceptChain.Builder()
                .addInterceptor(new NetworkIntercept(session))
                .addInterceptor(new GameIntercept(session))
                .addInterceptor(new HonorIdUpdateIntercept(session))
                .addInterceptor(new LoginRefreshIntercept(session))
                .addInterceptor(new ModeIntercept(session))
                .addInterceptor(new LoginIntercept(session))
                .addInterceptor(new WIntercept(session))
                .addInterceptor(new StartupBindIntercept(session))
                .addInterceptor(new PrivacyUpdateIntercept(session))
                .addInterceptor(new CpuIntercept(session))
                .addInterceptor(new ConfigUpdateIntercept(session))
                .addInterceptor(new DialogIntercept(session))
                .addInterceptor(new PrivacyIntercept(session))
                .addInterceptor(new RealNameIntercept(session))
                .addInterceptor(new ToastIntercept(session))
                .addInterceptor(new AccountIntercept(session))
                .build();
        // Only interceptor 0 is invoked here; the rest depend on proceed being called from within
        // the chain.
        interceptChain.execute(session);
        // Runs after execute returns; the list handed over is the same list object the chain and
        // builder share.
        session.setInterceptors(interceptChain.getInterceptors());
    }
}
