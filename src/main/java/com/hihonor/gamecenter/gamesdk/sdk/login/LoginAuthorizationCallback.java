/*
 * Bridges an AuthorizationCallback result back into the BlockingHandler response flow.
 * LoginAuthorizationHandler builds one instance per request, holding the request, the caller's
 * ResponseCallback and the handler itself. onSuccess and onFail each send one Response for that
 * request, so the handler sends nothing of its own once authorize has been called.
 */
package com.hihonor.gamecenter.gamesdk.sdk.login;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HonorLoginResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;
import com.hihonor.gamecenter.gamesdk.sdk.handler.BlockingHandler;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAuthorizationCallback implements AuthorizationCallback {
  final BlockingHandler.ResponseCallback callback;
  final Request request;
  final LoginAuthorizationHandler handler;

  /**
   * Package-private, so only code in this package, such as LoginAuthorizationHandler, can create
   * it; the handler is kept just to read its log tag.
   */
  LoginAuthorizationCallback(BlockingHandler.ResponseCallback callback, Request request,
                             LoginAuthorizationHandler handler) {
    this.callback = callback;
    this.request = request;
    this.handler = handler;
  }

  @Override
  public void onSuccess(String openId, String authorizationCode) {
    // Both values are required: a null from the authorizer throws a NullPointerException here,
    // before any response is sent.
    Intrinsics.checkNotNullParameter((Object)openId, "openId");
    Intrinsics.checkNotNullParameter((Object)authorizationCode, "authorizationCode");
    // Reuses the login result bean, putting the authorization code in the second slot and an empty
    // string in the third, under the success result.
    callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
        new HonorLoginResultBean(openId, authorizationCode, ""), null, 8));
  }

  @Override
  public void onFail(int code, String message) {
    final SDKLog sdkLog = SDKLog.INSTANCE;
    final String tag = LoginAuthorizationHandler.getTag(this.handler);
    Intrinsics.checkNotNullExpressionValue(tag, "TAG");
    sdkLog.e(tag, "onFail code:" + code + " =message:" + message);
    // The error lives in the ApiException built from code and message; the body is still
    // MessageBooleanBean(true), as in the other failure responses.
    callback.onResponse(new Response(request,
        ApiException.Companion.generateApiException(code, message), new MessageBooleanBean(true), null, 8));
  }
}
