/*
 * Adapts a ReportCallback to an AsyncHandler.AsyncCallback, turning each report outcome into one
 * Response for the held request.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.report.ReportCallback;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;

public final class ReportGameInfoCallback implements ReportCallback {
  final AsyncHandler.AsyncCallback callback;
  final RequestWithSession request;

  /**
   * The constructor is package-private, so instances are built inside this package, as
   * ReportGameInfoHandler does.
   */
  ReportGameInfoCallback(AsyncHandler.AsyncCallback callback, RequestWithSession request) {
    this.callback = callback;
    this.request = request;
  }

  @Override
  public void onSuccess() {
    callback.onResponse(new Response((Request) request, ApiException.Companion.getSUCCESS_RESULT(),
        new MessageStringBean("Report Success"), null, 8));
  }

  @Override
  public void onFailure(int code, String resultMessage) {
    // The reporter's code and message become the ApiException as given, so a rate-limit rejection
    // surfaces with its own error code and text.
    callback.onResponse(new Response((Request) request, new ApiException(code,
        resultMessage), new MessageStringBean("report gameInfo error"), null, 8));
  }
}
