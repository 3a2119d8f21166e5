package com.hihonor.gamecenter.gamesdk.sdk.download;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.liulishuo.okdownload.OkDownload;

/**
 * Sets up OkDownload with the application context (its content provider is not merged into this app).
 */
public final class OkDownloadHelper {
    private OkDownloadHelper() {
    }

    public static synchronized void init(Context context) {
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(context.getApplicationContext()).build());
        } catch (IllegalArgumentException e) {
            SDKLog.INSTANCE.d("OkDownloadHelper", "already initialized");
        }
    }
}
