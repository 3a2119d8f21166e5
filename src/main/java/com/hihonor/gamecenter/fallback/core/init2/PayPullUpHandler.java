/*
 * Handles a notice that payment was pulled up, and does so synchronously. After reading a
 * PayPullUpBean from the body, it may show a toast, may report the pull-up, and then always
 * returns a success response. Only a missing or wrongly typed body produces an error response
 * instead.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.EmptyBooleanCallback;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/**
 * 通知拉起支付
 */
public final class PayPullUpHandler extends AbstractRequestHandler {

  private final String tag = "PayPullUpHandler";

  @Override
  public Response handle2(RequestWithSession request) {
    Request baseRequest = (Request) request;
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    PayPullUpBean payPullUpBean = parcelable instanceof PayPullUpBean ? (PayPullUpBean) parcelable
        : null;
    if (payPullUpBean == null) {
      return new Response(baseRequest,
          ApiException.Companion.generateApiException(
              ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("notice pay pull up fail"), null, 8);
    }
    // TextUtils.equals tolerates a null error code. For this code a localized message is shown as
    // a toast, and the request still goes on to the reporting step.
    if (TextUtils.equals("80015", payPullUpBean.getErrorCode())) {
      String message = AppContextHolder.INSTANCE.getAppContext().getResources()
          .getString(R.string.game_sdk_no_pay_by_no_login);
      // The toast result is discarded through EmptyBooleanCallback, so a failed toast does not
      // change the response.
      request.getSession().getApiManager().showToast(new ToastBean(0, null, message),
          EmptyBooleanCallback.INSTANCE);
    }
    // Reporting happens when either order intent string is non-empty. Both branches pass the same
    // four arguments, so an empty or null one is passed through unchanged.
    if (payPullUpBean.getProductOrderIntentReq() != null
        && !TextUtils.isEmpty(payPullUpBean.getProductOrderIntentReq())) {
      request.getSession().getReportManager().reportPaymentPullUp(payPullUpBean.getErrorCode(),
          payPullUpBean.getFrom(),
          payPullUpBean.getProductOrderIntentReq(),
          payPullUpBean.getProductOrderIntentWithPriceReq());
    } else if (payPullUpBean.getProductOrderIntentWithPriceReq() != null
        && !TextUtils.isEmpty(payPullUpBean.getProductOrderIntentWithPriceReq())) {
      request.getSession().getReportManager().reportPaymentPullUp(payPullUpBean.getErrorCode(),
          payPullUpBean.getFrom(),
          payPullUpBean.getProductOrderIntentReq(),
          payPullUpBean.getProductOrderIntentWithPriceReq());
    } else {
      // Reached when both order intent strings are null or empty.
      SDKLog.INSTANCE.d(tag, "plugin not need report");
    }
    // Success is returned even when the toast was shown for the error code above.
    return new Response(baseRequest, ApiException.Companion.getSUCCESS_RESULT(),
        new MessageStringBean("notice pay pull up"), null, 8);
  }
}
