/*
 * Relays each DownloadListener2 callback unchanged to the wrapped listener.
 * CpSelfUpdater.checkHonorService hands one to the update client in place of the caller's
 * listener.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;

import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateListenerForwarder implements DownloadListener2 {

    final DownloadListener2 listener;

    UpdateListenerForwarder(DownloadListener2 downloadListener2) {
        this.listener = downloadListener2;
    }

    @Override
    public void onStart() {
        this.listener.onStart();
    }

    @Override
    public void onDownloadInfo(boolean z, ApkDownloadInfoBean apkDownloadInfoBean) {
        this.listener.onDownloadInfo(z, apkDownloadInfoBean);
    }

    @Override
    public void onFailure(int i, String message) {
        // A null message fails here, before reaching the wrapped listener.
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onFailure(i, message);
    }
}
