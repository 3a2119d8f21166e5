/*
 * Receives the result of the asynchronous URL lookup and always finishes initialization by calling
 * initHa. It uses the returned URL when that URL is non-empty, and the configured default URL when
 * it is empty or the lookup fails.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.IQueryUrlCallBack;
import com.hihonor.gamecenter.fallback.core.device.SdkUrlConfig;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class GrsUrlCallback implements IQueryUrlCallBack {
    final Context context;
    /**
     * Passed through unchanged to initHa.
     */
    final boolean flag;

    GrsUrlCallback(Context context, boolean debugSwitch) {
        this.context = context;
        this.flag = debugSwitch;
    }

    @Override
    public void onCallBackSuccess(String url) {
        SDKLog.INSTANCE.d("FReporter", "getGrsUrl onCallBackSuccess:" + url);
        // A null or empty URL is treated like a failure and falls back to the default.
        if (!TextUtils.isEmpty(url)) {
            EventReporter.INSTANCE.initHa(context, url, flag);
        } else {
            EventReporter.INSTANCE.initHa(context, SdkUrlConfig.companion.getHaUrl(), flag);
        }
    }

    @Override
    public void onCallBackFail(int errorCode) {
        SDKLog.INSTANCE.e("FReporter", "getGrsUrl fail:" + errorCode);
        EventReporter.INSTANCE.initHa(context, SdkUrlConfig.companion.getHaUrl(), flag);
    }
}
