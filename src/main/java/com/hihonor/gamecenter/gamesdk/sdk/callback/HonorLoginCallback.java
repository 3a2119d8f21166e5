package com.hihonor.gamecenter.gamesdk.sdk.callback;

/**
 * Result callback for an account login; unlike AuthorizationCallback, success also delivers a
 * login type.
 */
public interface HonorLoginCallback {

  /**
   * Login success callback method
   *
   * @param openId openId
   * @param author author
   * @param loginType loginType
   */
  void onSuccess(String openId,String author,String loginType);
  /**
   * fail callback method
   *
   * @param code Failure code
   * @param msg Failure message
   */
  void onFail(int code,String msg);
}
