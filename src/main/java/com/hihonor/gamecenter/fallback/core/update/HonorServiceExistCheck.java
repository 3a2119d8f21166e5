/*
 * Callback run with whether the Honor service is present, choosing how an available update is
 * offered. For an optional update with the service present it reads the saved cancel time,
 * defaulting to 0, and leaves the choice to SevenDayUpdateCheck; in every other case the update
 * dialog is shown at once.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.NewApkInfoBean;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HonorServiceExistCheck extends Lambda implements Function1 {
    final ApkDownloadInfoBean $apkDownloadInfoBean;
    final NewApkInfoBean $it;
    final DownloadListener2 $onHonorServiceCheckListener;
    final UpdateClient updateClient;

    HonorServiceExistCheck(UpdateClient updateClient, NewApkInfoBean newApkInfoBean, ApkDownloadInfoBean apkDownloadInfoBean, DownloadListener2 downloadListener2) {
        super(1);
        this.updateClient = updateClient;
        this.$it = newApkInfoBean;
        this.$apkDownloadInfoBean = apkDownloadInfoBean;
        this.$onHonorServiceCheckListener = downloadListener2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isExistHonorService) {
        SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(this.updateClient), "forceUpdate -> " + this.$it.getForceUpdate() + ",isExistHonorService -> " + isExistHonorService);
        // Only this one case can be postponed; for example forceUpdate false with the service
        // absent still reaches the dialog branch.
        if (!this.$it.getForceUpdate() && isExistHonorService) {
            UpdateClient.access$getSession$p(this.updateClient).getApiManager().getPreferenceData("sp_key_cancel_update_time", Long.valueOf(0), new SevenDayUpdateCheck(this.updateClient, this.$onHonorServiceCheckListener, this.$apkDownloadInfoBean, this.$it));
        } else {
            // The listener passed here is read from the client at call time, not the captured
            // $onHonorServiceCheckListener handed to SevenDayUpdateCheck.
            UpdateClient.access$showHonorServiceUpdateDialog(this.updateClient, this.$it.getForceUpdate(), UpdateClient.access$getOnHonorServiceCheckListener$p(this.updateClient), this.$apkDownloadInfoBean);
        }
    }
}
