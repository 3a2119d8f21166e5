/*
 * Handles an exit dialog request. It reads a JSON message from the request body, stores the parsed
 * exit data on the session, and hands the request and callback to the session's exit controller.
 * Only the parse failure path answers the callback here; otherwise the exit controller answers it.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;

/**
 * 退出弹窗
 */
public final class ExitDialogHandler extends AsyncHandler {

  @Override
  public void handleAsync(RequestWithSession request, AsyncCallback callback) {
    Request baseRequest = (Request) request;
    // The body's class loader must be set before getParcelable so that the custom Parcelable
    // classes can be unmarshalled.
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    MessageStringBean messageStringBean = parcelable instanceof MessageStringBean ?
        (MessageStringBean) parcelable : null;
    // A missing body and a Parcelable of another type both end here with a parse error response.
    if (messageStringBean == null) {
      callback.onResponse(new Response(baseRequest,
          ApiException.Companion.generateApiException(
              ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("exit game dialog create"), null, 8));
      return;
    }
    Session session = request.getSession();
    ExitDataBean exitDataBean = JsonUtil.INSTANCE.parse(messageStringBean.getMessage(),
        ExitDataBean.class);
    // falls back to a default exit data bean when the message cannot be parsed
    session.setExitData(exitDataBean == null
        ? new ExitDataBean()
        : exitDataBean);
    // This is called only after setExitData, so the session already holds exit data when the
    // controller takes over.
    request.getSession().getExitController().handleExitRequest(request, callback);
  }
}
