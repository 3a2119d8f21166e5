package com.hihonor.gamecenter.gamesdk.sdk.callback;

/**
 * Provides interfaces for success and failure callback after authorization.
 */
public interface AuthorizationCallback {

  /**
   * Callback for successful authorization
   *
   * @param openId openId
   * @param authorizationCode code
   */
  void onSuccess(String openId,String authorizationCode);
  /**
   * Callback for failed authorization
   *
   * @param code Failure code
   * @param msg Failure message
   */
  void onFail(int code,String msg);
}
