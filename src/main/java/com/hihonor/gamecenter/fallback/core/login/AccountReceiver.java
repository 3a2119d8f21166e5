/*
 * Reacts to the account-removal broadcast by starting a server logout, clearing the session's
 * account data, re-running the init interceptor at the session's current step, and storing a
 * logout flag in preferences. Null intents, intents without an action, and every other action are
 * ignored. The Session given to the constructor is shared with the LoginManager that sends the
 * logout request.
 */
package com.hihonor.gamecenter.fallback.core.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * AccountReceiver
 *
 * @desc: 接收帐号广播
 */
public final class AccountReceiver extends BroadcastReceiver {
    private final Session session;

    public static final Companion Companion = new Companion(null);

    /**
     * @param session 数据模型
     */
    public AccountReceiver(Session session) {
        this.session = session;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, so both cases return early.
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.hihonor.id.ACTION_REMOVE_ACCOUNT": {
                // 判断为帐号登出操作
                SDKLog.INSTANCE.i("AccountReceiver : logout");
                logoutAccount();
                session.clearAccountInfo();
                // The interceptor at the session's current step runs again, so the init chain
                // resumes from the stage it had reached, now with the account info already
                // cleared.
                int currentInitIndex = session.getStep();
                Interceptor initInterceptor = session.getInterceptors().get(currentInitIndex);
                SDKLog.INSTANCE.i("AccountReceiver : currentInitIndex -> " + currentInitIndex);
                initInterceptor.execute();
                // The flag is written last, after the interceptor has been started.
                session.getApiManager().putPreferenceData("sp_key_account_first_login_out", true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Description: 帐号登出
     */
    private void logoutAccount() {
        // Each logout builds a new LoginManager bound to this receiver's session.
        LoginManager loginManager = new LoginManager(session);
        LoginOutListener listener = new LoginOutListener();
        loginManager.logout(listener);
    }

    /**
     * Declares nothing of its own; it only supplies the callback type that logout expects.
     */
    public static final class LoginOutListener implements LoginManager.LoginCallback<GetLoginHostOutBean> {
        LoginOutListener() {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
