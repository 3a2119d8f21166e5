/*
 * Ends the interceptor chain by mapping a request's message type to a newly created handler and
 * returning that handler's response, without calling chain.proceed. Each call builds a new handler
 * instance, so no handler state carries over between requests. An unknown type, a handler that
 * returns null and a missing request all produce a SERVICE_ERROR_SERVICE_DISABLED response.
 */
package com.hihonor.gamecenter.gamesdk.sdk.interceptor;

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers.InstallPackageHandler;
import com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers.JumpMarketDetailHandler;
import com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers.StartDownloadHandler;
import com.hihonor.gamecenter.gamesdk.sdk.activity2.ActivityStartHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.ExitDataHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.ExitDialogInitDataHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.GameOverHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.GetPreferenceHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.IntentStartActivityHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.PutPreferenceHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.SdkVersionHandler;
import com.hihonor.gamecenter.gamesdk.sdk.handler.ShowToastHandler;
import com.hihonor.gamecenter.gamesdk.sdk.login.LoginAuthorizationHandler;
import com.hihonor.gamecenter.gamesdk.sdk.login.LoginHonorAccountHandler;
import com.hihonor.gamecenter.gamesdk.sdk.permission.PermissionCheckHandler;

import kotlin.jvm.internal.Intrinsics;

public final class RequestRouter implements Interceptor {
    /**
     * Maps each of the fifteen known type strings to its handler. The strings do not always match
     * the class names: client_get_tracking_info goes to ExitDataHandler and client_run_on_visible
     * to PermissionCheckHandler, so a caller must send the string. Any other string returns null,
     * which intercept turns into an error. A null type would throw NullPointerException from the
     * string switch, so the message must carry a type.
     */
    private final RequestHandler createHandler(String msgType) {
        switch (msgType) {
            case "client_open_honor_account":
                return new LoginAuthorizationHandler();
            case "client_login_honor_account":
                return new LoginHonorAccountHandler();
            case "client_install_package_normal":
                return new InstallPackageHandler();
            case "client_get_sp":
                return new GetPreferenceHandler();
            case "client_put_sp":
                return new PutPreferenceHandler();
            case "client_run_on_visible":
                return new PermissionCheckHandler();
            case "client_get_tracking_info":
                return new ExitDataHandler();
            case "client_save_exit_dialog_data":
                return new ExitDialogInitDataHandler();
            case "client_start_dialog_activity":
                return new ActivityStartHandler();
            case "client_app_market_detail_jump":
                return new JumpMarketDetailHandler();
            case "client_intent_start_activity":
                return new IntentStartActivityHandler();
            case "client_kill_process":
                return new GameOverHandler();
            case "client_get_version":
                return new SdkVersionHandler();
            case "client_show_toast":
                return new ShowToastHandler();
            case "client_start_download":
                return new StartDownloadHandler();
            default:
                return null;
        }
    }

    @Override // com.hihonor.gamecenter.gamesdk.common.framework.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.getRequest();
        if (request != null) {
            RequestHandler createHandler = createHandler(request.getMessage().getMessageType());
            // A missing handler and a handler that returns null share one fallback, so both reach
            // the caller as the same "Not handler" error.
            Response handle = createHandler != null ? createHandler.handle(request) : null;
            return handle == null ? new Response(request,
                    com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion
                            .generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_SERVICE_DISABLED,
                             "Not handler"), null, null, 12) : handle;
        }
        // Reached when the chain holds no request; the response carries a null request because
        // there is nothing to echo back.
        return new Response(null,
                com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
                        .Companion
                        .generateApiException(com.hihonor.gamecenter
                                                .gamesdk.common.framework.data
                                                .ApiException.SERVICE_ERROR_SERVICE_DISABLED,
                                                "Request is null"), null, null, 12);
    }
}
