/*
 * The same ad callbacks as AdCallback, plus an extra onLoad callback.
 */
package com.q.j;

/*
  广告接口类
 */
public interface AdLoadCallback {
    void onLoad();
    void onGgShow();
    void onFailed(String msg);
    void onCompleteAward();
    void onClose(boolean ggShowed);
    void onClick();
}
