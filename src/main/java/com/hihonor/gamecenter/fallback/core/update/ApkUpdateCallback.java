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

    @Override
    public void onSuccess(int status, String message) {
        DownloadListener2 downloadListener2 = this.downloadListener;
        if (downloadListener2 != null) {
            downloadListener2.onCheckResult(true, this.apkDownloadInfoBean);
        }
        UpdateClient.setHonorServiceCheckListener(this.updateClient, null);
    }

    @Override
    public void onFailure(int errCode, String message) {
        DownloadListener2 downloadListener2 = this.downloadListener;
        if (downloadListener2 != null) {
            downloadListener2.onError(errCode, message);
        }
        UpdateClient.setHonorServiceCheckListener(this.updateClient, null);
    }
}
