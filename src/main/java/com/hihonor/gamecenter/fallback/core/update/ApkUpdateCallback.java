/*
 * Relays the result of an update check to a DownloadListener2, then clears the UpdateClient's
 * stored Honor service check listener through its accessor, so the client keeps no listener after
 * a result is delivered. A warning takes exactly the error path.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;

public final class ApkUpdateCallback implements ErrorListener {
    final DownloadListener2 downloadListener;
    final ApkDownloadInfoBean apkDownloadInfoBean;
    final UpdateClient updateClient;

    ApkUpdateCallback(DownloadListener2 downloadListener2, ApkDownloadInfoBean apkDownloadInfoBean, UpdateClient updateClient) {
        this.downloadListener = downloadListener2;
        this.apkDownloadInfoBean = apkDownloadInfoBean;
        this.updateClient = updateClient;
    }

    /**
     * Reports success as onDownloadInfo(true, bean) with the captured bean; status and message are
     * ignored.
     */
    public void onSuccess(int status, String message) {
        DownloadListener2 downloadListener2 = this.downloadListener;
        if (downloadListener2 != null) {
            downloadListener2.onDownloadInfo(true, this.apkDownloadInfoBean);
        }
        UpdateClient.access$setOnHonorServiceCheckListener$p(this.updateClient, null);
    }

    @Override
    public void onError(int errCode, String message) {
        DownloadListener2 downloadListener2 = this.downloadListener;
        if (downloadListener2 != null) {
            downloadListener2.onFailure(errCode, message);
        }
        UpdateClient.access$setOnHonorServiceCheckListener$p(this.updateClient, null);
    }

    @Override
    public void onWarning(int code, String message) {
        // The listener therefore sees onFailure carrying the warning's code and message.
        onError(code, message);
    }
}
