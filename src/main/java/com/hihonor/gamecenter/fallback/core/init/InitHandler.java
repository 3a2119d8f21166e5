/*
 * Handles an init request. It sets the class loader on the message body, takes the
 * InitParamsFallbackBean stored under "msg_body_data", and answers at once with a parse error when
 * the bean is absent. Otherwise it hands the parameters, request and callback to the session's
 * InitController, which answers later.
 */
package com.hihonor.gamecenter.fallback.core.init;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.Intrinsics;

public final class InitHandler extends AsyncHandler {
    @Override
    public void handleAsync(RequestWithSession requestWithSession,
                              AsyncCallback asyncCallback) {
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        Intrinsics.checkNotNullParameter(asyncCallback, "callback");
        SDKLog.INSTANCE.d("sdkInit", "InitHandler");
        MessageUtil messageUtil = MessageUtil.INSTANCE;
        Request request = (Request) requestWithSession;
        // The class loader is set before getParcelable so that Bundle can resolve the bean's class
        // when it unparcels the body.
        request.getMessage().getBody().setClassLoader(messageUtil.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        // A missing body or a body of another type becomes null instead of failing the cast.
        InitParamsFallbackBean initParamsFallbackBean = (InitParamsFallbackBean) (!(parcelable instanceof InitParamsFallbackBean)
            ? (Parcelable) null : parcelable);
        if (initParamsFallbackBean == null) {
            // A parse failure is answered immediately with SERVICE_ERROR_PARSE_MESSAGE_BODY and
            // leaves the InitController state unchanged.
            asyncCallback.onResponse(new Response(request, ApiException.Companion.generateApiException(
                    ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    (Parcelable) new MessageStringBean("json init message"), null, 8));
            return;
        }
        SDKLog.INSTANCE.d("sdkInit", "InitHandler appid -> " + initParamsFallbackBean.getAppId());
        // From here the InitController owns asyncCallback. It answers only after the init chain
        // finishes, possibly together with other queued callers.
        requestWithSession.getSession().getInitController().startInit(initParamsFallbackBean, requestWithSession, asyncCallback);
    }
}
