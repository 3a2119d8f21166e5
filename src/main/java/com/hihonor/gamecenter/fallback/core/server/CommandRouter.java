/*
 * Routes a session-bound request to a handler chosen by its message type and returns that
 * handler's response. Every failure becomes an error response instead. It never calls
 * chain.proceed, so it ends the interceptor chain. The request must already be a
 * RequestWithSession, as built by SessionInterceptor, or it is rejected. A fresh handler is
 * created for each request, so handlers share no state through this router.
 */
package com.hihonor.gamecenter.fallback.core.server;

import com.hihonor.gamecenter.fallback.core.init.InitHandler;
import com.hihonor.gamecenter.fallback.core.init2.CoreVersionHandler;
import com.hihonor.gamecenter.fallback.core.init2.ExitDialogHandler;
import com.hihonor.gamecenter.fallback.core.init2.HeartbeatHandler;
import com.hihonor.gamecenter.fallback.core.init2.PayFinishHandler;
import com.hihonor.gamecenter.fallback.core.init2.PayPullUpHandler;
import com.hihonor.gamecenter.fallback.core.init2.ReportDataHandler;
import com.hihonor.gamecenter.fallback.core.init2.ReportGameInfoHandler;
import com.hihonor.gamecenter.fallback.core.init2.SdkInitHandler;
import com.hihonor.gamecenter.fallback.core.init2.SyncHandler;
import com.hihonor.gamecenter.fallback.core.dialog2.GameOverDialogHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.update.handler.DownloadMessageHandler;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

import kotlin.jvm.internal.Intrinsics;

public final class CommandRouter implements Interceptor {
    // Maps a message type to a new handler instance, or null if the type is unknown
    private final SyncHandler findHandler(String str) {
        // Matching is an exact, case-sensitive string comparison, so any type not listed here
        // falls through to the null return below.
        switch (str) {
            case "server_download_manager":
                return new DownloadMessageHandler();
            case "server_get_version":
                return new CoreVersionHandler();
            case "server_init":
                return new InitHandler();
            case "server_notice_pay_finish":
                return new PayFinishHandler();
            case "server_notice_pay_pull_up":
                return new PayPullUpHandler();
            case "server_heartbeat":
                return new HeartbeatHandler();
            case "server_report_data":
                return new ReportDataHandler();
            case "server_report_game_info":
                return new ReportGameInfoHandler();
            case "server_run_background_invisible":
                return new RunInvisibleHandler();
            case "server_sdk_initiate":
                return new SdkInitHandler();
            case "server_show_game_exit_dialog":
                return new ExitDialogHandler();
            case "server_show_game_over_dialog":
                return new GameOverDialogHandler();
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.getRequest();
        Response response = null;
        // Checks run in a fixed order: a null request first, then the wrapper type, then the
        // handler lookup, so each error code names the first problem found.
        if (request != null) {
            if (request instanceof RequestWithSession) {
                SyncHandler handler = findHandler(request.getMessage().getMessageType());
                // Short-circuiting means handle runs only when a handler exists. A handler that
                // returns null is reported the same way as an unknown message type.
                if (handler == null || (response = handler.handle((RequestWithSession) request)) == null) {
                    // Both cases answer with the service-disabled code, and the original request
                    // is attached so the reply can be routed back.
                    response = new Response(request, com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_SERVICE_DISABLED, "Not handler"), null, null, 12);
                    return response;
                }
                return response;
            } else {
                // Without a session there is nothing to dispatch on, so this is reported as an
                // invalid argument and no request is attached.
                return new Response(null, com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID, "request is not RequestWithSession"), null, null, 12);
            }
        } else {
            return new Response(null, com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_INTERNAL_ERROR, "request is null"), null, null, 12);
        }
    }
}
