/*
 * Screens callers in an interceptor chain and handles the client_disconnect message. Requests from
 * a uid that is neither this process nor one owning the com.hihonor.id package are rejected; other
 * message types go on to the next interceptor. A disconnect marked as timed out flushes the
 * connection's pending work and reports success; otherwise the connection disconnects only when no
 * tasks are pending, and the request fails with an internal error while any remain.
 */
package com.hihonor.gamecenter.gamesdk.sdk.interceptor;

import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DisconnectBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectInterceptor implements Interceptor {
    private final GameServiceConnection connection;

    public DisconnectInterceptor(GameServiceConnection clientConnection) {
        Intrinsics.checkNotNullParameter(clientConnection, "clientConnection");
        this.connection = clientConnection;
    }

    @Override // com.hihonor.gamecenter.gamesdk.common.framework.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.getRequest();
        if (request == null) {
            return new Response(null, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_INTERNAL_ERROR,
                            "request is null"), null, null, 12);
        }
        // The uid check runs before the type check, so every message passing through is screened,
        // not only disconnects; rejections use error code 2.
        if (!isCallerAllowed(request.getCallingUid())) {
            return new Response(null, ApiException.Companion
                    .generateApiException(2, "the calling process is not honor service"), null, null, 12);
        }
        if (!Intrinsics.areEqual(request.getMessage().getMessageType(), "client_disconnect")) {
            return chain.proceed(request);
        }
        // The body's class loader is set to the one that loaded MessageUtil so the Bundle can
        // unparcel DisconnectBean; a missing key or a value of another type ends up null and is
        // treated as a request without timeout.
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        if (!(parcelable instanceof DisconnectBean)) {
            parcelable = null;
        }
        DisconnectBean disconnectBean = (DisconnectBean) parcelable;
        if (disconnectBean != null && disconnectBean.getTimeout()) {
            this.connection.flushPending();
            return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                    new MessageStringBean("unbind service"), null, 8);
        }
        if (this.connection.getPendingCount() == 0) {
            this.connection.disconnect();
            return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                    new MessageStringBean("unbind service"), null, 8);
        }
        // Unlike the earlier rejections, this failure echoes the request back and repeats the
        // error text in the message body.
        return new Response(request, ApiException.Companion
                .generateApiException(ApiException.SERVICE_ERROR_INTERNAL_ERROR,
                        "task size > 0,cannot disconnect"), new MessageStringBean(
                                "task size > 0,cannot disconnect"), null, 8);
    }

    /**
     * The process's own uid is always accepted; otherwise one of the packages sharing the calling
     * uid must be exactly com.hihonor.id. A uid with no packages makes getPackagesForUid return
     * null and is refused.
     */
    private boolean isCallerAllowed(int callingUid) {
        if (Process.myUid() == callingUid) {
            return true;
        }
        String[] packagesForUid = AppContextProvider.INSTANCE.getSAppContext().getPackageManager().getPackagesForUid(callingUid);
        if (packagesForUid == null) {
            return false;
        }
        for (String str : packagesForUid) {
            if (!TextUtils.isEmpty(str) && Intrinsics.areEqual(str, "com.hihonor.id")) {
                return true;
            }
        }
        return false;
    }
}
