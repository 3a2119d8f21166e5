/*
 * Runs process-wide SDK startup once, guarded by a volatile flag and a synchronized method. The
 * first initialize call stores the application context, registers the status listener with
 * ActivityTracker, calls ApiManager's initiateSdk and SecretKeyHolder's scheduleSecretKeyFetch,
 * and then sets the flag. Later calls only log.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Application;
import android.content.Context;

import com.hihonor.gamecenter.fallback.core.utils.SecretKeyHolder;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;

public final class SdkInitializer {
    public static final SdkInitializer instance = new SdkInitializer();
    private static volatile boolean initialized;

    private SdkInitializer() {
    }

    public final synchronized void initialize(Application application, ActivityTracker.StatusListener statusListener) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(statusListener, "statusListener");
        if (!initialized) {
            AppContextProvider appContextProvider = AppContextProvider.INSTANCE;
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
            appContextProvider.setAppContext(applicationContext);
            ActivityTracker.INSTANCE.registerStatusListener(application, statusListener);
            ApiManager.instance.initiateSdk();
            SecretKeyHolder.INSTANCE.scheduleSecretKeyFetch();
            // The flag is set last, so if any earlier step throws, the next call repeats the whole
            // sequence; calls after a success do nothing but log.
            initialized = true;
        } else {
            SDKLog.INSTANCE.d("GameSDK", "has initialized");
        }
    }
}
