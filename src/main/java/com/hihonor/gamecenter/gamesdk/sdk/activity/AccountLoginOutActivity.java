/*
 * Opens the account center's settings screen for a caller and reports, through a registered
 * AuthorizationCallback, whether the user is still signed in afterwards. Companion.start registers
 * the listener under a key in CallbackRegistry and launches this activity with that key. onCreate
 * proceeds only if the key maps to a callback; it then resolves the settings action to an activity
 * in the account package and starts it for a result. onActivityResult, or onDestroy when no result
 * came back, reports onSuccess if HonorIdSignInManager still shows a login and
 * REMOVE_ACCOUNT_WELCOME otherwise. resultReceived keeps the report to one of those paths, and
 * onDestroy unregisters the key.
 */
package com.hihonor.gamecenter.gamesdk.sdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.account.CallbackRegistry;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountLoginOutActivity extends Activity {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AccountLoginOutActivity";
    /**
     * Package used to build the explicit component; it matches the package that
     * findAccountSettingsActivity accepts.
     */
    private final String accountPackage = "com.hihonor.id";
    /**
     * Set only after onCreate confirms a callback is registered for it. While it is null,
     * getCallbackListener returns null, and onDestroy neither reports nor unregisters.
     */
    private String callbackKey;
    /**
     * Set once an outcome has been reported, so onDestroy does not report a second time.
     */
    private boolean resultReceived;

    public static final String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Object result;
        String str;
        super.onCreate(bundle);
        SDKLog logger = SDKLog.INSTANCE;
        String TAG2 = TAG;
        logger.i(TAG2, "onCreate@" + hashCode());
        // A failure to read the extra is logged and treated like a missing key.
        try {
            str = getIntent().getStringExtra("callback_key");
        } catch (Throwable failure) {
            str = null;
            SDKLog logger2 = SDKLog.INSTANCE;
            String TAG3 = TAG;
            logger2.e(TAG3, "onCreate getStringExtra failed: " + failure.getMessage());
        }
        SDKLog logger3 = SDKLog.INSTANCE;
        String TAG4 = TAG;
        logger3.i(TAG4, "callBackKey" + str);
        // Without a registered callback there is no one to report to, so the activity just
        // finishes with callbackKey left null.
        if (str != null && CallbackRegistry.getInstance().getCallback(str) != null) {
            this.callbackKey = str;
            try {
                Intent intent = new Intent();
                intent.setAction("com.hihonor.id.ACTION_MAIN_SETTINGS");
                String findAccountSettingsActivity = findAccountSettingsActivity(intent);
                // An empty name means no activity from the account package resolved the settings
                // action.
                if (findAccountSettingsActivity.length() > 0) {
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(new ComponentName(this.accountPackage, findAccountSettingsActivity));
                    // Request code 1000; onActivityResult does not check it.
                    startActivityForResult(intent2, 1000);
                    return;
                }
                // Marked before reporting NotExist_Account_Center, so the finish below does not
                // trigger a second report from onDestroy.
                this.resultReceived = true;
                AuthorizationCallback callbackListener = getCallbackListener();
                if (callbackListener != null) {
                    callbackListener.onFail(ErrorCode.NotExist_Account_Center.getCode(), "");
                }
                finish();
                return;
            } catch (Exception e) {
                // resultReceived stays false here, so onDestroy reports from the current login
                // state.
                finish();
                Log.e(TAG, "exception getClassName: " + e.getClass().getSimpleName());
                return;
            }
        }
        SDKLog logger4 = SDKLog.INSTANCE;
        String TAG5 = TAG;
        logger4.e(TAG5, "no corresponding callback found");
        finish();
    }

    /**
     * Returns the class name of the first resolved activity whose application package is the
     * account package. It returns an empty string when the intent is null, nothing resolves, or
     * nothing matches. For example, two entries from other packages followed by one from the
     * account package yield the third entry's name.
     */
    private final String findAccountSettingsActivity(Intent intent) {
        List<ResolveInfo> queryIntentActivities;
        if (intent != null) {
            queryIntentActivities = getPackageManager().queryIntentActivities(intent, 0);
        } else {
            queryIntentActivities = null;
        }
        if (queryIntentActivities == null || queryIntentActivities.isEmpty()) {
            return "";
        }
        int size = queryIntentActivities.size();
        for (int i = 0; i < size; i++) {
            ResolveInfo resolveInfo = queryIntentActivities.get(i);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // Entries without activity or application info count as an empty package and never
            // match.
            String str = activityInfo != null && activityInfo.applicationInfo != null ? resolveInfo.activityInfo.applicationInfo.packageName : "";
            if (Intrinsics.areEqual("com.hihonor.id", str)) {
                String str2 = resolveInfo.activityInfo.name;
                return str2;
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        SDKLog logger = SDKLog.INSTANCE;
        String TAG2 = TAG;
        logger.i(TAG2, "onActivityResult");
        // The request and result codes are ignored: the outcome is read from the sign-in state
        // after the settings screen closes, so success carries empty strings.
        this.resultReceived = true;
        if (HonorIdSignInManager.isLogin(AppContextProvider.INSTANCE.getSAppContext())) {
            AuthorizationCallback callbackListener = getCallbackListener();
            if (callbackListener != null) {
                callbackListener.onSuccess("", "");
            }
            finish();
            return;
        }
        AuthorizationCallback callbackListener2 = getCallbackListener();
        if (callbackListener2 != null) {
            callbackListener2.onFail(ErrorCode.REMOVE_ACCOUNT_WELCOME.getCode(), ErrorCode.REMOVE_ACCOUNT_WELCOME.getMessage());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKLog logger = SDKLog.INSTANCE;
        String TAG2 = TAG;
        logger.i(TAG2, "onDestroy@" + hashCode() + "," + this.resultReceived);
        // Covers the user leaving before a result arrived, or the launch in onCreate throwing. It
        // uses the same login check as onActivityResult.
        if (!this.resultReceived) {
            SDKLog logger2 = SDKLog.INSTANCE;
            String TAG3 = TAG;
            logger2.i(TAG3, "has not onActivityResult onDestroy");
            if (HonorIdSignInManager.isLogin(AppContextProvider.INSTANCE.getSAppContext())) {
                AuthorizationCallback callbackListener = getCallbackListener();
                if (callbackListener != null) {
                    callbackListener.onSuccess("", "");
                }
                finish();
            } else {
                AuthorizationCallback callbackListener2 = getCallbackListener();
                if (callbackListener2 != null) {
                    callbackListener2.onFail(ErrorCode.REMOVE_ACCOUNT_WELCOME.getCode(), ErrorCode.REMOVE_ACCOUNT_WELCOME.getMessage());
                }
                finish();
            }
        }
        String str = this.callbackKey;
        if (str != null) {
            // Releases the listener registered by Companion.start.
            CallbackRegistry.getInstance().unregister(str);
        }
        this.callbackKey = null;
    }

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
         * The listener is registered before launch, so onCreate can find it by callbackKey. If the
         * launch throws ActivityNotFoundException, the failure is only logged.
         */
        public final void start(Activity activity, String appId, AuthorizationCallback listener, String callbackKey) {
            SDKLog logger = SDKLog.INSTANCE;
            String tag = AccountLoginOutActivity.getTag();
            logger.i(tag, "startAct " + activity);
            Intent intent = new Intent(activity, AccountLoginOutActivity.class);
            intent.putExtra("app_id", appId);
            intent.putExtra("callback_key", callbackKey);
            CallbackRegistry.getInstance().register(callbackKey, listener);
            try {
                activity.startActivityForResult(intent, 1000);
            } catch (ActivityNotFoundException e) {
                SDKLog.INSTANCE.e(AccountLoginOutActivity.getTag(), "startAct failed: " + e.getMessage());
            }
        }
    }
}
