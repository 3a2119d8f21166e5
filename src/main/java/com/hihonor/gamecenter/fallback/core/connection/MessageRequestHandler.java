/*
 * Binder-facing entry point: each message a remote caller sends is handed, together with its reply
 * callback, to the shared FallbackDispatcher instance.
 */
package com.hihonor.gamecenter.fallback.core.connection;

import android.os.RemoteException;

import com.hihonor.gamecenter.fallback.core.dispatcher.FallbackDispatcher;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRequestHandler extends Caller.Stub {
    @Override
    public void send(Message2 message2, Callback callback) throws RemoteException {
        Intrinsics.checkNotNullParameter(message2, "message");
        Intrinsics.checkNotNullParameter(callback, "callBack");
        // Nothing is answered here; any reply travels back through the callback the dispatcher
        // receives.
        FallbackDispatcher.Companion.getInstance().dispatch(message2, callback);
    }
}
