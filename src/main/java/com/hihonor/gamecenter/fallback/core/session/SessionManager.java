/*
 * Process-wide registry that maps SessionKey to Session, reached through one static instance.
 * Every method is synchronized on that instance, so the plain HashMap is only accessed while
 * holding its lock. Callers add a session under a key they build and look it up with getSession.
 * To remove one, they pass the Session itself, and the key is rebuilt from its package name,
 * calling uid and calling pid, so removal matches only if those equal the values the entry was
 * added under.
 */
package com.hihonor.gamecenter.fallback.core.session;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SessionManager {
    private final HashMap<SessionKey, Session> sessions = new HashMap();

    private SessionManager() {
    }

    public static final SessionManager getInstance() {
        return SessionManager.instance;
    }

    public static final class Companion {
        public final SessionManager getInstance() {
            return SessionManager.getInstance();
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final SessionManager.Companion Companion = new SessionManager.Companion((DefaultConstructorMarker) null);
    /**
     * Created eagerly when the class loads, and the private constructor prevents any other
     * instance.
     */
    private static final SessionManager instance = new SessionManager();

    public final synchronized boolean hasSession(SessionKey sessionKey) {
        Intrinsics.checkNotNullParameter(sessionKey, "sessionKey");
        return this.sessions.containsKey(sessionKey);
    }

    /**
     * Adding under a key that is already present silently replaces the earlier session.
     */
    public final synchronized void addSession(SessionKey sessionKey, Session session) {
        Intrinsics.checkNotNullParameter(sessionKey, "sessionKey");
        Intrinsics.checkNotNullParameter(session, "session");
        SDKLog.INSTANCE.i("SM", "add," + sessionKey);
        this.sessions.put(sessionKey, session);
    }

    /**
     * Returns null when no session is stored for the key.
     */
    public final synchronized Session getSession(SessionKey sessionKey) {
        Intrinsics.checkNotNullParameter(sessionKey, "sessionKey");
        SDKLog.INSTANCE.i("SM", "get," + sessionKey);
        return this.sessions.get(sessionKey);
    }

    /**
     * Returns the removed session, or null when no entry matches the rebuilt key.
     */
    public final synchronized Session removeSession(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        SessionKey sessionKey = new SessionKey(session.getPackageName(), session.getCallingUid(), session.getCallingPid());
        SDKLog.INSTANCE.i("SM", "remove," + sessionKey);
        return this.sessions.remove(sessionKey);
    }
}
