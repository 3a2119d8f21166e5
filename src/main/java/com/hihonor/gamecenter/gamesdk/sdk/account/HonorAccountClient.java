package com.hihonor.gamecenter.gamesdk.sdk.account;

import android.app.Activity;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.activity.AccountLoginOutActivity;
import com.hihonor.gamecenter.gamesdk.sdk.activity.AuthorizeActivity;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;
import com.hihonor.gamecenter.gamesdk.sdk.callback.HonorLoginCallback;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;

import java.util.UUID;

/**
 * Honor ID account access for the game center: sign-in through {@link AuthorizeActivity}, account switching
 * through {@link AccountLoginOutActivity}; both are started from the game's top activity.
 */
public final class HonorAccountClient {

    /**
     * The Honor ID app (the account center) is installed.
     */
    public boolean isAccountAvailable() {
        return InstallHelper.INSTANCE.getPackageInfo(AppContextProvider.INSTANCE.getSAppContext(),
                Constants.CORE_PACKAGE_NAME) != null;
    }

    /**
     * Signs in with the account of the account center; the login type is "1" (the "2" of an authorization
     * without it is set by AccountLoginManager).
     */
    public void login(String appId, HonorLoginCallback callback) {
        authorize(appId, new AuthorizationCallback() {
            @Override
            public void onSuccess(String openId, String authorizationCode) {
                callback.onSuccess(openId, authorizationCode, "1");
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    public void authorize(String appId, AuthorizationCallback callback) {
        Activity activity = topActivity(callback);
        if (activity != null) {
            AuthorizeActivity.Companion.start(activity, appId, callback, UUID.randomUUID().toString());
        }
    }

    public void logout(String appId, AuthorizationCallback callback) {
        Activity activity = topActivity(callback);
        if (activity != null) {
            AccountLoginOutActivity.Companion.start(activity, appId, callback, UUID.randomUUID().toString());
        }
    }

    private Activity topActivity(AuthorizationCallback callback) {
        Activity activity = ActivityTracker.INSTANCE.getTopActivity();
        if (activity == null && callback != null) {
            callback.onFail(ErrorCode.GAME_STATE_NOT_LOGIN.getCode(), ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
        }
        return activity;
    }
}
