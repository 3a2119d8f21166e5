/*
 * Callbacks an ad reports through: failure, reward earned, close with a shown flag, display and
 * click.
 */
package com.q.j;

/*
  广告接口类
 */
public interface AdCallback {
    void onFailed(String msg);
    void onCompleteAward();
    void onClose(boolean ggShowed);
    void onGgShow();
    void onClick();
}
