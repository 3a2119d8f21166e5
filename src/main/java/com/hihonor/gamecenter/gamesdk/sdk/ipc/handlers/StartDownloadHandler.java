/*
 * Handles a start-download request by reading a StartDownloadBean from the message body and
 * routing it by caller. A request from this same process goes to the fallback
 * UpdateClientManager's onDownloadStateChanged. One from another process goes to the updateclient
 * manager's handleDownloadState. A missing or wrongly typed body returns a parse-error Response
 * without calling either manager.
 */
package com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers;

import android.os.Parcelable;
import android.os.Process;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.UpdateClientManager;
import com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler;

import kotlin.jvm.internal.Intrinsics;

public final class StartDownloadHandler implements RequestHandler {
    @Override // com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler
    public Response handle(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        // instanceof sends both a null body entry and any other Parcelable type down the same
        // parse-error path.
        StartDownloadBean data = parcelable instanceof StartDownloadBean ? (StartDownloadBean) parcelable : null;
        if (data == null) {
            return new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("Start Download"), null, 8);
        }
        if (request.getCallingPid() == Process.myPid()) {
            UpdateClientManager.INSTANCE.onDownloadStateChanged(data);
        } else {
            com.hihonor.gamecenter.gamesdk.sdk.updateclient.UpdateClientManager.INSTANCE.handleDownloadState(data);
        }
        // Success is returned once the bean is dispatched, so the manager's own outcome is not
        // reflected in this Response.
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("Start Download "), null, 8);
    }
}
