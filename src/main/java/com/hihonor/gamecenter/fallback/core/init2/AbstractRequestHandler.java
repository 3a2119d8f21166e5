/*
 * Copies header values from each incoming request into its session and then hands the request to
 * the subclass. handle reads client, SDK, token and report fields from the message header and
 * writes them into the Session. It applies the init flags only for a server_init message that
 * arrives before initialization has finished. It then flushes cached report events and finally
 * calls handle2, so every subclass sees a session that is already updated. Missing header keys are
 * read with defaults: empty strings, false, or "0" for the window mode.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses implement only handle2, while handle is the shared entry point that prepares the
 * session before any handler-specific work.
 */
public abstract class AbstractRequestHandler implements SyncHandler {
    @Override
    public Response handle(RequestWithSession request) {
        Intrinsics.checkNotNullParameter(request, "request");
        String extendedData;
        String activityWindowMode;
        String unionId;
        String sessionId;
        boolean userClickInit;
        String sdkVersionCode;
        String sdkVersionName;
        boolean isGameUpdateCanceled;

        boolean hasNotifyFinished;
        boolean isFirstInit;
        // Each getString or getBoolean call passes its own default, which is used when the header
        // lacks that key.
        String clientPackageName = request.getMessage().getHeader().getString("client_package_name", "");
        String clientVersionName = request.getMessage().getHeader().getString("client_version_name", "");
        String clientVersionCode = request.getMessage().getHeader().getString("client_version_code", "");
        String token = request.getMessage().getHeader().getString("game_sdk_token", "");
        String openId = request.getMessage().getHeader().getString("game_sdk_openid", "");
        boolean welcomeHasFinished = request.getMessage().getHeader().getBoolean("welcome_has_finished", false);
        isFirstInit = request.getMessage().getHeader().getBoolean("isFirstInit", false);
        hasNotifyFinished = request.getMessage().getHeader().getBoolean("hasNotifyFinished", false);
        isGameUpdateCanceled = request.getMessage().getHeader().getBoolean("isGameUpdateCanceled", false);
        sdkVersionName = request.getMessage().getHeader().getString("game_sdk_version_name", "");
        sdkVersionCode = request.getMessage().getHeader().getString("game_sdk_version_code", "");
        userClickInit = request.getMessage().getHeader().getBoolean("game_sdk_user_click_init", false);
        sessionId = request.getMessage().getHeader().getString("sdk_report_data_session_id", "");
        unionId = request.getMessage().getHeader().getString("sdk_report_data_union_id", "");
        // Window mode defaults to "0" rather than to an empty string like the other string fields.
        activityWindowMode =
                request.getMessage().getHeader().getString("sdk_activity_window_mode", "0");
        extendedData = request.getMessage().getHeader().getString("extended_data", "");

        Session session = request.getSession();


        // These setters run for every message type, so each request overwrites the session's
        // identity fields with its header values, including the defaults when keys are absent.
        session.setOpenId(openId);
        session.setToken(token);
        session.setUnionId(unionId);
        session.setSdkVersionName(sdkVersionName);
        session.setSdkVersionCode(sdkVersionCode);
        session.setHostVersionCode(sdkVersionCode);
        session.setClientPackageName(clientPackageName);
        session.setClientVersionName(clientVersionName);
        session.setClientVersionCode(clientVersionCode);
        session.setActivityWindowMode(activityWindowMode);

        // Init flags are taken from server_init only while initialization has not finished
        if (Intrinsics.areEqual(request.getMessage().getMessageType(), "server_init")
                && !request.getSession().getInitController().getInitFinished().get()) {
            request.getSession().setWelcomeHasFinished(welcomeHasFinished);
            request.getSession().setFirstInit(isFirstInit);
            request.getSession().setHasNotifyFinished(hasNotifyFinished);
            request.getSession().setGameUpdateCanceled(isGameUpdateCanceled);
            request.getSession().setInitDone(isGameUpdateCanceled);
        }

        // The user-click flag and the session id are refreshed on every request, whatever the
        // message type or init state.
        request.getSession().setUserClickInit(userClickInit);
        request.getSession().setSessionId(sessionId);


        // Flushing happens after the session fields are written and before handle2 runs.
        request.getSession().getReportManager().flushCacheEvents();
        // Extended data is stored for every message except server_init, so a server_init never
        // replaces the value already in the session.
        if (!Intrinsics.areEqual(request.getMessage().getMessageType(), "server_init")) {
            request.getSession().setExtendedData(extendedData);
        }

        // Delegation comes last, and the subclass's response is returned unchanged.
        return handle2(request);
    }

    /**
     * Each concrete handler implements this to build the response for a request whose session
     * fields are already populated.
     */
    public abstract Response handle2(RequestWithSession request);

}
