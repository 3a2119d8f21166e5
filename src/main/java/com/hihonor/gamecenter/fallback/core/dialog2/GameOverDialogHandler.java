/*
 * Async handler that answers a request by showing the time-over dialog.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;

import kotlin.jvm.internal.Intrinsics;

public final class GameOverDialogHandler extends AsyncHandler {
  public void handleAsync(RequestWithSession request, AsyncCallback callback) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(callback, "callback");
    // A fresh controller is built per request over that request's session; the response goes out
    // later through GameOverCallbackImpl, not on return.
    RealNameController realNameController = new RealNameController(request.getSession());
    RealNameController.showTimeOverDialog$default(realNameController, 2, false, new GameOverCallbackImpl(callback, request), false, 8, null);
  }
}
