/* Stand-in for the Honor ad SDK's ToastUtil (the SDK isn't served): a short toast on the SDK's context, on the main thread. */
package com.hihonor.adsdk.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hihonor.adsdk.base.HnAds;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(String message) {
        Context context = HnAds.get().getContext();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
