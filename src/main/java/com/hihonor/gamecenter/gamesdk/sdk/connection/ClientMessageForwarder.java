/*
 * Receives Binder calls on the Caller interface and hands each message, together with its reply
 * callback, to the dispatcher of the GameServiceConnection given at construction. It keeps no
 * state besides that connection reference.
 */
package com.hihonor.gamecenter.gamesdk.sdk.connection;

import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;

import kotlin.jvm.internal.Intrinsics;

public final class ClientMessageForwarder extends Caller.Stub {
    private final GameServiceConnection connection;

    public ClientMessageForwarder(GameServiceConnection clientConnection) {
        Intrinsics.checkNotNullParameter(clientConnection, "clientConnection");
        this.connection = clientConnection;
    }

    @Override // com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
    public void send(Message2 message, Callback callBack) throws RemoteException {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // The dispatcher is looked up on the connection at every send rather than stored here, so
        // each message reaches whatever dispatcher the connection returns at that moment.
        this.connection.getDispatcher().dispatch(message, callBack);
    }
}
