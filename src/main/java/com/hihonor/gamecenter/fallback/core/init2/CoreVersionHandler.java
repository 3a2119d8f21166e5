/*
 * Answers a core version query synchronously with a success result and a fixed version bean,
 * ignoring the message body.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;

/**
 * 查询核心版本信息
 */
public final class CoreVersionHandler implements SyncHandler {

  @Override
  public Response handle(RequestWithSession request) {
    // The cast needs the RequestWithSession to be a Request at runtime, or a ClassCastException is
    // thrown.
    return new Response((Request) request, ApiException.Companion.getSUCCESS_RESULT(),
        new GetCoreVersionBean(80015301, "8.0.15.301"), null, 8);
  }
}
