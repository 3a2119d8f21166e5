/*
 * Gates every incoming request on a registered session. A "server_connect" message registers a
 * session keyed by package name, calling uid and calling pid, after checking that the package
 * belongs to that uid. It is answered here without going further down the chain. Any other message
 * must match an existing session. It is then rewrapped as a RequestWithSession and tracked on that
 * session while the rest of the chain runs. After that it is untracked, and the session is told to
 * schedule an unbind. Downstream steps such as CommandRouter require this wrapped type.
 */
package com.hihonor.gamecenter.fallback.core.server;

import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.session.SessionKey;
import com.hihonor.gamecenter.fallback.core.session.SessionManager;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.getRequest();
        if (request == null) {
            com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException generateApiException = com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_INTERNAL_ERROR, "request is null");
            return new Response(null, generateApiException, null, null, 12);
        }
        Message2 message = request.getMessage();
        // Connect is handled before any session lookup because no session exists yet for a new
        // client. TextUtils.equals also tolerates a null message type.
        if (TextUtils.equals(message.getMessageType(), "server_connect")) {
            return handleConnect(chain, request.getCallingUid(), request.getCallingPid(), message);
        }
        String packageName = message.getHeader().getString("client_package_name");
        // The key combines the package name from the message header with the uid and pid of the
        // actual binder caller. The same package calling from another process therefore finds no
        // session until it connects again.
        SessionKey sessionKey = new SessionKey(packageName, request.getCallingUid(), request.getCallingPid());
        Session session = SessionManager.Companion.getInstance().getSession(sessionKey);
        // Messages sent before a successful connect end here with an internal error.
        if (session == null) {
            return new Response(request, com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_INTERNAL_ERROR, "session is null"), null, null, 12);
        }
        Request requestWithSession = new RequestWithSession(session, request.getMessage(), request.getCallback(), request.getCallingUid(), request.getCallingPid(), request.getDispatcher());
        // The request is registered on the session only for the duration of chain.proceed, and it
        // is removed right after the response comes back.
        session.addRequest(requestWithSession);
        Response response = chain.proceed(requestWithSession);
        session.removeRequest(requestWithSession);
        session.scheduleUnbind();
        return response;
    }

    private final Response handleConnect(Interceptor.Chain chain, int callingUid, int callingPid, Message2 message) {
        Response response;
        // asInterface returns null for a null binder, so a connect message without a binder in its
        // body takes the "remote binder is null" branch.
        Caller caller = Caller.Stub.asInterface(message.getBody().getBinder("msg_body_data"));
        if (caller != null) {
            String packageName = message.getHeader().getString("client_package_name");
            // This ties a session to a package that the calling uid really owns, so a caller
            // cannot register under a package name that belongs to another uid.
            if (packageName != null && isPackageOfUid(packageName, callingUid)) {
                SessionKey sessionKey = new SessionKey(packageName, callingUid, callingPid);
                Session session = new Session(packageName, callingUid, callingPid, caller);
                // An existing session for the same key is kept as is. The freshly built Session,
                // with its new caller binder, is discarded, and the reply still reports success
                // with "already connected".
                if (!SessionManager.Companion.getInstance().hasSession(sessionKey)) {
                    SessionManager.Companion.getInstance().addSession(sessionKey, session);
                    response = new Response(chain.getRequest(), com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("connected"), null, 8);
                } else {
                    response = new Response(chain.getRequest(), com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("already connected"), null, 8);
                }
            } else {
                response = new Response(chain.getRequest(), com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(-1, "package name is not correct"), null, null, 12);
            }
        } else {
            response = new Response(chain.getRequest(), com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(-1, "remote binder is null"), null, null, 12);
        }
        return response;
    }

    // Checks that the claimed package name belongs to the calling uid
    private final boolean isPackageOfUid(String packageName, int uid) {
        // getPackagesForUid may return null for an unknown uid. It can also list several packages
        // when they share one uid, so every entry is checked.
        String[] packagesForUid = AppContextHolder.INSTANCE.getAppContext().getPackageManager().getPackagesForUid(uid);
        if (packagesForUid == null) {
            return false;
        }
        for (String candidate : packagesForUid) {
            // Empty entries are skipped, and a match on any one listed package is enough.
            if (!TextUtils.isEmpty(candidate) && Intrinsics.areEqual(candidate, packageName)) {
                return true;
            }
        }
        return false;
    }
}
