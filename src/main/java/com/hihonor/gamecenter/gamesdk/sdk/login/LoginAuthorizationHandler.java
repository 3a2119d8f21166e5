/*
 * Handles an authorization request. It pulls a GetLoginResultBean out of the "msg_body_data" entry
 * of the request body, passes its appid to AccountLoginManager.authorize, and leaves a
 * LoginAuthorizationCallback to deliver the Response. If the body holds no such bean, it answers
 * at once with an error. The tag is exposed through getTag so that callback can log under this
 * handler's name.
 */
package com.hihonor.gamecenter.gamesdk.sdk.login;

import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager;
import com.hihonor.gamecenter.gamesdk.sdk.handler.BlockingHandler;

import kotlin.jvm.internal.Intrinsics;

public final class LoginAuthorizationHandler extends BlockingHandler {

  private final String tag = LoginAuthorizationHandler.class.getSimpleName();

  // Gives the callback class access to the log tag
  public static final String getTag(LoginAuthorizationHandler handler) {
    return handler.tag;
  }

  @Override
  public void process(final Request request, final ResponseCallback callback) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(callback, "callback");
    final MessageUtil messageUtil = MessageUtil.INSTANCE;
    // The bundle needs a class loader that can find the SDK's Parcelable classes before
    // getParcelable unparcels them; without it, reading the bean can fail.
    request.getMessage().getBody().setClassLoader(messageUtil.getClass().getClassLoader());
    final Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
    // A missing entry and an entry of another type both become null here and take the error
    // branch.
    final GetLoginResultBean getLoginResultBean = (GetLoginResultBean) ((parcelable instanceof GetLoginResultBean) ? parcelable : null);
    if (getLoginResultBean != null) {
      // No response is sent here; the new callback is responsible for completing this request.
      new AccountLoginManager().authorize(getLoginResultBean.getAppid(), new LoginAuthorizationCallback(callback, request, LoginAuthorizationHandler.this));
    } else {
      // Error code 1000 with a fixed message, sent for any case where the bean was absent, without
      // calling the login manager.
      callback.onResponse(new Response(request,
          ApiException.Companion.generateApiException(1000, "appid is empty"), new MessageBooleanBean(true), null, 8));
    }
  }
}
