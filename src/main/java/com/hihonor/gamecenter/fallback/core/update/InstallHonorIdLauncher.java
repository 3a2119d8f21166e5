/*
 * Callback given an Activity that reports a download-type 803 event, then launches
 * InstallHonorIdActivity from that activity with the captured version code, file path and service
 * flag, a string of the current time in milliseconds, and a HonorIdInstallResultListener that
 * routes the install result back to the client and error listener.
 */
package com.hihonor.gamecenter.fallback.core.update;

import android.app.Activity;

import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InstallHonorIdLauncher extends Lambda implements Function1 {
    final String $filePath;
    final boolean $isHonorService;
    final ErrorListener $onDownLoadListener;
    final Long $versionCode;
    final UpdateClient updateClient;

    InstallHonorIdLauncher(UpdateClient updateClient, Long $versionCode, String $filePath, boolean $isHonorService, ErrorListener $onDownLoadListener) {
        super(1);
        this.updateClient = updateClient;
        this.$versionCode = $versionCode;
        this.$filePath = $filePath;
        this.$isHonorService = $isHonorService;
        this.$onDownLoadListener = $onDownLoadListener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Activity) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Activity it) {
        // The report is sent before the launch, so it goes out even if launching throws.
        UpdateClient.access$getSession$p(this.updateClient).getReportManager().reportDownloadType803();
        InstallHonorIdActivity.companion.launch(this.$versionCode, it, this.$filePath, this.$isHonorService, String.valueOf(System.currentTimeMillis()), new HonorIdInstallResultListener(this.updateClient, this.$onDownLoadListener));
    }
}
