/*
 * Reacts to the download progress dialog's buttons. Confirm cancels the download: a direct
 * download is cancelled on its okdownload DownloadTask, otherwise a download_cancel
 * StartDownloadBean goes through the session's API manager. Closing the dialog passes the same
 * flags and task back to UpdateClient.continueDownload.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.liulishuo.okdownload.DownloadTask;

public final class DownloadProgressDialogListener implements CouponCallback {
    final boolean isDirectDownload;
    final DownloadTask downloadTask;
    final UpdateClient updateClient;
    final boolean forceUpdate;

    DownloadProgressDialogListener(boolean isDirectDownload, DownloadTask downloadTask, UpdateClient updateClient, boolean forceUpdate) {
        this.isDirectDownload = isDirectDownload;
        this.downloadTask = downloadTask;
        this.updateClient = updateClient;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onSelect(CommonDialog commonDialog) {
        // the progress dialog has no confirm action
    }

    @Override
    public void onConfirm() {
        SDKLog.INSTANCE.i("downLoadResultUpdate start showProgressDialog cancel ");
        // isDirectDownload picks the cancel route, because only a direct download has a local
        // DownloadTask to cancel.
        if (this.isDirectDownload) {
            DownloadTask task = this.downloadTask;
            // A null task leaves nothing to cancel, so the press does nothing.
            if (task != null) {
                task.cancel();
            }
        } else {
            UpdateClient.access$getSession$p(this.updateClient).getApiManager().startDownload(new StartDownloadBean("download_cancel", "", ""));
        }
    }

    @Override
    public void onClose() {
        UpdateClient.continueDownload(this.updateClient, this.forceUpdate, this.isDirectDownload, this.downloadTask);
    }
}
