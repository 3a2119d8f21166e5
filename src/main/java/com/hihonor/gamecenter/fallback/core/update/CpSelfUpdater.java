/*
 * Runs the self-update check for the session's host app, plus related service-APK and market
 * helpers. autoUpdateSelf reads the app's package info and requires a network connection. It then
 * calls requestAppUpdate, which asks the session's config provider and gets the reply through
 * AppUpdateCallback. The resulting app info and the stored last-shown time go to
 * VersionCheckCallback. That class shows the update dialog and calls back into downloadSelfApk,
 * resolveUpdateType and getInstalledMarketType. All work goes through the shared Session, whose
 * update client, API manager, dialog proxy and user API client do the downloading, jumping,
 * storage and queries.
 */
package com.hihonor.gamecenter.fallback.core.update;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.ApkInfoReq;
import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.bean.NewApkInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.SelfUpdateReq;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.PackageUtil;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.update.listener.AppInfoListener;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.fallback.core.update.listener.UpdateListener;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadListener;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CpSelfUpdater {
    private final Session session;

    /**
     * Log tag, also used by AppUpdateCallback and VersionCheckCallback through getTag.
     */
    private final String tag = "UpdateModule";

    /**
     * Target package for both the market jump and the browser jump in openDownloadPage.
     */
    private final String gameCenterPackage = "com.hihonor.gamecenter";

    public CpSelfUpdater(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public void autoUpdateSelf(final UpdateListener onAutoSelfCheckListener) {
        Intrinsics.checkNotNullParameter(onAutoSelfCheckListener, "onAutoSelfCheckListener");
        System.currentTimeMillis();
        final PackageInfo packageInfo = PackageUtil.INSTANCE.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), session.getPackageName());
        // Without package info the check stops here and the listener is never called.
        if (packageInfo == null) {
            return;
        }
        // When offline, any running download is cancelled. The listener then gets code 404 with
        // the localized network-error hint, and the floating dialog is closed, so no update
        // request is sent.
        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            SDKLog.INSTANCE.d(tag, "autoUpdateCPSelf noNetwork");
            session.getUpdateClient().cancelDownload();
            String string2 = AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_download_apk_net_error_hint", R.string.game_sdk_download_apk_net_error_hint));
            Intrinsics.checkNotNullExpressionValue((Object) string2, "AppContextProvider.sAppC…nt)\n                    )");
            onAutoSelfCheckListener.onFailure(404, string2);
            session.getDialogProxy().dismissFloatDialog();
            return;
        }
        // Null app info (no usable update) also reaches VersionCheckCallback. The stored show time
        // is read with 0L as its default before that class decides whether to show the dialog.
        requestAppUpdate(packageInfo, new AppInfoListener() {
            @Override
            public void onAppInfo(AppInfoBtoBean appInfoBtoBean) {
                // Reads the last time the optional update dialog was shown
                CpSelfUpdater.this.getSession().getApiManager().getPreferenceData("sp_key_force_update_show_time", Long.valueOf(0L), new VersionCheckCallback(appInfoBtoBean, CpSelfUpdater.this, onAutoSelfCheckListener));
            }

            // These errors have already been mapped by AppUpdateCallback and are passed on
            // unchanged after logging.
            @Override
            public void onFailure(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i(CpSelfUpdater.this.getTag(), "updateCPSelf onFail message :" + message);
                onAutoSelfCheckListener.onFailure(code, message);
            }
        });
    }

    /**
     * The listener goes to the update client as well. Here only cancel and error become listener
     * calls: cancel reports onSuccess, error reports code 502, and success only logs.
     */
    public final void downloadSelfApk(AppInfoBtoBean appInfoBtoBean, final UpdateListener onAutoSelfCheckListener) {
        Intrinsics.checkNotNullParameter(appInfoBtoBean, "appInfoBtoBean");
        Intrinsics.checkNotNullParameter(onAutoSelfCheckListener, "onAutoSelfCheckListener");
        session.getUpdateClient().downloadCpSelf(appInfoBtoBean, onAutoSelfCheckListener, new DownloadListener() {
            @Override
            public void success(String filePath) {
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                SDKLog.INSTANCE.i(CpSelfUpdater.this.getTag(), "downloadCPSelf success");
            }

            @Override
            public void cancel() {
                SDKLog.INSTANCE.i(CpSelfUpdater.this.getTag(), "downloadCPSelf onCancel");
                onAutoSelfCheckListener.onSuccess();
            }

            @Override
            public void error() {
                SDKLog.INSTANCE.i(CpSelfUpdater.this.getTag(), "downloadCPSelf error");
                onAutoSelfCheckListener.onFailure(502, "Download error");
            }
        });
    }

    /**
     * Prefers the app market detail page for the game center package, sending an empty URL. The
     * given URL is used, in the browser, only when no market is installed.
     */
    public void openDownloadPage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (LocaleDisplayUtils.INSTANCE.isAppMarketInstalled()) {
            this.session.getApiManager().jumpMarketDetail(new JumpMarketDetailBean("jump_resource_app_market", this.gameCenterPackage, true, ""));
            SDKLog.INSTANCE.i(this.tag, "activity2DownloadGc open  market detail page");
            return;
        }
        this.session.getApiManager().jumpMarketDetail(new JumpMarketDetailBean("jump_resource_open_browser", this.gameCenterPackage, true, url));
        SDKLog.INSTANCE.i(this.tag, "go2LinkDownload open browser");
    }

    /**
     * Wrapping in UpdateListenerForwarder passes every callback through unchanged.
     */
    public void checkHonorService(DownloadListener2 onHonorServiceCheckListener) {
        Intrinsics.checkNotNullParameter(onHonorServiceCheckListener, "onHonorServiceCheckListener");
        this.session.getUpdateClient().checkHonorServiceUpdate(new UpdateListenerForwarder(onHonorServiceCheckListener));
    }

    /**
     * The reply comes back through AppUpdateCallback, which uses this updater's tag and session to
     * log errors and close the dialog.
     */
    public void requestAppUpdate(PackageInfo appInfo, AppInfoListener listener) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        Intrinsics.checkNotNullParameter(listener, "listener");
        SelfUpdateReq selfUpdateReq = new SelfUpdateReq();
        String str = appInfo.packageName;
        Intrinsics.checkNotNullExpressionValue((Object) str, "appInfo.packageName");
        selfUpdateReq.setPackageName(str);
        selfUpdateReq.setVersionCode(appInfo.versionCode);
        this.session.getConfigProvider().getAppsUpdateConfig(new AppUpdateCallback(listener, this));
    }

    /**
     * Returns at once; the query is issued from a ThreadUtils background runnable.
     */
    public void queryServiceApk(final int i, final DownloadListener2 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public final void run() {
                doQueryServiceApk(i, CpSelfUpdater.this, listener);
            }
        });
    }

    private static void doQueryServiceApk(int i, final CpSelfUpdater this$0, final DownloadListener2 listener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Locale.ROOT keeps the uppercasing independent of the device language; a Turkish locale,
        // for example, would otherwise turn "i" into a dotted capital.
        String upperCase = LocaleDisplayUtils.INSTANCE.getDeviceCountryCode().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue((Object) upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        ApkInfoReq apkInfoReq = new ApkInfoReq(i, upperCase);
        this$0.session.getUserApiClient().queryApkInfo(apkInfoReq, new ResultCallback<ApkDownloadInfoBean>() {
            @Override
            public void onSuccess(ApkDownloadInfoBean t) {
                Intrinsics.checkNotNullParameter(t, "t");
                NewApkInfoBean data = t.getData();
                // The flag is true only when data exists and has a non-empty download URL. The
                // full response is passed either way, so listeners must check the flag before
                // using its data.
                boolean z = false;
                if (data != null) {
                    String downloadUrl = data.getDownloadUrl();
                    if (downloadUrl != null && (downloadUrl.length() > 0 ? 1 : 0) == 1) {
                        z = true;
                    }
                }
                listener.onDownloadInfo(z, t);
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                // Service-not-supported gets a localized tip, looked up under a different resource
                // name than in AppUpdateCallback but with the same bundled string id.
                if (code == ErrorCode.SERVICE_NOT_SUPPORT.getCode()) {
                    Context context = AppContextHolder.INSTANCE.getAppContext();
                    DownloadListener2 downloadListener2 = listener;
                    String string2 = context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context, "gcjoint_sdk_no_service_tips", R.string.game_sdk_no_service_tips));
                    Intrinsics.checkNotNullExpressionValue((Object) string2, "it.resources.getString(\n…                        )");
                    downloadListener2.onFailure(code, string2);
                    return;
                }
                SDKLog.INSTANCE.e("query service apk failed.");
                listener.onFailure(code, message);
            }
        });
    }

    public final Session getSession() {
        return this.session;
    }

    public final String getTag() {
        return this.tag;
    }

    // "1": game center installed, "2": app market installed, "3": neither
    public final String getInstalledMarketType() {
        // Both lookups always run, but the game center takes precedence: with both apps installed
        // the result is "1".
        PackageInfo packageInfo = PackageUtil.INSTANCE.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.gamecenter");
        PackageInfo packageInfo2 = PackageUtil.INSTANCE.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.appmarket");
        return packageInfo != null ? "1" : packageInfo2 != null ? "2" : "3";
    }

    // Only the app store choice (2) yields a type: "1" when its deep link can be used, otherwise "2"
    public final String resolveUpdateType(int i2, String str) {
        if (i2 == 2) {
            // Needs a non-empty deep link, a market version the update client supports and
            // isHonorBrand to be true. For example, choice 2 with a null link gives "2".
            return str != null && str.length() != 0 && this.session.getUpdateClient().isAppMarketVersionSupported() && LocaleDisplayUtils.INSTANCE.isHonorBrand() ? "1" : "2";
        }
        return "";
    }
}
