/*
 * Sends three config and login requests through the session's user API client and, when a reply is
 * usable, passes it to the session's ConfigProvider before calling the listener. Every request
 * carries the same fixed package name. configLogin and loginData also attach the session's
 * real-name auth mode and tracking string. Each reply path ends in a single listener call:
 * onSuccess only after the provider has been updated, or onError with either the transport error
 * or the error fields of the response itself.
 */
package com.hihonor.gamecenter.fallback.core.config2;

import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginReq;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.bean.ConfigReq;
import com.hihonor.gamecenter.fallback.core.bean.LoginDataReq;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class ConfigModule {
    private final Session session;
    private final String TAG = "ConfigModule";

    /**
     * A reply counts as success only when it carries login data. In that case applyLoginConfig
     * replaces every cached section and dispatches sys config before the listener sees onSuccess.
     * Otherwise the reply's own error code and message are forwarded.
     */
    public final void configLogin(final AccountSignInListener listener) {
        ConfigLoginReq configLoginReq = new ConfigLoginReq();
        configLoginReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        // The session holds the client version code as a string, and it is parsed to an int before
        // it goes into the request.
        configLoginReq.setAppVersionCode(LocaleDisplayUtils.INSTANCE.parseVersionCodeInt(this.session.getClientVersionCode()));
        configLoginReq.setRealNameAuthMode(this.session.getRealNameAuthMode());
        configLoginReq.setTrackingStr(this.session.getTrackInfo());
        this.session.getUserApiClient().queryConfigLogin(configLoginReq, new ResultCallback<ConfigLoginResp>() {
            @Override
            public void onSuccess(ConfigLoginResp t) {
                if (t.getLoginData() != null) {
                    session.getConfigProvider().applyLoginConfig(t);
                    listener.onSuccess();
                    return;
                }
                SDKLog.INSTANCE.e(TAG, "configLogin loginData is null -> " + t.getErrorMessage());
                listener.onError(t.getErrorCode(), t.getErrorMessage());
            }

            @Override
            public void onError(int errorCode, String message) {
                // On a transport failure the listener is told before the failure is logged, which
                // is the reverse of the null-login-data path above.
                listener.onError(errorCode, message);
                SDKLog.INSTANCE.e(TAG, "configLogin fail: " + message);
            }
        });
    }

    /**
     * This is the refresh path. The reply goes to applyConfigUpdate with no loginData check, so
     * any successful transport reply counts as success even if it has no login data.
     */
    public final void config(final AccountSignInListener listener) {
        ConfigReq configReq = new ConfigReq();
        configReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        configReq.setAppVersionCode(LocaleDisplayUtils.INSTANCE.parseVersionCodeInt(this.session.getClientVersionCode()));
        this.session.getUserApiClient().queryConfig(configReq, new ResultCallback<ConfigLoginResp>() {
            @Override
            public void onSuccess(ConfigLoginResp t) {
                session.getConfigProvider().applyConfigUpdate(t);
                listener.onSuccess();
            }

            @Override
            public void onError(int errorCode, String message) {
                SDKLog.INSTANCE.e(TAG, "config fail: " + message);
                listener.onError(errorCode, message);
            }
        });
    }

    /**
     * Exchanges an OAuth code for login data. Unlike configLogin, it sends the app id and no
     * version code. A reply without login data is passed on as an error without being logged.
     */
    public final void loginData(final AccountSignInListener listener, String oauthCode) {
        LoginDataReq loginDataReq = new LoginDataReq();
        loginDataReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        loginDataReq.setAppId(this.session.getAppId());
        loginDataReq.setOauthCode(oauthCode);
        loginDataReq.setRealNameAuthMode(this.session.getRealNameAuthMode());
        loginDataReq.setTrackingStr(this.session.getTrackInfo());
        this.session.getUserApiClient().queryLoginData(loginDataReq, new ResultCallback<ConfigLoginResp>() {
            @Override
            public void onSuccess(ConfigLoginResp t) {
                if (t.getLoginData() != null) {
                    // applyLoginData leaves sys config untouched, so no sys-config values are
                    // re-dispatched on this path.
                    session.getConfigProvider().applyLoginData(t);
                    listener.onSuccess();
                } else {
                    listener.onError(t.getErrorCode(), t.getErrorMessage());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                SDKLog.INSTANCE.e(TAG, "loginData fail: " + message);
                listener.onError(errorCode, message);
            }
        });
    }

    public ConfigModule(Session session) {
        this.session = session;
    }
}
