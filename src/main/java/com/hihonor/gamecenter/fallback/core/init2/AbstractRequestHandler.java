package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

import kotlin.jvm.internal.Intrinsics;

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
        String clientPackageName = request.getMessage().getData().getString("client_package_name", "");
        String clientVersionName = request.getMessage().getData().getString("client_version_name", "");
        String clientVersionCode = request.getMessage().getData().getString("client_version_code", "");
        String token = request.getMessage().getData().getString("game_sdk_token", "");
        String openId = request.getMessage().getData().getString("game_sdk_openid", "");
        boolean welcomeHasFinished = request.getMessage().getData().getBoolean("welcome_has_finished", false);
        isFirstInit = request.getMessage().getData().getBoolean("isFirstInit", false);
        hasNotifyFinished = request.getMessage().getData().getBoolean("hasNotifyFinished", false);
        isGameUpdateCanceled = request.getMessage().getData().getBoolean("isGameUpdateCanceled", false);
        sdkVersionName = request.getMessage().getData().getString("game_sdk_version_name", "");
        sdkVersionCode = request.getMessage().getData().getString("game_sdk_version_code", "");
        userClickInit = request.getMessage().getData().getBoolean("game_sdk_user_click_init", false);
        sessionId = request.getMessage().getData().getString("sdk_report_data_session_id", "");
        unionId = request.getMessage().getData().getString("sdk_report_data_union_id", "");
        activityWindowMode =
                request.getMessage().getData().getString("sdk_activity_window_mode", "0");
        extendedData = request.getMessage().getData().getString("extended_data", "");

        Session session = request.getSession();


        session.setOpenId(openId);
        session.setToken(token);
        session.setUnionId(unionId);
        session.setSdkVersionName(sdkVersionName);
        session.setSdkVersionCode(sdkVersionCode);
        session.setClientPackageName(clientPackageName);
        session.setClientVersionName(clientVersionName);
        session.setClientVersionCode(clientVersionCode);
        session.setActivityWindowMode(activityWindowMode);

        // Init flags are taken from server_init only while initialization has not finished
        if (Intrinsics.areEqual((Object) request.getMessage().getMethod(), (Object) "server_init")
                && !request.getSession().getInitState().getInitFinished().get()) {
            request.getSession().setWelcomeHasFinished(welcomeHasFinished);
            request.getSession().setFirstInit(isFirstInit);
            request.getSession().setHasNotifyFinished(hasNotifyFinished);
            request.getSession().setGameUpdateCanceled(isGameUpdateCanceled);
        }

        request.getSession().setUserClickInit(userClickInit);
        request.getSession().setSessionId(sessionId);


        request.getSession().getReporter().update();
        if (!Intrinsics.areEqual((Object) request.getMessage().getMethod(), (Object) "server_init")) {
            request.getSession().setExtendedData(extendedData);
        }

        return handle2(request);
    }

    public abstract Response handle2(RequestWithSession request);

}
