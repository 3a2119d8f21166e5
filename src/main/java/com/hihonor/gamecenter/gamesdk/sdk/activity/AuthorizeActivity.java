/*
 * Runs the account sign-in flow for an app id and hands the outcome to an AuthorizationCallback
 * looked up in CallbackRegistry. Companion.start registers the listener under callbackKey and
 * launches this activity. onCreate builds HonorIdSignInOptions from the app id through
 * AccountSignInOptions and starts the sign-in intent with REQUEST_CODE. onActivityResult parses
 * the returned intent, reports either the open id and authorization code or a failure, then
 * finishes. If the activity is destroyed without any result, onDestroy reports
 * GAME_STATE_NOT_LOGIN, and it unregisters the key in both cases.
 */
package com.hihonor.gamecenter.gamesdk.sdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.exception.ApiException2;
import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.cloudservice.support.account.request.HonorIdSignInOptions;
import com.hihonor.cloudservice.support.account.result.AuthHonorIdAccount;
import com.hihonor.cloudservice.tasks.Task;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.account.AccountSignInOptions;
import com.hihonor.gamecenter.gamesdk.sdk.account.CallbackRegistry;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthorizeActivity extends Activity {
    public static final Companion Companion = new Companion(null);
    private static final int REQUEST_CODE = 1001;
    private static final String EXTRA_APP_ID = "app_id";
    /**
     * Stored even when no callback is registered for it; getCallbackListener then returns null,
     * and nothing is reported.
     */
    private String callbackKey;
    /**
     * True once onActivityResult has run for any request code, which stops onDestroy from
     * reporting again.
     */
    private boolean resultReceived;

    public static final String getEXTRA_APP_ID() {
        return EXTRA_APP_ID;
    }

    public static final int getREQUEST_CODE() {
        return REQUEST_CODE;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        String str = null;
        String str2 = null;
        super.onCreate(bundle);
        // If reading the extras fails, both values stay null.
        try {
            str = getIntent().getStringExtra("callback_key");
            str2 = getIntent().getStringExtra(EXTRA_APP_ID);
        } catch (Throwable failure) {
            SDKLog.INSTANCE.e("AuthorizeActivity", "onCreate getExtra failed: " + failure.getMessage());
        }
        this.callbackKey = str;
        String str3 = str2;
        // With no app id, no sign-in intent is started.
        if (str3 != null) {
            HonorIdSignInOptions buildOptions = new AccountSignInOptions(str3, AccountLoginManager.companion).buildOptions();
            Intent signInIntent = HonorIdSignInManager.getService(this, buildOptions).getSignInIntent();
            try {
                startActivityForResult(signInIntent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                SDKLog.INSTANCE.e("AuthorizeActivity", "startActivityForResult failed: " + e.getMessage());
                // Finishing without resultReceived makes onDestroy report GAME_STATE_NOT_LOGIN.
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the request code is checked, so even an unexpected result suppresses the
        // onDestroy report.
        this.resultReceived = true;
        if (requestCode == REQUEST_CODE) {
            try {
                // If parsing or reading the result throws, the catch below falls through to the
                // generic failure report.
                Task<AuthHonorIdAccount> extractAuthResultFromIntent = HonorIdSignInManager.parseAuthResultFromIntent(resultCode, data);
                if (extractAuthResultFromIntent.isSuccessful()) {
                    AuthHonorIdAccount result = extractAuthResultFromIntent.getResult();
                    AuthorizationCallback callbackListener = getCallbackListener();
                    if (callbackListener != null) {
                        String openId = result.openId;
                        String authorizationCode = result.getAuthorizationCode();
                        callbackListener.onSuccess(openId, authorizationCode);
                    }
                } else {
                    Exception exception = extractAuthResultFromIntent.getException();
                    // An ApiException2 supplies its own status code and message; any other failure
                    // reports the activity result code.
                    if (exception instanceof ApiException2) {
                        AuthorizationCallback callbackListener2 = getCallbackListener();
                        if (callbackListener2 != null) {
                            callbackListener2.onFail(((ApiException2) exception).getStatusCode(), exception.getMessage());
                        }
                    } else {
                        AuthorizationCallback callbackListener3 = getCallbackListener();
                        if (callbackListener3 != null) {
                            callbackListener3.onFail(resultCode, "Authorize onFail");
                        }
                    }
                }
                // Finishing here leads to onDestroy, which skips reporting because resultReceived
                // is set and then unregisters the key.
                finish();
                return;
            } catch (Exception unused) {
            }
        }
        // Reached for other request codes or when parsing threw; reports the raw result code.
        AuthorizationCallback callbackListener4 = getCallbackListener();
        if (callbackListener4 != null) {
            callbackListener4.onFail(resultCode, "Authorize onFail");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.resultReceived) {
            SDKLog.INSTANCE.i("AuthorizeActivity", "has not onActivityResult onDestroy");
            AuthorizationCallback callbackListener = getCallbackListener();
            if (callbackListener != null) {
                callbackListener.onFail(ErrorCode.GAME_STATE_NOT_LOGIN.getCode(), ErrorCode.GAME_STATE_NOT_LOGIN.getMessage());
            }
        }
        String str = this.callbackKey;
        if (str != null) {
            CallbackRegistry.getInstance().unregister(str);
        }
        this.callbackKey = null;
    }

    /**
     * Looks up the callback on each call, so once onDestroy has unregistered the key and cleared
     * callbackKey it returns null.
     */
    public final AuthorizationCallback getCallbackListener() {
        String str = this.callbackKey;
        if (str != null) {
            return CallbackRegistry.getInstance().getCallback(str);
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Registers the listener before launching so onCreate can resolve it by callbackKey; a
         * failed launch is only logged.
         */
        public final void start(Activity activity, String appId, AuthorizationCallback listener, String callbackKey) {
            Intent intent = new Intent(activity, AuthorizeActivity.class);
            intent.putExtra(AuthorizeActivity.getEXTRA_APP_ID(), appId);
            intent.putExtra("callback_key", callbackKey);
            CallbackRegistry.getInstance().register(callbackKey, listener);
            try {
                activity.startActivityForResult(intent, AuthorizeActivity.getREQUEST_CODE());
            } catch (ActivityNotFoundException e) {
                SDKLog.INSTANCE.e("AuthorizeActivity", "startAct failed: " + e.getMessage());
            }
        }
    }
}
