package com.hihonor.dlinstall;

/**
 * Callbacks of the download-install service for one package (sessionId is the channel of the request).
 */
public interface DownloadInstallCallback {
    void onDownloadStart(int sessionId, String pkgName);

    void onDownloadPause(int sessionId, String pkgName);

    void onDownloadWaiting(int sessionId, String pkgName);

    void onDownloadSuccess(int sessionId, String pkgName);

    void onDownloadProgress(int sessionId, String pkgName, long totalBytes, long downLoadBytes, float progress);

    void onDownloadFail(int sessionId, String pkgName, int errorCode, String errorMsg);

    void onInstallStart(int sessionId, String pkgName);

    void onInstallSuccess(int sessionId, String pkgName);

    void onInstallFail(int sessionId, String pkgName, int errorCode, String errorMsg);

    void onServiceShutdown();
}
