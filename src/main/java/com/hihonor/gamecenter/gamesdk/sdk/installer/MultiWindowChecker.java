/*
 * Reports "1" when the top activity from ActivityTracker is in multi-window mode, otherwise "0".
 * Before Android N, where isInMultiWindowMode does not exist, or when there is no top activity, it
 * reports "0".
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.app.Activity;
import android.os.Build;

import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;

import org.jetbrains.annotations.NotNull;

public final class MultiWindowChecker {
    public static final MultiWindowChecker INSTANCE = new MultiWindowChecker();

    private MultiWindowChecker() {
    }

    @NotNull
    public final String getMultiWindowFlag() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "0";
        }
        Activity activity = ActivityTracker.INSTANCE.getTopActivity();
        if (activity == null) {
            return "0";
        }
        return activity.isInMultiWindowMode() ? "1" : "0";
    }
}
