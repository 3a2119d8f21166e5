package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.RemoteException;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.connection.MessageRequestHandler;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DisconnectBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.core.service.GameService;
import com.hihonor.gamecenter.gamesdk.sdk.ActivityTracker;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The start side of the Game Center stand-in: com.hihonor.id's GameService is installed as on a device with the Game
 * Center app, and its core is the in-tree fallback core; the requests that reach the core are recorded.
 */
public final class GameCenterStandIn {
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static Caller client;
    private static int processes;

    private GameCenterStandIn() {
    }

    public static Application install() throws Exception {
        Application app = newProcess();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android: unbinding isn't a disconnect
        if (client != null) { // the previous test's Game Center lets its client go, as its core does at a timeout
            List<ApiException> done = new CopyOnWriteArrayList<>();
            client.send(MessageUtil.INSTANCE.createCoreMessage(app, "client_disconnect", new DisconnectBean(true)),
                    new Callback.Stub() {
                        @Override
                        public void onResult(ApiException exception, Bundle result) {
                            done.add(exception);
                        }
                    });
            Player.play(() -> !done.isEmpty());
        }
        int pid = Process.myPid() + ++processes;
        ComponentName name = installApp(app);
        Caller core = new MessageRequestHandler();
        received.clear();
        GameService.core = new Caller.Stub() {
            @Override
            public void send(Message2 message, Callback callback) throws RemoteException {
                received.add(message.getMessageType());
                if ("server_connect".equals(message.getMessageType())) {
                    client = Caller.Stub.asInterface(message.getBody().getBinder("msg_body_data"));
                }
                // the Game Center's core runs in its own process: its sessions stay apart from the in-app fallback
                // core's, which shares this process's core here, so its calls come in under another calling pid
                ShadowBinder.CallingIdentity own = ShadowBinder.setCallingIdentityForCurrentThread(ShadowBinder
                        .CallingIdentity.newBuilder().setUid(Process.myUid()).setPid(pid)
                        .setUserHandle(Process.myUserHandle()).build());
                try {
                    core.send(message, callback);
                } finally {
                    ShadowBinder.setCallingIdentityForCurrentThread(own);
                }
            }
        };
        GameService service = Robolectric.setupService(GameService.class);
        Intent bind = new Intent().setComponent(name).setPackage(name.getPackageName()); // as the SDK binds it
        // only that bind reaches GameService: com.hihonor.id's other services (the MMS channel one) aren't its binder
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
        return app;
    }

    /** Installs the Game Center app (com.hihonor.id) with its GameService; returns the service's name. */
    public static ComponentName installApp(Application app) {
        ComponentName name = new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME);
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = Constants.CORE_PACKAGE_NAME;
        gameCenter.versionName = "8.3.0.351";
        gameCenter.setLongVersionCode(80300351);
        shadowOf(app.getPackageManager()).installPackage(gameCenter);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        return name;
    }

    /** Each test's Application stands for a new process: what the SDK takes from it once per process follows it. */
    public static Application newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer.start(app);
        GameServer.reset();
        AppContextProvider.INSTANCE.setAppContext(app);
        AppContextHolder.INSTANCE.init(app);
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        return app;
    }

}
