/*
 * Acknowledges SDK initialization synchronously with a fixed success response, reading neither the
 * body nor the session.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;

public final class SdkInitHandler extends AbstractRequestHandler {

  @Override
  public Response handle2(RequestWithSession request) {
    // This is returned on every call, since nothing here can fail except the cast to Request.
    return new Response((Request) request, ApiException.Companion.getSUCCESS_RESULT(),
        new MessageStringBean("sdk initiate"), null, 8);
  }
}
