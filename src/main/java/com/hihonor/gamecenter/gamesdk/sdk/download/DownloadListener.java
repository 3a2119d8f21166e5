package com.hihonor.gamecenter.gamesdk.sdk.download;

import com.liulishuo.okdownload.DownloadTask;

/**
 * Callbacks of one download run by {@link DownloadManager}, on the main thread.
 */
public abstract class DownloadListener {
    /**
     * The download started; the task can be kept to cancel it.
     */
    public void taskStart(DownloadTask task) {
    }

    /**
     * Percent of the file received so far.
     */
    public void progress(DownloadTask task, int progress) {
    }

    public abstract void success(String filePath);

    public abstract void cancel();

    public abstract void error();
}
