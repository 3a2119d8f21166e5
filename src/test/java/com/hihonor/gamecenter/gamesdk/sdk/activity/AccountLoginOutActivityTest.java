package com.hihonor.gamecenter.gamesdk.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The account screen: it opens the Honor ID app's account settings and, on return, answers by the sign-in state. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginOutActivityTest {
    private final List<String> results = new ArrayList<>();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    private AccountLoginOutActivity open(String key) {
        AccountLoginOutActivity.Companion.start(game, "app-1", new AuthorizationCallback() {
            @Override
            public void onSuccess(String openId, String authorizationCode) {
                results.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("fail:" + code);
            }
        }, key);
        return Robolectric.buildActivity(AccountLoginOutActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @Test
    public void opensTheAccountSettingsOfTheHonorIdAppOrFailsWithoutIt() {
        AppContextProvider.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        open("no-app");

        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.name = "com.hihonor.id.AccountSettings";
        settings.activityInfo.applicationInfo = new ApplicationInfo();
        settings.activityInfo.applicationInfo.packageName = "com.hihonor.id";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("com.hihonor.id.ACTION_MAIN_SETTINGS"), settings);
        HonorIdSignInManager.parseAuthResultFromIntent(Activity.RESULT_OK, new Intent().putExtra(HonorIdSignInManager.EXTRA_CLIENT_ID, "app-1"));
        AccountLoginOutActivity activity = open("signed-in");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.hihonor.id", "com.hihonor.id.AccountSettings"), started.getComponent());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);

        assertEquals(List.of("fail:207015", "success"), results);
    }
}
