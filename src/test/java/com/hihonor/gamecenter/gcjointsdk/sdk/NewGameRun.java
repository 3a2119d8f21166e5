package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.connection.FsConnection;
import com.hihonor.gamecenter.fallback.core.connection.MessageRequestHandler;
import com.hihonor.gamecenter.fallback.core.dispatcher.FallbackDispatcher;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.session.SessionManager;
import com.hihonor.gamecenter.fallback.init.FallbackSdk;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiConnection;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.FallbackApiManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Host side: each Robolectric test is a new run of the game on a device without the Game Center app, but the SDK's
 * statics live on in the test JVM. start() makes them the new run's (what the SDK takes from the Application once per
 * process, the app's own fallback core with no session yet and no init calls counted: the limits count on the clock
 * of a process, and a test's clock starts anew); end() ends the run wholly, as when the game's process dies: the
 * requests still handled on either side end, the core's sessions see their client die (the unbinds they queued
 * would reach a dead binder on a device, here they would cut the next run's handshake, so they are dropped), and
 * the game's side of the connection is closed.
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
        ApiConnection game = (ApiConnection) field(FallbackApiManager.class, "connectionHelper").get(FallbackApiManager.INSTANCE);
        ThreadPoolExecutor gamePool = (ThreadPoolExecutor) ((GameServiceConnection) game).getDispatcher().getExecutor();
        ThreadPoolExecutor corePool = (ThreadPoolExecutor) FallbackDispatcher.Companion.getInstance().getExecutor();
        for (int i = 0; i < 500 && gamePool.getActiveCount() + corePool.getActiveCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Map<?, ?> sessions = (Map<?, ?>) field(SessionManager.class, "sessions").get(SessionManager.getInstance());
        for (Object session : new ArrayList<>(sessions.values())) {
            ((IBinder.DeathRecipient) field(FsConnection.class, "deathRecipient").get(field(Session.class, "fsConnection").get(session))).binderDied();
            ((Handler) field(Session.class, "mainHandler").get(session)).removeCallbacks((Runnable) field(Session.class, "unbindRunnable").get(session));
            IBinder.DeathRecipient clientDeath = (IBinder.DeathRecipient) field(Session.class, "deathRecipient").get(session);
            if (clientDeath != null) {
                clientDeath.binderDied();
            }
        }
        game.disconnect();
        sessions.clear();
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
