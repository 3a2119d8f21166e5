/*
 * Request subtype that also carries the Session its message belongs to, so handlers such as
 * AbstractRequestHandler can read and update per-client state through getSession.
 */
package com.hihonor.gamecenter.fallback.core.session;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class RequestWithSession extends Request {

    private final Session session;

    public Session getSession() {
        return this.session;
    }


    /**
     * All arguments except session go to the Request base constructor first, and the non-null
     * checks on session, message, callback and dispatcher run only after that call returns.
     */
    public RequestWithSession(Session session, Message2 message, Callback callback, int code, int level, Dispatcher dispatcher) {
        super(message, callback, code, level, dispatcher);
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.session = session;
    }
}
