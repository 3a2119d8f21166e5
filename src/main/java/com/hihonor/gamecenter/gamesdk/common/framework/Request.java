/*
 * Bundles an incoming Message2 with the Callback used to answer it, the caller's uid and pid, and
 * the Dispatcher that handles it. All this context travels as one immutable object. message,
 * callback and dispatcher must be non-null, while uid and pid are plain ints taken as given.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;

import kotlin.jvm.internal.Intrinsics;

public class Request {
    private final Message2 message;
    private final Callback callback;
    private final int callingUid;
    private final int callingPid;
    private final Dispatcher dispatcher;

    public Request(Message2 message, Callback callback, int callingUid, int callingPid,
            Dispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.message = message;
        this.callback = callback;
        this.callingUid = callingUid;
        this.callingPid = callingPid;
        this.dispatcher = dispatcher;
    }

    public final Message2 getMessage() {
        return this.message;
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public final int getCallingUid() {
        return this.callingUid;
    }

    public final int getCallingPid() {
        return this.callingPid;
    }

    public final Dispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public String toString() {
        // Omits the dispatcher, so log lines show who called and with what, but not which
        // Dispatcher handled the request.
        return "Request{message=" + this.message + ", callback=" + this.callback
                + ", callingUid=" + this.callingUid + ", callingPid=" + this.callingPid + '}';
    }
}
