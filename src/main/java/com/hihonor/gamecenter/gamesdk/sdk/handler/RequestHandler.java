/*
 * Contract for each request type: handle takes a framework Request and returns the Response to
 * send back.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

public interface RequestHandler {
    Response handle(Request request);
}
