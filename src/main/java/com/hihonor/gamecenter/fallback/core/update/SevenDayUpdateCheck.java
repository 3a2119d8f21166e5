/*
 * Receives the time an optional update was last cancelled and decides whether to prompt again.
 * Within seven days the listener gets onDownloadInfo(false, bean) and no dialog appears; after
 * that the update dialog is shown through the client with the update's force flag.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.NewApkInfoBean;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SevenDayUpdateCheck extends Lambda implements Function1 {
    final ApkDownloadInfoBean $apkDownloadInfoBean;
    final NewApkInfoBean $it;
    final DownloadListener2 $onHonorServiceCheckListener;
    final UpdateClient updateClient;

    SevenDayUpdateCheck(UpdateClient updateClient, DownloadListener2 downloadListener2, ApkDownloadInfoBean apkDownloadInfoBean, NewApkInfoBean newApkInfoBean) {
        super(1);
        this.updateClient = updateClient;
        this.$onHonorServiceCheckListener = downloadListener2;
        this.$apkDownloadInfoBean = apkDownloadInfoBean;
        this.$it = newApkInfoBean;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long it) {
        // skip the update if it was cancelled less than seven days ago
        if (System.currentTimeMillis() - it < 604800000L) {
            SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(this.updateClient), "seven day No update Account apk >>>>>>>>>");
            DownloadListener2 downloadListener2 = this.$onHonorServiceCheckListener;
            if (downloadListener2 != null) {
                downloadListener2.onDownloadInfo(false, this.$apkDownloadInfoBean);
                return;
            }
            return;
        }
        SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(this.updateClient), "seven day update Account apk >>>>>>>>>");
        UpdateClient.access$showHonorServiceUpdateDialog(this.updateClient, this.$it.getForceUpdate(), UpdateClient.access$getOnHonorServiceCheckListener$p(this.updateClient), this.$apkDownloadInfoBean);
    }
}
