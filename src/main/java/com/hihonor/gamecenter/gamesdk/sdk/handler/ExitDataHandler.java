/*
 * Answers a request with the user agent held in AppSettings, wrapped in a MessageStringBean with
 * the success result. The request body is never read.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;

public final class ExitDataHandler implements RequestHandler {

    private final String tag = ExitDataHandler.class.getSimpleName();

    @Override
    public Response handle(Request request) {
        // The user agent is read at call time, so the reply carries whatever AppSettings holds
        // when this request arrives.
        MessageStringBean bean = new MessageStringBean(AppSettings.INSTANCE.getUserAgent());
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                bean, null, 8);
    }
}
