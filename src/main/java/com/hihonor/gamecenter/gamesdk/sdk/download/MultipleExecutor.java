package com.hihonor.gamecenter.gamesdk.sdk.download;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main (UI) thread.
 */
public final class MultipleExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MultipleExecutor() {
    }

    /**
     * Runs the block at once when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
