/*
 * Handles the three install outcomes for an Honor ID package reached through the download path,
 * each first logging under the client's tag. A finished install continues in
 * UpdateClient.honorServiceInstallFinish, a package that is not Honor ID raises a
 * Not_installed_honorId warning on the error listener, and a failed install clears the session's
 * downloading flag. It matches HonorIdInstallResultListener except for its log texts.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class DownloadInstallResultListener implements InstallResultListener {
    final UpdateClient updateClient;
    final ErrorListener errorListener;

    DownloadInstallResultListener(UpdateClient updateClient, ErrorListener errorListener) {
        this.updateClient = updateClient;
        this.errorListener = errorListener;
    }

    @Override
    public void onInstallFinish() {
        SDKLog.INSTANCE.d(UpdateClient.access$getLogTag$p(this.updateClient), "download finish install honor id finish");
        this.updateClient.honorServiceInstallFinish();
    }

    @Override
    public void onNotHonorIdApk() {
        SDKLog.INSTANCE.d(UpdateClient.access$getLogTag$p(this.updateClient), "download finish not honor id apk");
        ErrorListener errorListener = this.errorListener;
        // With a null error listener the warning is dropped; when it is an ApkUpdateCallback, the
        // warning becomes onFailure.
        if (errorListener != null) {
            errorListener.onWarning(ErrorCode.Not_installed_honorId.getCode(), ErrorCode.Not_installed_honorId.getMessage());
        }
    }

    @Override
    public void onInstallFail() {
        SDKLog.INSTANCE.d(UpdateClient.access$getLogTag$p(this.updateClient), "download finish install honor id fail");
        UpdateClient.access$getSession$p(this.updateClient).setDownloading(false);
    }
}
