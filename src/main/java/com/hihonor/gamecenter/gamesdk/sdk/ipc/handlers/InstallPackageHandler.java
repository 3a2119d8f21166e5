/*
 * Handles an install-package request. It unpacks an InstallPackageBean from the message body and
 * passes its file path and isHonorService flag to one of two UpdateClientManager classes, chosen
 * by whether the caller runs in this same process. A missing or wrongly typed body yields a
 * parse-error Response. Otherwise success is returned as soon as the call is dispatched, whatever
 * the install later does.
 */
package com.hihonor.gamecenter.gamesdk.sdk.ipc.handlers;

import android.os.Parcelable;
import android.os.Process;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InstallPackageBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.fallback.UpdateClientManager;
import com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler;

import kotlin.jvm.internal.Intrinsics;

public final class InstallPackageHandler implements RequestHandler {
    @Override // com.hihonor.gamecenter.gamesdk.sdk.handler.RequestHandler
    public Response handle(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // The class loader must be set before getParcelable, or the Bundle cannot rebuild the bean
        // class when unparcelling.
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        InstallPackageBean data = parcelable instanceof InstallPackageBean ? (InstallPackageBean) parcelable : null;
        if (data == null) {
            return new Response(request, ApiException.Companion.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("install package normal"), null, 8);
        }
        // Same-pid callers go to the fallback manager's installPackage, and callers from another
        // process go to the updateclient manager's installFile.
        if (request.getCallingPid() == Process.myPid()) {
            UpdateClientManager.INSTANCE.installPackage(data.getFilePath(), data.isHonorService());
        } else {
            com.hihonor.gamecenter.gamesdk.sdk.updateclient.UpdateClientManager.INSTANCE.installFile(data.getFilePath(), data.isHonorService());
        }
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("install package normal"), null, 8);
    }
}
