/*
 * Forwards a game content event from the request body to the session's report manager and answers
 * synchronously. The event id, event map and maintenance flag are passed through unchanged.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;

/**
 * 上报游戏内容事件
 */
public final class ReportDataHandler extends AbstractRequestHandler {

  private final String tag = "ReportDataHandler";

  @Override
  public Response handle2(RequestWithSession request) {
    Request baseRequest = (Request) request;
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    EventBean eventBean = parcelable instanceof EventBean ? (EventBean) parcelable
        : null;
    // Covers both an absent body and a Parcelable that is not an EventBean; nothing is reported in
    // either case.
    if (eventBean == null) {
      return new Response(baseRequest,
          ApiException.Companion.generateApiException(
              ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("report data"), null, 8);
    }
    request.getSession().getReportManager().reportDirect(eventBean.getEventId(), eventBean.getEventMap(),
        eventBean.getAlsoReportToMaintenance());
    // The success response carries no result from reportDirect, and the same message text is used
    // here and on the error path.
    return new Response(baseRequest, ApiException.Companion.getSUCCESS_RESULT(),
        new MessageStringBean("report data"), null, 8);
  }
}
