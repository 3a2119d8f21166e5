package com.hihonor.gamecenter.gamesdk.sdk.updateclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.sdk.ApiManager;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadInfo;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadListener;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager;
import com.liulishuo.okdownload.DownloadTask;

import kotlin.Unit;

/**
 * Downloads, installs and store jumps that the game center's core asks for over the bound service: the twin of
 * the fallback's UpdateClientManager, reporting to the core through ApiManager.
 */
public final class UpdateClientManager {
    public static final UpdateClientManager INSTANCE = new UpdateClientManager();
    private static final String TAG = "UpdateClientManager";

    // Task of the running download, kept so that it can be cancelled
    private static DownloadTask downloadTask;

    private UpdateClientManager() {
    }

    public final void installFile(String filePath, boolean isHonorService) {
        VisibleActivityChecker.Companion.getInstance().checkActivity(activity -> {
            boolean installed = InstallHelper.INSTANCE.installPackageNormal(activity, filePath, isHonorService,
                    reportFrom -> {
                        ReportManager.instance.reportLaunch(reportFrom);
                        return Unit.INSTANCE;
                    });
            SDKLog.INSTANCE.d(TAG, "installFile: " + installed);
            return Unit.INSTANCE;
        });
    }

    public final void handleDownloadState(StartDownloadBean startDownloadBean) {
        if ("download_start".equals(startDownloadBean.getDownLoadState())) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(startDownloadBean.getUrl());
            downloadInfo.setPackageName(startDownloadBean.getPackageName());
            DownloadManager.getInstance().runDownloadTask(new CoreDownloadListener(), downloadInfo);
        } else if ("download_cancel".equals(startDownloadBean.getDownLoadState())) {
            DownloadTask task = downloadTask;
            if (task != null) {
                task.cancel();
            }
        }
    }

    public final void jumpByResource(JumpMarketDetailBean bean) {
        if ("jump_resource_open_browser".equals(bean.getJumpResource())) {
            InstallHelper.INSTANCE.openBrowser(bean.getUrl());
            return;
        }
        VisibleActivityChecker.Companion.getInstance().checkActivity(activity -> {
            openMarketDetail(activity, bean.getPackageName());
            return Unit.INSTANCE;
        });
    }

    private static void openMarketDetail(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(Constants.MARKET_APK_PACKAGE_NAME);
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            SDKLog.INSTANCE.e(TAG, "open market failed: " + e.getMessage());
        }
    }

    private static void report(String state, int progress, String filePath) {
        ApiManager.instance.reportDownloadResult(AppContextProvider.INSTANCE.getSAppContext(),
                new DownLoadResultBean(state, progress, filePath));
    }

    static final class CoreDownloadListener extends DownloadListener {
        @Override
        public void taskStart(DownloadTask task) {
            downloadTask = task;
            report("taskStart", 0, "");
        }

        @Override
        public void progress(DownloadTask task, int progress) {
            downloadTask = task;
            report("progress", progress, "");
        }

        @Override
        public void success(String filePath) {
            downloadTask = null;
            report("success", 100, filePath);
        }

        @Override
        public void cancel() {
            downloadTask = null;
            report("cancel", 0, "");
        }

        @Override
        public void error() {
            downloadTask = null;
            report("error", 0, "");
        }
    }
}
