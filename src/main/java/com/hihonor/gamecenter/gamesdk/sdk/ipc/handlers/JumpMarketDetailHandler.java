/*
 * Handles a request to jump through the app market. It reads a JumpMarketDetailBean from the
 * message body and hands the whole bean to the updateclient UpdateClientManager's jumpByResource.
 * Unlike the install and download handlers, it never compares the caller's process id. A missing
 * or wrongly typed body gets a parse-error Response. Otherwise success is reported right after
 * jumpByResource returns.
 */
package com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers;

import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler;
import com.hihonor.gamecenter.gamesdk.sdk.updateclient.UpdateClientManager;

import kotlin.jvm.internal.Intrinsics;

public final class JumpMarketDetailHandler implements RequestHandler {
    @Override // com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler
    public Response handle(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Set before getParcelable so the Bundle can load the JumpMarketDetailBean class.
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        JumpMarketDetailBean data = parcelable instanceof JumpMarketDetailBean ? (JumpMarketDetailBean) parcelable : null;
        if (data == null) {
            return new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("app market deeplink and jump"), null, 8);
        }
        UpdateClientManager.INSTANCE.jumpByResource(data);
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("app market deeplink and jump"), null, 8);
    }
}
