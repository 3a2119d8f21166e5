/*
 * Callback for a download, with a start notice, a failure code with a message, or a result flag
 * with download details.
 */
package com.hihonor.gamecenter.fallback.core.update.listener;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;

public interface DownloadListener2 {

    void onStart();

    void onFailure(int code, String message);

    void onDownloadInfo(boolean result, ApkDownloadInfoBean info);
}
