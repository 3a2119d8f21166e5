/*
 * Handles an incoming download message asynchronously by pulling a DownLoadResultBean out of the
 * request message's body bundle and handing it to the session's update client. If the body has no
 * parcelable under "msg_body_data", or holds one of another type, the callback instead gets a
 * Response carrying a message-body parse error. On success the callback is not invoked here, so
 * completion is signalled only through the update client.
 */
package com.hihonor.gamecenter.fallback.core.update.handler;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadMessageHandler extends AsyncHandler {

    public static final Companion Companion = new Companion(null);

    @Override
    public void handleAsync(RequestWithSession request,
                       AsyncHandler.AsyncCallback callback) {
        SDKLog.INSTANCE.d("DownloadManagerHandler", "DownloadManagerHandler");
        MessageUtil messageUtil = MessageUtil.INSTANCE;
        Request baseRequest = (Request) request;

        // Unparcelling a custom Parcelable from a Bundle needs a class loader that can see its
        // class, so the SDK's own loader is set first; otherwise getParcelable could fail to find
        // DownLoadResultBean.
        ClassLoader classLoader = ((Class<?>) messageUtil.getClass()).getClassLoader();
        baseRequest.getMessage().getBody().setClassLoader(classLoader);

        Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable(
                "msg_body_data"
        );
        // A parcelable of any other type is treated the same as a missing one.
        DownLoadResultBean resultBean = parcelable instanceof DownLoadResultBean ? (DownLoadResultBean) parcelable : null;

        if (resultBean == null) {
            callback.onResponse(
                    new Response(
                        baseRequest,
                        ApiException.Companion.generateApiException(
                                ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                                (Parcelable) new MessageStringBean("download message"),
                                null,
                                8)
                    );
        } else {
            request.getSession().getUpdateClient().onDownloadResult(resultBean);
        }
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
