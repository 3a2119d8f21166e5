/*
 * Handles the request that sends the SDK to the background. It reads a RunInvisibleBean from the
 * message body, asks the caller's session to finish using the bean's finish-all flag, and replies
 * with a result that carries that same flag. If the body has no such bean, it returns a
 * parse-error response and leaves the session untouched.
 */
package com.hihonor.gamecenter.fallback.core.server;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.init2.AbstractRequestHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.RunInvisibleResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RunInvisibleHandler extends AbstractRequestHandler {
    @Override
    public Response handle2(RequestWithSession requestWithSession) {
        Parcelable resultBody;
        Intrinsics.checkNotNullParameter(requestWithSession, "request");
        MessageUtil messageUtil = MessageUtil.INSTANCE;
        Request request = (Request) requestWithSession;
        // The Bundle needs a class loader that can see the bean classes before getParcelable
        // unparcels them. The default loader may not find them.
        request.getMessage().getBody().setClassLoader(messageUtil.getClass().getClassLoader());
        Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        // The instanceof test covers both a missing key, which gives null, and a parcelable of
        // another type; both lead to the parse-error branch.
        RunInvisibleBean runInvisibleBean = parcelable instanceof RunInvisibleBean ? (RunInvisibleBean) parcelable : null;
        if (runInvisibleBean == null) {
            // Even the error reply carries a text body, and the session is not finished on this
            // path.
            return new Response(request, com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.generateApiException(com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), new MessageStringBean("sdk to background"), null, 8);
        }
        requestWithSession.getSession().finish(runInvisibleBean.isFinishAll(), 1);
        com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException successResult = com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException.Companion.getSUCCESS_RESULT();
        // The result echoes the request flag: a bean with isFinishAll true yields a
        // RunInvisibleResultBean(true).
        resultBody = new RunInvisibleResultBean(runInvisibleBean.isFinishAll());
        return new Response(request, successResult, resultBody, null, 8);
    }
}
