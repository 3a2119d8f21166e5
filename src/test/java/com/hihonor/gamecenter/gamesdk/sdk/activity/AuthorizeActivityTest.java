package com.hihonor.gamecenter.gamesdk.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Honor ID sign-in: the game's activity starts AuthorizeActivity, which runs the Honor ID sign-in and hands its
 * open id and authorization code (or the failure) to the caller's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeActivityTest {
    private final List<String> results = new ArrayList<>();

    private void signIn(int resultCode) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorizeActivity.Companion.start(game, "app-1", new AuthorizationCallback() {
            @Override
            public void onSuccess(String openId, String authorizationCode) {
                results.add("success:" + openId.isEmpty() + ":" + authorizationCode.isEmpty());
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("fail");
            }
        }, "key-" + resultCode);
        Intent authorize = shadowOf(game).getNextStartedActivity();
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class, authorize).setup().get();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.hihonor.id", signIn.getPackage());
        shadowOf(activity).receiveResult(signIn, resultCode, signIn);
    }

    @Test
    public void aSignInGivesTheAccountAndACancelAFailure() {
        signIn(Activity.RESULT_OK);
        signIn(Activity.RESULT_CANCELED);

        assertEquals(List.of("success:false:false", "fail"), results);
    }
}
