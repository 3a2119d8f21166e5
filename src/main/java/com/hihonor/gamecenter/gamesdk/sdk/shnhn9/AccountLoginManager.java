/*
 * Routes Honor account sign-in for the SDK through a HonorAccountClient. Login checks whether an
 * account is available: if so, it calls the client's login and passes results straight back; if
 * not, it falls back to authorize and turns that two-value result into a login result with login
 * type "2". Logout goes to the client only when an account is available, and otherwise reports
 * SERVICE_ERROR_CHANGE_ACCOUNT_FAIL to the callback. A static logged-in flag, reached through
 * static methods or the Companion, is kept apart from these calls and is never changed by them.
 */
package com.hihonor.gamecenter.gamesdk.sdk.shnhn9;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.account.HonorAccountClient;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;
import com.hihonor.gamecenter.gamesdk.sdk.callback.HonorLoginCallback;

public final class AccountLoginManager {

    public static final Companion companion = new Companion();
    /**
     * Static, so one value is shared by every instance; login and logout here never change it, so
     * callers must set it themselves.
     */
    private static boolean loggedIn;
    private HonorAccountClient accountClient = new HonorAccountClient();

    public final void login(String appid, HonorLoginCallback listener) {
        HonorAccountClient client = accountClient;
        if (client != null && client.isAccountAvailable()) {
            if (client != null) {
                client.login(appid, new LoginListenerAdapter(listener));
            }
        } else {
            if (client != null) {
                // Used when no account is available; results reach the login listener through
                // LoginCallbackAdapter.
                client.authorize(appid, new LoginCallbackAdapter(listener));
            }
        }
    }

    public final void authorize(String appid, AuthorizationCallback callback) {
        // Unlike login and logout, this skips the availability check and always goes straight to
        // the client.
        accountClient.authorize(appid, callback);
    }

    public final void logout(String appId, AuthorizationCallback callback) {
        HonorAccountClient client = accountClient;
        if (client != null && client.isAccountAvailable()) {
            if (client != null) {
                client.logout(appId, callback);
            }
        } else if (callback != null) {
            // A null callback makes this branch do nothing, so the caller gets no signal.
            callback.onFail(ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL, "honor account logout");
        }
    }

    /**
     * Forwards both outcomes unchanged; a null listener would throw only when the client calls
     * back.
     */
    private static final class LoginListenerAdapter implements HonorLoginCallback {
        final HonorLoginCallback listener;

        LoginListenerAdapter(HonorLoginCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String openid, String author, String loginType) {
            listener.onSuccess(openid, author, loginType);
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            listener.onFail(errorCode, errorMessage);
        }
    }

    /**
     * Adapts the authorize path to HonorLoginCallback, passing the authorization code as the
     * second value and fixing the login type at "2".
     */
    private static final class LoginCallbackAdapter implements AuthorizationCallback {
        final HonorLoginCallback listener;

        LoginCallbackAdapter(HonorLoginCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String openId, String authorizationCode) {
            listener.onSuccess(openId, authorizationCode, "2");
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            listener.onFail(errorCode, errorMessage);
        }
    }

    /**
     * Holds no state; both methods forward to the static flag accessors.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setLoggedIn(boolean loggedIn) {
            AccountLoginManager.setLoggedIn(loggedIn);
        }

        public final boolean isLoggedIn() {
            return AccountLoginManager.isLoggedIn();
        }
    }

    public static final void setLoggedIn(boolean loggedIn) {
        AccountLoginManager.loggedIn = loggedIn;
    }

    public static final boolean isLoggedIn() {
        return AccountLoginManager.loggedIn;
    }
}
