/*
 * Refreshes login state as one step of SDK initialisation and records the outcome in the Session
 * as login state 1 or 2. With a stored token it first calls configLogin, then requestLoginHost
 * fetches the login host config and hands it to LoginManager. Without a token, or when either call
 * fails with an ordinary error, login state 1 is set and the chain proceeds. Error codes 7008 and
 * 7009 instead show an error dialog and stop without calling proceed().
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostBean;
import com.hihonor.gamecenter.fallback.core.config2.AccountSignInListener;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.login.LoginManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * 登录刷新拦截器
 */
public final class LoginRefreshIntercept extends Interceptor {

    private final Session session;

    private LoginManager refreshHelper;

    /**
     * Written at the start of each intercept() and read through getStartTime() inside the
     * asynchronous host-config callback to compute elapsed time.
     */
    private long startTime;

    public LoginRefreshIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        // One LoginManager per interceptor, used both to apply the login info and to show error
        // dialogs.
        refreshHelper = new LoginManager(session);
    }

    public final long getStartTime() {
        return startTime;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        startTime = SystemClock.elapsedRealtime();
        SDKLog.INSTANCE.i("sdkInit", "CLIntercept start");
        // The loading dialog is shown before the token check, so it appears on both the refresh
        // and the no-token path.
        if (!session.isLoggedIn()) {
            session.getDialogProxy().showLoginLoadingDialog();
        }
        if (session.getToken().length() > 0) {
            SDKLog.INSTANCE.i("sdkInit", "CLIntercept refresh");
            // State 2 is set before the async call; each error path below sets it back to 1.
            session.setLoginState(2);
            session.getConfigModule().configLogin(new AccountSignInListener() {
                @Override
                public void onSuccess() {
                    requestLoginHost(chain, this);
                }

                @Override
                public void onError(int code, String message) {
                    // A failed configLogin clears the stored account and continues rather than
                    // failing init.
                    session.clearAccountInfo();
                    session.setLoginState(1);
                    if (chain != null) {
                        chain.proceed();
                    }
                }
            });
        } else {
            SDKLog.INSTANCE.i("sdkInit", "CLIntercept login");
            session.setLoginState(1);
            if (chain != null) {
                chain.proceed();
            }
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "CLIntercept cancel");
        session.setCancelled(true);
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }


    /**
     * The callback argument is not read here.
     */
    private void requestLoginHost(final Chain chain, AccountSignInListener callback) {
        session.getConfigProvider().getLoginHostConfig(new ResultCallback<GetLoginHostBean>() {
            @Override
            public void onSuccess(GetLoginHostBean t) {
                Intrinsics.checkNotNullParameter(t, "t");
                session.setLoginState(2);
                SDKLog.INSTANCE.i("sdkInit", "CLIntercept request success");
                GetLoginHostBean.GetLoginHostInfo data = t.getData();
                // Stage, login and timing reports are made before handleLoginInfo, and loading is
                // dismissed only after the data has been handed to LoginManager.
                session.setLoginStage(2);
                session.getReportManager().reportLogin(3);
                session.getReportManager().reportTiming("2", "7", SystemClock.elapsedRealtime() - getStartTime(), "0", 0, null);
                refreshHelper.handleLoginInfo(data);
                refreshHelper.dismissLoading();
                if (chain != null) {
                    chain.proceed();
                }
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i("sdkInit", "CLIntercept refresh fail");
                session.getReportManager().reportLoginError(3, code, message);
                // Example: 7002 clears account info, then sets state 1 and proceeds; 7008 shows an
                // error dialog and stops; any other code such as 500 keeps the account and
                // proceeds with state 1.
                switch (code) {
                    case 7008:
                    case 7009: {
                        session.getDialogProxy().dismissLoginLoadingDialog();
                        refreshHelper.showErrorDialog(code);
                        // Returning here skips proceed(), so the chain goes no further from this
                        // callback.
                        return;
                    }
                    case 7001:
                    case 7002:
                    case 7003: {
                        session.clearAccountInfo();
                        break;
                    }
                }
                session.setLoginState(1);
                if (chain != null) {
                    chain.proceed();
                }
            }
        });
    }
}
