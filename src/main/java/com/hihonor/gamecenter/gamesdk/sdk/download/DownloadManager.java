package com.hihonor.gamecenter.gamesdk.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.sdk.keep.ForegroundManager;
import com.hihonor.gamecenter.gcjointsdk.sdk.keep.NotificationPermissionActivity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

/**
 * Runs downloads with OkDownload into the app's download folder and reports them to a {@link DownloadListener}.
 */
public final class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void runDownloadTask(DownloadListener listener, DownloadInfo info) {
        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            SDKLog.INSTANCE.e(TAG, "download url is empty");
            MultipleExecutor.runOnUiThread(listener::error);
            return;
        }
        Context context = AppContextProvider.INSTANCE.getSAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        String packageName = info.getPackageName();
        DownloadTask task = new DownloadTask.Builder(url, dir.getAbsolutePath(),
                TextUtils.isEmpty(packageName) ? null : packageName + ".apk")
                .setMinIntervalMillisCallbackProcess(500)
                .build();
        if (!TextUtils.isEmpty(packageName)) {
            // an update downloading in the background: the keep-alive "updating" notification (after its permission)
            context.startActivity(new Intent(context, NotificationPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        task.enqueue(new TaskListener(listener));
    }

    private static final class TaskListener extends DownloadListener1 {
        private final DownloadListener listener;

        TaskListener(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
            listener.taskStart(task);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            if (totalLength > 0) {
                listener.progress(task, (int) (currentOffset * 100 / totalLength));
            }
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause,
                Listener1Assist.Listener1Model model) {
            ForegroundManager.INSTANCE.stopForegroundService();
            if (cause == EndCause.COMPLETED) {
                File file = task.getFile();
                listener.success(file != null ? file.getAbsolutePath() : "");
            } else if (cause == EndCause.CANCELED) {
                listener.cancel();
            } else {
                SDKLog.INSTANCE.e(TAG, "download failed: " + cause + " " + realCause);
                listener.error();
            }
        }
    }
}
