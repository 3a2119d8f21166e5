/*
 * Handles a payment finished notice. It starts a PayVipAndHintFetcher, which receives the
 * callback, and then decides whether to report the payment result through the session's report
 * manager. If the body is missing or is not a NoticePayFinishBean, it answers with a parse error
 * and does nothing else.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.payvip.PayVipAndHintFetcher;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Objects;

/**
 * 支付完成通知
 */
public final class PayFinishHandler extends AsyncHandler {

  private final String tag = "PayFinishHandler";

  @Override
  public void handleAsync(RequestWithSession request, AsyncCallback callback) {
    Request baseRequest = (Request) request;
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    NoticePayFinishBean payFinishBean = parcelable instanceof NoticePayFinishBean
        ? (NoticePayFinishBean) parcelable
        : null;
    if (payFinishBean == null) {
      callback.onResponse(new Response(baseRequest,
          ApiException.Companion.generateApiException(
              ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("notice pay finish fail"), null, 8));
      return;
    }
    // The fetcher starts before any reporting and is given the callback, so this method does not
    // answer the callback on this path.
    new PayVipAndHintFetcher(request, callback).startFetch(payFinishBean);
    // Reporting is skipped only when the error code is exactly "0" and both price and payMoney are
    // empty. For example, "0" with price "" and payMoney "" only logs, while "0" with price "6.00"
    // is reported.
    if (payFinishBean.getErrorCode().length() > 0
        && Objects.equals(payFinishBean.getErrorCode(), "0")
        && payFinishBean.getPrice().length() == 0
        && payFinishBean.getPayMoney().length() == 0) {
      SDKLog.INSTANCE.d(tag, "plugin pay success not need report");
    } else {
      request.getSession().getReportManager().reportPayResult(payFinishBean.getErrorCode(),
          payFinishBean.getPrice(),
          String.valueOf(payFinishBean.getPayOrderNo()),
          payFinishBean.getPayMoney(), payFinishBean.getPurchaseTime());
    }
  }
}
