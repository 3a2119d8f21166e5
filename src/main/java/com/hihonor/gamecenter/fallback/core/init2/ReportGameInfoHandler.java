/*
 * Handles a report of user game info asynchronously. The body is read as a UserGameInfoBean, a
 * shared rate limiter gates the call, and a UserGameInfoUploader performs the upload with a
 * ReportGameInfoCallback that answers the request. Calls the limiter rejects are answered through
 * that same callback with a frequent-call error.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.report.ReportCallback;
import com.hihonor.gamecenter.fallback.core.report.UserGameInfoUploader;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class ReportGameInfoHandler extends AsyncHandler {

  public static final Companion Companion = new Companion();

  /**
   * Because this field is static, all handler instances and all sessions draw from this one
   * limiter.
   */
  private static final RateLimiter rateLimiter = new RateLimiter(3000, 6, 3000);

  @Override
  public void handleAsync(RequestWithSession request, AsyncCallback callback) {
    Request baseRequest = (Request) request;
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    UserGameInfoBean userGameInfoBean = parcelable instanceof UserGameInfoBean
        ? (UserGameInfoBean) parcelable
        : null;
    // A parse failure returns before reportGameInfo, so it does not take a permit from the
    // limiter.
    if (userGameInfoBean == null) {
      callback.onResponse(new Response(baseRequest,
          ApiException.Companion.generateApiException(
              ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("report gameInfo error"), null, 8));
      return;
    }
    reportGameInfo(request, userGameInfoBean,
        new ReportGameInfoCallback(callback, request));
  }

  private void reportGameInfo(RequestWithSession request,
      UserGameInfoBean userGameInfoBean, ReportCallback reportCallback) {
    // A refused permit answers through reportCallback.onFailure, which ReportGameInfoCallback
    // turns into an error response carrying the code and message of
    // FREQUENTLY_CALLING_METHOD_ERROR.
    if (!rateLimiter.tryAcquire()) {
      reportCallback.onFailure(ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(),
          ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage());
      SDKLog.INSTANCE.i("ReportGameInfo",
          "Do not call this method frequently");
      return;
    }
    // The uploader receives the session and the callback, so it is up to the uploader to answer
    // the request on this path.
    UserGameInfoUploader userGameInfoUploader = new UserGameInfoUploader(
        request.getSession(), userGameInfoBean, reportCallback);
    userGameInfoUploader.upload();
  }

  public static final class Companion {

    private Companion() {
    }
  }
}
