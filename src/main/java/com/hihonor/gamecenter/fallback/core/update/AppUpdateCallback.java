/*
 * Turns the config provider's app-update reply into AppInfoListener calls for
 * CpSelfUpdater.requestAppUpdate. A reply counts as an update only when its data carries a
 * non-empty APK URL. Every other successful reply is reported as null app info. Errors are logged
 * under the updater's tag and forwarded. A service-not-supported error is given a localized tip
 * instead and also closes the session's floating dialog.
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.bean.GetAppsUpdateResp;
import com.hihonor.gamecenter.fallback.core.config2.ResultCallback;
import com.hihonor.gamecenter.fallback.core.update.listener.AppInfoListener;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateCallback implements ResultCallback<GetAppsUpdateResp> {
    final AppInfoListener listener;
    final CpSelfUpdater updater;

    AppUpdateCallback(AppInfoListener appInfoListener, CpSelfUpdater cpSelfUpdater) {
        this.listener = appInfoListener;
        this.updater = cpSelfUpdater;
    }

    @Override
    public void onSuccess(GetAppsUpdateResp t) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (t.getData() != null) {
            AppInfoBtoBean data = t.getData();
            CharSequence apkUrl = data != null ? data.getApkUrl() : null;
            // An empty URL is treated the same as missing data, so the listener gets null rather
            // than an entry it cannot download.
            if (apkUrl != null && apkUrl.length() != 0) {
                AppInfoListener appInfoListener = this.listener;
                AppInfoBtoBean data2 = t.getData();
                appInfoListener.onAppInfo(data2);
                return;
            }
        }
        this.listener.onAppInfo(null);
    }

    @Override
    public void onError(int i, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        SDKLog.INSTANCE.e(this.updater.getTag(), "requestAppUpdate code: " + i + ",message： " + message);
        // Only this code has the server message replaced by the localized no-service tip. It is
        // also the only path that dismisses the floating dialog, after the listener has been told.
        // Any other code keeps the dialog and passes the message through unchanged.
        if (i == ErrorCode.SERVICE_NOT_SUPPORT.getCode()) {
            AppInfoListener appInfoListener = this.listener;
            AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
            String string2 = appContextHolder.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(appContextHolder.getAppContext(), "game_sdk_no_service_tips", R.string.game_sdk_no_service_tips));
            Intrinsics.checkNotNullExpressionValue((Object) string2, "AppContextProvider.sAppC…ame_sdk_no_service_tips))");
            appInfoListener.onFailure(i, string2);
            this.updater.getSession().getDialogProxy().dismissFloatDialog();
        } else {
            this.listener.onFailure(i, message);
        }
    }
}
