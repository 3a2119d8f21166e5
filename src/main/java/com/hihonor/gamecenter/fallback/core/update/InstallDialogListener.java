package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;

/**
 * Callbacks for the install prompt dialog. Selecting starts the download; confirming or closing
 * reports a warning.
 */
public final class InstallDialogListener implements CouponCallback {
    final UpdateClient updateClient;
    final ApkDownloadInfoBean apkDownloadInfoBean;
    final boolean forceUpdate;
    final ErrorListener errorListener;

    InstallDialogListener(UpdateClient updateClient, ApkDownloadInfoBean apkDownloadInfoBean, boolean forceUpdate, ErrorListener errorListener) {
        this.updateClient = updateClient;
        this.apkDownloadInfoBean = apkDownloadInfoBean;
        this.forceUpdate = forceUpdate;
        this.errorListener = errorListener;
    }

    @Override
    public void onSelect(CommonDialog commonDialog) {
        // The flag is set before the download starts, and onInstallFail clears it again.
        commonDialog.dismiss();
        UpdateClient.access$getSession$p(this.updateClient).setDownloading(true);
        UpdateClient.access$downloadHonorService(this.updateClient, this.apkDownloadInfoBean, this.forceUpdate, this.errorListener);
    }

    @Override
    public void onConfirm() {
        if (this.forceUpdate) {
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onWarning(511, "HONOR ID filed the installation");
                return;
            }
            return;
        }
        ErrorListener errorListener2 = this.errorListener;
        if (errorListener2 != null) {
            errorListener2.onWarning(506, "HONOR ID filed the installation");
        }
    }

    @Override
    public void onClose() {
        if (this.forceUpdate) {
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onWarning(511, "HONOR ID filed the installation");
                return;
            }
            return;
        }
        ErrorListener errorListener2 = this.errorListener;
        if (errorListener2 != null) {
            errorListener2.onWarning(506, "HONOR ID filed the installation");
        }
    }
}
