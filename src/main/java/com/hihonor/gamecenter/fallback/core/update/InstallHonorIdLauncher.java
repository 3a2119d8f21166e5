package com.hihonor.gamecenter.fallback.core.update;

import android.app.Activity;

import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;

import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.s49gmc.s_c_gcgchn;
import sgcgc2.sgc2.shngc.s_c_27hnr;

final class InstallHonorIdLauncher extends s_c_27hnr implements s_c_gcgchn {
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
        return s_c_hn9gc.a;
    }

    public final void invoke(Activity it) {
        UpdateClient.getSession(this.updateClient).getHonorIdInstallHelper().onInstallStart();
        InstallHonorIdActivity.companion.start(this.$versionCode, it, this.$filePath, this.$isHonorService, String.valueOf(System.currentTimeMillis()), new HonorIdInstallResultListener(this.updateClient, this.$onDownLoadListener));
    }
}
