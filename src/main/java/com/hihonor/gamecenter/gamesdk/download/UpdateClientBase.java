/*
 * Gives each download and install callback it implements a default body that only writes a log
 * line, so a subclass can override just the events it acts on and inherit logging for the rest.
 * Failures are logged at error level with their code and message, and the other events at info
 * level with the package name.
 */
package com.hihonor.gamecenter.gamesdk.download;

import com.hihonor.dlinstall.DownloadInstallCallback;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public abstract class UpdateClientBase implements DownloadInstallCallback {
    /**
     * Built from UpdateClientBase.class rather than getClass(), so subclasses that inherit these
     * bodies still log under the base class's simple name.
     */
    private final String TAG = UpdateClientBase.class.getSimpleName();

    @Override
    public void onDownloadStart(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onDownloadStart -> " + pkgName);
    }

    @Override
    public void onDownloadPause(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onDownloadPause -> " + pkgName);
    }

    @Override
    public void onDownloadWaiting(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onDownloadWaiting -> " + pkgName);
    }

    @Override
    public void onDownloadSuccess(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onDownloadSuccess -> " + pkgName);
    }

    @Override
    public void onDownloadProgress(
            int sessionId, String pkgName, long totalBytes, long downLoadBytes, float progress) {
        // Only the package name is logged; the byte counts and progress fraction are ignored here,
        // so a subclass must override this to show progress.
        SDKLog.INSTANCE.i(TAG, "onDownloadProgress -> " + pkgName);
    }

    @Override
    public void onDownloadFail(
            int sessionId,
            String pkgName,
            int errorCode,
            String errorMsg) {
        // Logs at error level with the code and message but without the package name, so failures
        // of different packages look alike in the log.
        SDKLog.INSTANCE.e(TAG, "onDownloadFail -> errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    }

    @Override
    public void onInstallStart(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onInstallStart -> " + pkgName);

    }

    @Override
    public void onInstallSuccess(int sessionId, String pkgName) {
        SDKLog.INSTANCE.i(TAG, "onInstallSuccess -> " + pkgName);
    }

    @Override
    public void onInstallFail(
            int sessionId,
            String pkgName,
            int errorCode,
            String errorMsg) {
        // Same format as the download failure, at error level and without the package name.
        SDKLog.INSTANCE.e(TAG, "onInstallFail -> errorCode:" + errorCode + ",errorMsg:" + errorMsg);
    }

    @Override
    public void onServiceShutdown() {
        // Carries no session or package, so only the event itself is logged.
        SDKLog.INSTANCE.i(TAG, "onServiceShutdown");
    }
}
