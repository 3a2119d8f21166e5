/*
 * Defines handlers that return their Response directly instead of through a callback.
 */
package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

/**
 * 同步请求处理器
 */
public interface SyncHandler {

  public Response handle(RequestWithSession message);
}
