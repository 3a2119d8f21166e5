/*
 * Bridges the dialog's success signal to an asynchronous request by answering the stored request
 * with a success response.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;

public final class GameOverCallbackImpl implements GameOverCallback {
    final AsyncHandler.AsyncCallback callback;
    final RequestWithSession request;

    GameOverCallbackImpl(AsyncHandler.AsyncCallback asyncCallback, RequestWithSession requestWithSession) {
        this.callback = asyncCallback;
        this.request = requestWithSession;
    }

    @Override
    public void onSuccess() {
        // The reply pairs the original request with the shared success result and a fixed message
        // body, so the caller can match it to what it sent.
        this.callback.onResponse(new Response(this.request, ApiException.Companion.getSUCCESS_RESULT(), new MessageStringBean("showGameOverDialog success"), null, 8));
    }
}
