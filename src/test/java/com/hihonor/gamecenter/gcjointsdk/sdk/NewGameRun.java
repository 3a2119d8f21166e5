package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.connection.MessageRequestHandler;
import com.hihonor.gamecenter.fallback.core.session.SessionManager;
import com.hihonor.gamecenter.fallback.init.FallbackSdk;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiConnection;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Host side: each Robolectric test is a new run of the game on a device without the Game Center app, but the SDK's
 * statics live on in the test JVM. start() makes them the new run's (what the SDK takes from the Application once per
 * process, the app's own fallback core with no session yet and no init calls counted: the limits count on the clock
 * of a process, and a test's clock starts anew); end() leaves a clean core for the next test.
 */
public final class NewGameRun {
    private NewGameRun() {
    }

    public static void start(Application app) throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android: unbinding isn't a disconnect
        GCJointSdk.setApplication(app);
        AppContextProvider.INSTANCE.setAppContext(app);
        AppContextHolder.INSTANCE.init(app);
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        end();
    }

    public static void end() throws Exception {
        FallbackApiManager.INSTANCE.registerBinder("fallback_gcjoint_binder_key", new MessageRequestHandler());
        ((ApiConnection) field(FallbackApiManager.class, "connectionHelper").get(FallbackApiManager.INSTANCE)).disconnect();
        ((Map<?, ?>) field(SessionManager.class, "sessions").get(SessionManager.getInstance())).clear();
        Object limiter = field(FallbackSdk.class, "initLimiter").get(null);
        field(RateLimiter.class, "callTimes").set(limiter, new ArrayList<Long>());
        field(RateLimiter.class, "banned").set(limiter, false);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
