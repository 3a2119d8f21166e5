/*
 * Shows a short toast using the application context; showOnUiThread passes the display to
 * MultipleExecutor.runOnUiThread rather than calling Toast on the caller's thread.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.widget.Toast;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;

/**
 * 弹窗助手工具类
 */
public final  class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    private ToastHelper() { }

    public void showOnUiThread(String string) {
        MultipleExecutor.runOnUiThread(() -> {
            showToast(string);
        });
    }

    private static void showToast(String string) {
        Toast.makeText(AppContextProvider.INSTANCE.getSAppContext(), (CharSequence) string, Toast.LENGTH_SHORT).show();
    }
}
