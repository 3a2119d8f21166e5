// Stand-in for the Honor ID SDK's sign-in entry (outside code, a sign-in service). The sign-in intent goes to the
// Honor ID app (com.hihonor.id) with the request's client id; the result intent that comes back carries it, and
// the account made from it has an open id derived from the client id and a fresh authorization code. A successful
// sign-in counts as logged in for isLogin.
package com.hihonor.cloudservice.support.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.cloudservice.exception.ApiException2;
import com.hihonor.cloudservice.support.account.request.HonorIdSignInOptions;
import com.hihonor.cloudservice.support.account.result.AuthHonorIdAccount;
import com.hihonor.cloudservice.support.account.service.HonorIdSignInService;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class HonorIdSignInManager {
    public static final String ACTION_SIGN_IN = "com.hihonor.id.ACTION_SIGN_IN";
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final int SIGN_IN_CANCELLED = 2012;

    private static volatile boolean signedIn;

    private HonorIdSignInManager() {
    }

    public static HonorIdSignInService getService(Activity activity, HonorIdSignInOptions options) {
        return () -> new Intent(ACTION_SIGN_IN).setPackage("com.hihonor.id")
                .putExtra(EXTRA_CLIENT_ID, options.getClientId());
    }

    public static Task<AuthHonorIdAccount> parseAuthResultFromIntent(int resultCode, Intent data) {
        String clientId = data != null ? data.getStringExtra(EXTRA_CLIENT_ID) : null;
        if (resultCode != Activity.RESULT_OK || clientId == null) {
            return new Task<>(null, new ApiException2(new Status(SIGN_IN_CANCELLED, "sign in cancelled")));
        }
        String openId = UUID.nameUUIDFromBytes(clientId.getBytes(StandardCharsets.UTF_8)).toString();
        signedIn = true;
        return new Task<>(new AuthHonorIdAccount(openId, UUID.randomUUID().toString()), null);
    }

    public static boolean isLogin(Context context) {
        return signedIn;
    }
}
