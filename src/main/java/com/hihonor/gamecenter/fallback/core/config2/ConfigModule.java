package com.hihonor.gamecenter.fallback.core.config2;

import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginReq;
import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.bean.ConfigReq;
import com.hihonor.gamecenter.fallback.core.bean.LoginDataReq;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.network.base.RequestCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class ConfigModule {
    private final Session session;
    private final String TAG = "ConfigModule";

    public final void configLogin(final AccountSignInListener listener) {
        ConfigLoginReq configLoginReq = new ConfigLoginReq(null, 0, 0, 0, null, 31, null);
        configLoginReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        configLoginReq.setAppVersionCode(LocaleDisplayUtils.INSTANCE.getScreenHeight(this.session.getContext()));
        configLoginReq.setRealNameAuthMode(this.session.getRealNameAuthMode());
        configLoginReq.setTrackingStr(this.session.getTrackingStr());
        this.session.getRequestManager().requestConfigLogin(configLoginReq, new RequestCallback<ConfigLoginResp>() {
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
                listener.onError(errorCode, message);
                SDKLog.INSTANCE.e(TAG, "configLogin fail: " + message);
            }
        });
    }

    public final void config(final AccountSignInListener listener) {
        ConfigReq configReq = new ConfigReq(null, 0, 3, null);
        configReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        configReq.setAppVersionCode(LocaleDisplayUtils.INSTANCE.getScreenHeight(this.session.getContext()));
        this.session.getRequestManager().requestConfig(configReq, new RequestCallback<ConfigLoginResp>() {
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

    public final void loginData(final AccountSignInListener listener, String oauthCode) {
        LoginDataReq loginDataReq = new LoginDataReq(null, null, null, 0, 0, null, 63, null);
        loginDataReq.setAmsPackageName("com.hihonor.gameassistant.gameservice");
        loginDataReq.setAppId(this.session.getAppId());
        loginDataReq.setOauthCode(oauthCode);
        loginDataReq.setRealNameAuthMode(this.session.getRealNameAuthMode());
        loginDataReq.setTrackingStr(this.session.getTrackingStr());
        this.session.getRequestManager().requestLoginData(loginDataReq, new RequestCallback<ConfigLoginResp>() {
            @Override
            public void onSuccess(ConfigLoginResp t) {
                if (t.getLoginData() != null) {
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
