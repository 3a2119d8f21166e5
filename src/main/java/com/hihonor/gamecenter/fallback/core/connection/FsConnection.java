/*
 * Server-side connection over a client binder handed in at construction: it stores the caller as
 * the remote service, watches that binder for death, and reports the connection as established at
 * once. Disconnect, plain or flushing, sends a client_disconnect core message through execute.
 * Only a successful reply unlinks the death watch and marks the state disconnected; failure or
 * cancel only reach the callback. Binder death, or a failure while linking, marks the state
 * disconnected directly.
 */
package com.hihonor.gamecenter.fallback.core.connection;

import android.os.IBinder;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiConnection;
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DisconnectBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FsConnection extends ApiConnection {

    public static final Companion Companion = new Companion();
    /**
     * Receives the outcome of each disconnect attempt; the same object is also handed to the
     * superclass.
     */
    private final ConnectionCallback callback;
    private final String tag;
    /**
     * Created once per connection so the same instance can be unlinked later, since unlinkToDeath
     * needs the object that was linked.
     */
    private final IBinder.DeathRecipient deathRecipient;

    /**
     * 构造函数
     */
    public FsConnection(ConnectionCallback serverConnectionCallback, Caller caller) {
        super(serverConnectionCallback);
        Intrinsics.checkNotNullParameter(serverConnectionCallback, "serverConnectionCallback");
        Intrinsics.checkNotNullParameter(caller, "caller");
        this.callback = serverConnectionCallback;
        this.tag = "FSConnection";
        this.deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public final void binderDied() {
                FsConnection.onBinderDied(FsConnection.this);
            }
        };
        // Must run before linkDeathRecipient, which reads the binder back through
        // getRemoteService; in the other order nothing would be linked.
        setRemoteService(caller);
        linkDeathRecipient();
    }

    @Override
    protected String getLogTag() {
        return this.tag;
    }

    /**
     * Registers the recipient on the caller's binder; a null caller or null binder skips
     * registration without touching the state.
     */
    private final void linkDeathRecipient() {
        // Any failure while linking marks the connection as disconnected
        Throwable failure = null;
        try {
            Caller caller = getRemoteService();
            if (caller != null) {
                IBinder binder = caller.asBinder();
                if (binder != null) {
                    binder.linkToDeath(this.deathRecipient, 0);
                }
            }
        } catch (Throwable th) {
            failure = th;
        }
        // For example, a RemoteException from linkToDeath because the remote process is already
        // gone ends here: it is logged and the state set disconnected, yet construction still
        // completes.
        if (failure != null) {
            SDKLog.INSTANCE.i(getLogTag(), failure.toString());
            getState().setDisconnected();
        }
    }

    private final void unlinkDeathRecipient() {
        IBinder asBinder;
        Caller caller = getRemoteService();
        // Skips when either the caller or its binder is null.
        if (!(caller == null || (asBinder = caller.asBinder()) == null)) {
            asBinder.unlinkToDeath(this.deathRecipient, 0);
        }
    }

    /**
     * Runs on a binder thread when the remote process dies; it only logs and flips the state,
     * without notifying the callback or unlinking.
     */
    private static final void onBinderDied(FsConnection fsConnection) {
        Intrinsics.checkNotNullParameter(fsConnection, "this$0");
        SDKLog.INSTANCE.i(fsConnection.getLogTag(), "client binder is dead");
        fsConnection.getState().setDisconnected();
    }

    /**
     * Sends the same disconnect message as doDisconnect, but with the flush flag in the
     * DisconnectBean set to true.
     */
    public void flushPending() {
        sendDisconnect(true);
    }

    @Override
    public void doConnect() {
        SDKLog.INSTANCE.d(getLogTag(), "do connect");
        onConnectionEstablished(); // the client's binder came with server_connect: both ways are up
    }

    @Override
    public void doDisconnect() {
        sendDisconnect(false);
    }

    /**
     * Builds a core message named client_disconnect from the app context and a DisconnectBean
     * carrying flushData, and runs it as an ApiTask with three handlers: error, cancel and
     * success.
     */
    private final void sendDisconnect(boolean flushData) {
        execute(new ApiTask(MessageUtil.INSTANCE.createCoreMessage(AppContextHolder.INSTANCE.getAppContext(), "client_disconnect", new DisconnectBean(flushData)), new Function1<ApiException, Unit>() {
            @Override
            public Unit invoke(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException apiException) {
                Intrinsics.checkNotNullParameter(apiException, "it");
                SDKLog.INSTANCE.d(FsConnection.this.getLogTag(), "notify disconnect failed:" + apiException);
                FsConnection.this.callback.onFailure(apiException);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SDKLog.INSTANCE.d(FsConnection.this.getLogTag(), "notify disconnect canceled");
                // Cancellation is turned into an internal-error ApiException with the message
                // canceled, so the callback sees a failure in both non-success cases.
                FsConnection.this.callback.onFailure(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_INTERNAL_ERROR, "canceled"));
                return Unit.INSTANCE;
            }
        }, new Function1<MessageStringBean, Unit>() {
            @Override
            public Unit invoke(MessageStringBean messageStringBean) {
                Intrinsics.checkNotNullParameter(messageStringBean, "it");
                SDKLog.INSTANCE.d(FsConnection.this.getLogTag(), "notify disconnect success");
                // The callback fires before teardown, so onSuccess runs while the death recipient
                // is still linked and the state is not yet disconnected.
                FsConnection.this.callback.onSuccess();
                FsConnection.this.finishDisconnect();
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Unlinks first, while the remote service is still set, then marks the state disconnected.
     */
    private final void finishDisconnect() {
        unlinkDeathRecipient();
        getState().setDisconnected();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
