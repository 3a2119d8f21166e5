package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamesdk.okdownload.s_c_67hnr;

public final class DownloadProgressDialogListener implements CouponCallback {
    final boolean isDirectDownload;
    final s_c_67hnr downloadTask;
    final UpdateClient updateClient;
    final boolean forceUpdate;

    DownloadProgressDialogListener(boolean isDirectDownload, s_c_67hnr downloadTask, UpdateClient updateClient, boolean forceUpdate) {
        this.isDirectDownload = isDirectDownload;
        this.downloadTask = downloadTask;
        this.updateClient = updateClient;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onConfirm(CommonDialog commonDialog) {
        // the progress dialog has no confirm action
    }

    @Override
    public void onCancel() {
        SDKLog.INSTANCE.i("downLoadResultUpdate start showProgressDialog cancel ");
        if (this.isDirectDownload) {
            s_c_67hnr task = this.downloadTask;
            if (task != null) {
                task.x();
            }
        } else {
            UpdateClient.getSession(this.updateClient).getRepository().postDownloadEvent(new StartDownloadBean("download_cancel", null, null, 6, null));
        }
    }

    @Override
    public void onDismiss() {
        UpdateClient.continueDownload(this.updateClient, this.forceUpdate, this.isDirectDownload, this.downloadTask);
    }
}
