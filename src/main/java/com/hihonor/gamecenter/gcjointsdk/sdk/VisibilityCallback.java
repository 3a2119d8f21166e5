/*
 * Registered by GcJointDispatcher.init with SdkInitializer. It passes foreground events on to
 * DurationCollector and forwards each state change to ApiManager.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import android.app.Activity;

import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.duration.DurationCollector;

public final class VisibilityCallback implements ActivityTracker.StatusListener {
    VisibilityCallback() {
    }

    @Override
    public void onForeground() {
        DurationCollector.Companion.getInstance().onForeground();
    }

    @Override
    public void onStateChanged(Activity activity, boolean z) {
        // Only a false z is recorded as a background, with argument 1. ApiManager receives the
        // flag on every change, whatever its value.
        if (!z) {
            DurationCollector.Companion.getInstance().onBackground(1);
        }
        ApiManager.instance.runInvisibleInBackground(new RunInvisibleBean(z));
    }
}
