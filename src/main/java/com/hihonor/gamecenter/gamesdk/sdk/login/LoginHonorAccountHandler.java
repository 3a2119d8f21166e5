/*
 * Handles an account login request in the same shape as the authorization handler. It reads a
 * GetLoginResultBean from the "msg_body_data" entry of the request body and calls
 * AccountLoginManager.login with its appid. An anonymous HonorLoginCallback turns the outcome into
 * a Response for the caller's ResponseCallback. On success it first stores the openid, encrypted
 * with GcmCipher, in AppSettings. When no bean is present, an error Response is sent directly.
 */
package com.hihonor.gamecenter.gamesdk.sdk.login;

import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HonorLoginResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.shnhn9.AccountLoginManager;
import com.hihonor.gamecenter.gamesdk.sdk.callback.HonorLoginCallback;
import com.hihonor.gamecenter.gamesdk.sdk.handler.BlockingHandler;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;

import kotlin.jvm.internal.Intrinsics;

public final class LoginHonorAccountHandler extends BlockingHandler {
  private final String tag = LoginHonorAccountHandler.class.getSimpleName();

  @Override
  public void process(final Request request, final ResponseCallback callback) {
    Intrinsics.checkNotNullParameter(request, "request");
    Intrinsics.checkNotNullParameter(callback, "callback");
    final MessageUtil messageUtil = MessageUtil.INSTANCE;
    // Set before reading, so the Parcelable in the bundle can be resolved through this class
    // loader.
    request.getMessage().getBody().setClassLoader(messageUtil.getClass().getClassLoader());
    final Parcelable parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
    // A null entry and a value of another type both lead to the error branch below.
    final GetLoginResultBean getLoginResultBean = (GetLoginResultBean) ((parcelable instanceof GetLoginResultBean) ? parcelable : null);
    if (getLoginResultBean != null) {
      new AccountLoginManager().login(getLoginResultBean.getAppid(), new HonorLoginCallback() {
        @Override
        public void onSuccess(String openid, String author, String loginType) {
          // Any null argument throws here, before anything is logged, stored or answered.
          Intrinsics.checkNotNullParameter((Object) openid, "openid");
          Intrinsics.checkNotNullParameter((Object) author, "author");
          Intrinsics.checkNotNullParameter((Object) loginType, "loginType");
          final SDKLog sdkLog = SDKLog.INSTANCE;
          final String tag = LoginHonorAccountHandler.this.tag;
          Intrinsics.checkNotNullExpressionValue(tag, "TAG");
          // Logs only whether the openid is empty, not the id itself.
          sdkLog.i(tag, "LoginHonorAccountHandler asyncHandle onSuccess -> " + TextUtils.isEmpty(openid));
          // The stored value is replaced before the Response goes out, so it is already saved by
          // the time the caller is notified.
          AppSettings.INSTANCE.setEncryptedOpenId(GcmCipher.INSTANCE.encrypt(openid));
          // The bean carries openid, author and loginType in that order.
          callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new HonorLoginResultBean(openid, author, loginType), null, 8));
        }

        @Override
        public void onFail(int code, String message) {
          final SDKLog sdkLog = SDKLog.INSTANCE;
          final String tag = LoginHonorAccountHandler.this.tag;
          Intrinsics.checkNotNullExpressionValue(tag, "TAG");
          sdkLog.e(tag, "onFail code:" + code + " =message:" + message);
          // Failures still carry MessageBooleanBean(true); the error is the ApiException built
          // from code and message.
          callback.onResponse(new Response(request, ApiException.Companion.generateApiException(code, message), new MessageBooleanBean(true), null, 8));
        }
      });
    } else {
      // Same code 1000 and text as in LoginAuthorizationHandler, sent without calling the login
      // manager.
      callback.onResponse(new Response(request, ApiException.Companion.generateApiException(1000, "appid is empty"), new MessageBooleanBean(true), null, 8));
    }
  }
}
