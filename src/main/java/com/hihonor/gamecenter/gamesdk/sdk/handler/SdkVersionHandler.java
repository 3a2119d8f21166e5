/*
 * Replies to every request with a fixed SDK version bean and the success result, without reading
 * the request body.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetSdkVersionBean;

/**
 * 获取sdk版本号
 */
public final class SdkVersionHandler implements RequestHandler {

    @Override
    public Response handle(Request request) {
        // The numeric code and the dotted string are separate literals, so any change must update
        // both to keep them consistent.
        GetSdkVersionBean sdkVersionBean = new GetSdkVersionBean(
                20015301, "2.0.15.301");
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(), sdkVersionBean,
                null, 8);
    }
}
