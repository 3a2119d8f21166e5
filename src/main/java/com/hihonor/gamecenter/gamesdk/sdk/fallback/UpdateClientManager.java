/*
 * Runs fallback package downloads and installs and reports their progress back through
 * FallbackApiManager.sendDownloadResult. onDownloadStateChanged is the entry point: a start state
 * runs a new DownloadInfo in DownloadManager with a fresh UpdateDownloadListener, and a cancel
 * state cancels the task held in the shared static field. The listener stores the task on start
 * and on each progress event, and clears it on success, cancel or error. A cancel therefore only
 * reaches a download that has reported in and has not finished. Installing goes through
 * VisibleActivityChecker, whose callback calls InstallHelper with ReportFromCallback so that
 * install sources reach ReportManager.
 */
package com.hihonor.gamecenter.gamesdk.sdk.fallback;

import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.download.UpdateClientBase;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadInfo;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadListener;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.liulishuo.okdownload.DownloadTask;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class UpdateClientManager extends UpdateClientBase {
    public static final UpdateClientManager INSTANCE = new UpdateClientManager();

    // Task of the running download, kept so that it can be cancelled
    private static DownloadTask downloadTask;

    private static final String TAG = "UpdateClientManager";

    /**
     * Each callback turns one download event into a DownLoadResultBean of state name, progress and
     * file path. Only success carries a path and 100; the other events send 0 and an empty path,
     * except progress, which sends its value.
     */
    public static final class UpdateDownloadListener extends DownloadListener {
        UpdateDownloadListener() {
        }

        @Override
        public void taskStart(DownloadTask task) {
            FallbackApiManager.INSTANCE.sendDownloadResult(AppContextProvider.INSTANCE.getSAppContext(), new DownLoadResultBean("taskStart", 0, ""));
            UpdateClientManager.setDownloadTask(task);
        }

        @Override
        public void progress(DownloadTask task, int progress) {
            // Stored on progress events as well as on start, so a cancel can find the task from
            // either callback.
            UpdateClientManager.setDownloadTask(task);
            FallbackApiManager.INSTANCE.sendDownloadResult(AppContextProvider.INSTANCE.getSAppContext(), new DownLoadResultBean("progress", progress, ""));
        }

        @Override
        public void success(String filePath) {
            // Cleared before the result is sent, so a cancel request that arrives afterwards finds
            // no task and does nothing.
            UpdateClientManager.setDownloadTask(null);
            FallbackApiManager.INSTANCE.sendDownloadResult(AppContextProvider.INSTANCE.getSAppContext(), new DownLoadResultBean("success",100,filePath));
        }

        @Override
        public void cancel() {
            UpdateClientManager.setDownloadTask(null);
            FallbackApiManager.INSTANCE.sendDownloadResult(AppContextProvider.INSTANCE.getSAppContext(), new DownLoadResultBean("cancel", 0, ""));
        }

        @Override
        public void error() {
            UpdateClientManager.setDownloadTask(null);
            FallbackApiManager.INSTANCE.sendDownloadResult(AppContextProvider.INSTANCE.getSAppContext(), new DownLoadResultBean("error", 0, ""));
        }
    }

    private UpdateClientManager() {
    }

    public static final void setDownloadTask(DownloadTask task) {
        downloadTask = task;
    }

    public final void installPackage(String filePath, boolean isHonorService) {
        // Holds the install result written by InstallActivityCallback; a BooleanRef starts as
        // false.
        Ref.BooleanRef isInstall = new Ref.BooleanRef();
        VisibleActivityChecker.Companion.getInstance().checkActivity(new InstallActivityCallback(isInstall, filePath, isHonorService));
        // Logs whatever the callback has written by the time checkActivity returns, which is still
        // false if the callback has not run yet.
        SDKLog.INSTANCE.d(TAG, " sdk downloadSuccess end installPackageNormal: " + isInstall.element);
    }

    public final void onDownloadStateChanged(StartDownloadBean startDownloadBean) {
        // Only download_start and download_cancel act; any other state is ignored.
        if (Intrinsics.areEqual(startDownloadBean.getDownLoadState(), "download_start")) {
            startDownload(startDownloadBean);
        } else if (Intrinsics.areEqual(startDownloadBean.getDownLoadState(), "download_cancel")) {
            DownloadTask task = downloadTask;
            // A cancel with no stored task, either before taskStart or after the download has
            // finished, does nothing.
            if (task != null) {
                task.cancel();
            }
        }
    }

    private final void startDownload(StartDownloadBean startDownloadBean) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(startDownloadBean.getUrl());
        downloadInfo.setPackageName(startDownloadBean.getPackageName());
        // Each download gets a new listener while the task field is shared, so the latest listener
        // to report decides which task a cancel stops.
        DownloadManager.getInstance().runDownloadTask(new UpdateDownloadListener(), downloadInfo);
    }

    /**
     * Callback given to checkActivity. It keeps the install arguments and the shared result
     * holder, and receives the Activity used for installing.
     */
    static final class InstallActivityCallback extends Lambda<Unit> implements Function1<Activity, Unit> {
        final Ref.BooleanRef isInstall;
        final boolean isHonorService;
        final String filePath;

        InstallActivityCallback(Ref.BooleanRef isInstall, String filePath, boolean isHonorService) {
            super(1);
            this.isInstall = isInstall;
            this.filePath = filePath;
            this.isHonorService = isHonorService;
        }

        @Override
        public Unit invoke(Activity activity) {
            install(activity);
            return Unit.INSTANCE;
        }

        public final void install(Activity it) {
            Ref.BooleanRef isInstallRef = this.isInstall;
            InstallHelper installHelper = InstallHelper.INSTANCE;
            String filePath = this.filePath;
            boolean isHonorService = this.isHonorService;
            ReportFromCallback reportFromCallback = ReportFromCallback.INSTANCE;
            // Writes the boolean result of installPackageNormal back so that installPackage can
            // log it.
            isInstallRef.element = installHelper.installPackageNormal(it, filePath, isHonorService, reportFromCallback);
        }
    }

    /**
     * Stateless singleton passed to installPackageNormal. Each string it receives becomes the
     * reportFrom of a download-source event, where "1" triggers the installed-package check.
     */
    static final class ReportFromCallback extends Lambda<Unit> implements Function1<String, Unit> {

        public static final ReportFromCallback INSTANCE = new ReportFromCallback();

        ReportFromCallback() {
            super(1);
        }

        @Override
        public Unit invoke(String str) {
            report(str);
            return Unit.INSTANCE;
        }

        public final void report(String reportFrom) {
            ReportManager.INSTANCE.reportDownloadSource(reportFrom);
        }
    }
}
