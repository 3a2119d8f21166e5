package com.hihonor.gamecenter.gamesdk.sdk.account;

import com.hihonor.cloudservice.support.account.request.HonorIdSignInOptions;
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager;

/**
 * The Honor ID sign-in options of a game: its app id as client id, and the profile when the game's init asked
 * for it (AccountLoginManager's flag, set from InitParamsBean.isNeedProfile).
 */
public final class AccountSignInOptions {
    private final String appId;
    private final AccountLoginManager.Companion loginManager;

    public AccountSignInOptions(String appId, AccountLoginManager.Companion loginManager) {
        this.appId = appId;
        this.loginManager = loginManager;
    }

    public HonorIdSignInOptions buildOptions() {
        return new HonorIdSignInOptions(appId, loginManager.isLoggedIn());
    }
}
