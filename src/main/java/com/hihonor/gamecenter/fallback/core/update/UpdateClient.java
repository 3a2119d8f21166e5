/*
 * Drives the update flows of one game session: self-update of the game package, update of a
 * companion service package, jumps to store or game-center pages, and downloads of H5 offline
 * packages. The self-update path runs downloadCpSelf or autoDownloadCpSelf, which store appInfo
 * and two listeners; onDownloadResult later reads that stored state as download events arrive. The
 * service path runs checkHonorServiceUpdate, then queryServiceApk, showHonorServiceUpdateDialog,
 * downloadHonorService, a signature check, showDownloadSuccess and an install activity.
 * apkDownloadInfo and onHonorServiceCheckListener are kept between the query and
 * honorServiceInstallFinish. All UI, installs, reports and preferences go through the Session.
 */
package com.hihonor.gamecenter.fallback.core.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.bean.NewApkInfoBean;
import com.hihonor.gamecenter.fallback.core.bean.UnionPluginSysConfigValue;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.PackageUtil;
import com.hihonor.gamecenter.fallback.core.dialog.business.DeepLinkHelper;
import com.hihonor.gamecenter.fallback.core.dialog.business.DownloadProgressDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.fallback.core.update.listener.ErrorListener;
import com.hihonor.gamecenter.fallback.core.update.listener.UpdateListener;
import com.hihonor.gamecenter.fallback.core.utils.FileVerifier;
import com.hihonor.gamecenter.fallback.core.utils.HashAlgorithm;
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtil;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.utils.ToastUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InstallPackageBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean;
import com.hihonor.gamecenter.gamesdk.sdk.VisibleActivityChecker;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadInfo;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadListener;
import com.hihonor.gamecenter.gamesdk.sdk.download.DownloadManager;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

/**
 * Each field below holds one value at a time, so a new self-update or service check replaces the
 * state of the one before it on the same instance.
 */
public final class UpdateClient {

    /**
     * Holds no state. Its public constructor takes a marker argument that it ignores and delegates
     * to the private constructor.
     */
    public static final PrivateConstructorMarker COMPANION = new PrivateConstructorMarker(null);

    /**
     * Source of the dialog proxy, API manager, report manager, self-updater and the isDownloading
     * flag. Every dialog, install, report and preference call in this class goes through it.
     */
    private final Session session;

    private final String logTag = "UpdateClient";

    /**
     * Delay in milliseconds before a progress dialog is dismissed after success, error or cancel,
     * so its final message stays on screen briefly.
     */
    private final long delayMillis = 500;

    /**
     * Set only when the service query reports an update, and handed back unchanged by
     * honorServiceInstallFinish.
     */
    private ApkDownloadInfoBean apkDownloadInfo;

    /**
     * Kept from checkHonorServiceUpdate once an update is found. It is cleared after
     * honorServiceInstallFinish notifies it, when the update dialog is confirmed or closed, and
     * when a download is already running.
     */
    private DownloadListener2 onHonorServiceCheckListener;

    /**
     * Set by both self-download entry points. The success and error handlers later report through
     * it; onConfirm and onClose require it to be non-null.
     */
    private UpdateListener onAutoSelfCheckListener;

    /**
     * Game package info from the latest self-download call. While it is null, a taskStart event
     * shows no dialog and the retry buttons throw.
     */
    private AppInfoBtoBean appInfo;

    /**
     * Optional; may stay null. Every use is null-checked, so a null listener only skips the
     * success, cancel or error notifications.
     */
    private DownloadListener downloadListener;

    /**
     * A null session throws at once from checkNotNullParameter, so every later session access can
     * skip null checks.
     */
    public UpdateClient(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    // 供回调类访问的桥接方法
    public static final Session access$getSession$p(UpdateClient updateClient) {
        return updateClient.session;
    }

    /**
     * Lets the query callback in checkHonorServiceUpdate record the update it found, so
     * honorServiceInstallFinish can return it later.
     */
    public static final void access$setApkDownloadInfo$p(UpdateClient updateClient, ApkDownloadInfoBean apkDownloadInfo) {
        updateClient.apkDownloadInfo = apkDownloadInfo;
    }

    public static final void access$downloadHonorService(UpdateClient updateClient, ApkDownloadInfoBean bean,
                                                         boolean forceUpdate, ErrorListener errorListener) {
        updateClient.downloadHonorService(bean, forceUpdate, errorListener);
    }

    /**
     * Used both to store the listener when an update is found and to clear it to null when the
     * dialog is confirmed or closed.
     */
    public static final void access$setOnHonorServiceCheckListener$p(UpdateClient updateClient,
                                                                     DownloadListener2 onHonorServiceCheckListener) {
        updateClient.onHonorServiceCheckListener = onHonorServiceCheckListener;
    }

    public static final void access$showDownloadErrorDialog(UpdateClient updateClient, ErrorListener onDownLoadListener,
                                                            CouponCallback clickListener) {
        updateClient.showDownloadErrorDialog(onDownLoadListener, clickListener);
    }

    public static final void access$showDownloadSuccess(UpdateClient updateClient, Long versionCode,
                                                        ErrorListener onDownLoadListener, String filePath,
                                                        boolean isHonorService) {
        updateClient.showDownloadSuccess(versionCode, onDownLoadListener, filePath, isHonorService);
    }

    public static final void access$showHonorServiceUpdateDialog(UpdateClient updateClient, boolean forceUpdate,
                                                                 DownloadListener2 listener, ApkDownloadInfoBean bean) {
        updateClient.showHonorServiceUpdateDialog(forceUpdate, listener, bean);
    }

    public static final void access$showInstallDialog(UpdateClient updateClient, boolean updateUpgrade, boolean z,
                                                      DownloadTask task) {
        updateClient.showInstallDialog(updateUpgrade, z, task);
    }

    public static final String access$getLogTag$p(UpdateClient updateClient) {
        return updateClient.logTag;
    }

    public static final DownloadListener2 access$getOnHonorServiceCheckListener$p(UpdateClient updateClient) {
        return updateClient.onHonorServiceCheckListener;
    }

    public static final long access$getDelayMillis$p(UpdateClient updateClient) {
        return updateClient.delayMillis;
    }

    public static final AppInfoBtoBean access$getAppInfo$p(UpdateClient updateClient) {
        return updateClient.appInfo;
    }

    public static final UpdateListener access$getOnAutoSelfCheckListener$p(UpdateClient updateClient) {
        return updateClient.onAutoSelfCheckListener;
    }

    public static final DownloadListener access$getDownloadListener$p(UpdateClient updateClient) {
        return updateClient.downloadListener;
    }

    /**
     * Finishes a self-download. With a progress dialog on screen, the install waits until after
     * the success message; with none, it runs at once. installPackageNorma sits in a Ref holder so
     * the deferred lambda can share it; this method and the lambda only read it for logging and
     * for the report check at the end.
     */
    private final void showSelfDownloadSuccess(String filePath, boolean isHonorService) {
        Ref.BooleanRef installPackageNorma = new Ref.BooleanRef();

        DownloadProgressDialog progressDialog2 = session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            SDKLog.INSTANCE.d(logTag, "core selfDownloadSuccess: " + filePath + " isHonorService: " + isHonorService);
            // Chain order: success text, a full bar at 100, then dismissal after delayMillis (500
            // ms), after which installDownloadedPackage hands the file to the API manager.
            progressDialog2.setMessage(ResourceUtil.INSTANCE
                            .getStringId(AppContextHolder.INSTANCE.getAppContext(),
                                    "game_sdk_download_success",
                                    R.string.game_sdk_download_success))
                    .setProgress(100)
                    .dismissDelayed(delayMillis,
                            () -> installDownloadedPackage(this,filePath, isHonorService, installPackageNorma));
        } else {
            // No dialog to animate, so the install request goes out straight away with the same
            // path and service flag as the deferred branch.
            session.getApiManager().installPackage(new InstallPackageBean(filePath, isHonorService));
            SDKLog.INSTANCE.d(logTag,
                    "core selfDownloadSuccess progressDialog is null installPackageNorma: "
                            + installPackageNorma.element);
        }

        SDKLog.INSTANCE.d(logTag, " core selfDownloadSuccess end isInstall: " + installPackageNorma.element);

        // The 803 report needs both a service-package install and a set install flag; a
        // self-update of the game never triggers it.
        if (isHonorService && installPackageNorma.element) {
            session.getReportManager().reportDownloadType803();
        }
    }

    /**
     * Runs after the dialog dismisses. It asks the API manager to install filePath, passing
     * isHonorService inside InstallPackageBean, and logs the shared flag.
     */
    private static final void installDownloadedPackage(UpdateClient this$0, String filePath, boolean isHonorService, Ref.BooleanRef installPackageNorma) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(installPackageNorma, "$isInstall");
        Session session2 = this$0.session;
        session2.getApiManager().installPackage(new InstallPackageBean(filePath, isHonorService));
        SDKLog.INSTANCE.d(this$0.logTag, "core selfDownloadSuccess dismiss installPackageNorma: " + installPackageNorma.element);
    }

    /**
     * Acts only when a progress dialog exists. With no dialog, both listeners are ignored and no
     * error UI or callback happens at all.
     */
    private final void showDownloadErrorDialog(ErrorListener onDownLoadListener, CouponCallback clickListener) {
        DownloadProgressDialog progressDialog2 = session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            DownloadProgressDialog messageDialog = progressDialog2.setMessage(ResourceUtil.INSTANCE
                            .getStringId(AppContextHolder.INSTANCE.getAppContext(),
                                    "game_sdk_download_error",
                                    R.string.game_sdk_download_error));
            if (messageDialog != null) {
                // The choice between a network dialog and the retry dialog waits until after the
                // 500 ms dismissal, so it reflects connectivity at that moment.
                messageDialog.dismissDelayed(delayMillis,
                        () -> retryDownloadOnClick(this,clickListener,onDownLoadListener));
            }
        }
    }

    /**
     * Rechecks the network at dismissal time. Offline: it shows the settings dialog, which
     * receives onDownLoadListener, and calls downloadListener.error(). Online: it shows the error
     * dialog, which receives clickListener and supplies the retry and cancel choices. Only
     * clickListener is null-checked here.
     */
    private static final void retryDownloadOnClick(UpdateClient this$0, CouponCallback clickListener, ErrorListener onDownLoadListener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            SDKLog.INSTANCE.d(this$0.logTag, "downloadError noNetwork");
            this$0.showNoNetworkDialog(onDownLoadListener);
            DownloadListener downloadListener2 = this$0.downloadListener;
            if (downloadListener2 != null) {
                downloadListener2.error();
            }
        } else {
            this$0.session.getDialogProxy().showErrorDialog(clickListener);
        }
    }

    /**
     * Default-argument wrapper: when bit 0 of the mask is set, the listener is replaced with null.
     * Every caller in this class passes mask 1, so 1 & 1 = 1 and no listener reaches the dialog.
     */
    public static /* synthetic */ void showNoNetworkDialog$default(UpdateClient updateClient, ErrorListener errorListener, int i, Object obj) {
        if ((i & 1) != 0) {
            errorListener = null;
        }
        updateClient.showNoNetworkDialog(errorListener);
    }

    /**
     * Shows the network error dialog. Choosing settings opens the system settings screen; confirm
     * and close only notify the listener. All three paths report warning 506 when the listener is
     * non-null.
     */
    public final void showNoNetworkDialog(ErrorListener errorListener2) {
        SDKLog.INSTANCE.d(logTag, "UpdateClient noNetwork  -> ");
        this.session.getDialogProxy().showNetworkErrorDialog(new CouponCallback() {
            @Override
            public void onSelect(CommonDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // NEW_TASK lets the settings screen start in its own task, because the start goes
                // through the API manager rather than from an Activity of this class.
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    UpdateClient.access$getSession$p(UpdateClient.this).getApiManager().intentStartActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SDKLog.INSTANCE.e("noNetwork ActivityNotFoundException -> " + e.getMessage());
                }
                SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(UpdateClient.this), "noNetwork dismissFromUserClickToJumpToOtherApp");
                dialog.dismissFromUserClickToJumpToOtherApp();
                ErrorListener errorListener = errorListener2;
                if (errorListener != null) {
                    errorListener.onWarning(506, "HONOR ID filed the installation");
                }

            }

            @Override
            public void onConfirm() {
                ErrorListener errorListener = errorListener2;
                if (errorListener != null) {
                    errorListener.onWarning(506, "HONOR ID cancel the installation");
                }
            }

            @Override
            public void onClose() {
                ErrorListener errorListener = errorListener2;
                if (errorListener != null) {
                    errorListener.onWarning(506, "HONOR ID cancel the installation");
                }
            }
        });
    }

    /**
     * Called when the service install finishes. It closes every dialog first. Unless isFastClick
     * reports a repeated call, it tells the stored listener there is no pending update, passing
     * the saved info, and then clears the listener. On a fast repeat the listener is kept, so a
     * later call can still deliver it.
     */
    public final void honorServiceInstallFinish() {
        SDKLog.INSTANCE.d(logTag, "honorServiceInstallFinish ->mOnHonorServiceCheckListener =" + onHonorServiceCheckListener + " ");
        session.getDialogProxy().dismissAll();
        if (!LocaleDisplayUtils.INSTANCE.isFastClick()) {
            DownloadListener2 downloadListener2 = onHonorServiceCheckListener;
            if (downloadListener2 != null) {
                downloadListener2.onDownloadInfo(false, apkDownloadInfo);
            }
            onHonorServiceCheckListener = null;
        }
    }

    /**
     * Opens the game-center page for this game's package with auto-download enabled, via a VIEW
     * intent started by the API manager.
     */
    private final void jumpToGameCenter() {
        String packageName = session.getPackageName();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("gamecenter://contents?pageid=1002&apkname=%1s&thirdsourceid=%2s&autodownload=%3s",
                Arrays.copyOf(new Object[]{packageName, packageName, "1"}, 3));
        Intrinsics.checkNotNullExpressionValue((Object) format, "format(format, *args)");
        // Removing every space strips any such padding before DeepLinkHelper appends source
        // information built from the package name and the two fixed codes.
        Intent action = new Intent("android.intent.action.VIEW", Uri.parse(new DeepLinkHelper().appendSourceInfo(StringsKt.replace(format, " ", "", false), session.getPackageName(), "11", "01")));
        action.addFlags(67108864);
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SDKLog.INSTANCE.d(logTag, "gameCenter Automatic Update jump");
        session.getApiManager().intentStartActivity(action);
    }

    /**
     * Default-argument wrapper: bit 2 (value 4) of the mask marks the deep link as omitted. For
     * example, mask 4 gives 4 & 4 = 4, the link becomes null, and a type-2 call falls back to the
     * market detail page.
     */
    public static /* synthetic */ void checkGcDeeplinkAndJump$default(UpdateClient updateClient, UpdateListener updateListener, int i, String str, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            str = null;
        }
        updateClient.checkGcDeeplinkAndJump(updateListener, i, str);
    }

    /**
     * Picks a target by type. Type 1 opens the game center. Type 2 opens the given deep link only
     * when the link is non-empty, the app-market version is supported and the device is of the
     * expected brand. Every other case, including a type-2 call that fails any check, opens the
     * market detail page. After whichever jump runs, updateListener.onSuccess is called if the
     * listener is non-null.
     */
    public final void checkGcDeeplinkAndJump(UpdateListener updateListener, int updateUpgradeType, String gameCenterDeeplink) {
        jump:
        {
            if (updateUpgradeType == 1) {
                jumpToGameCenter();
            } else {
                if (updateUpgradeType == 2) {
                    CharSequence charSequence = gameCenterDeeplink;
                    if (!(charSequence == null || charSequence.length() == 0) && isAppMarketVersionSupported() && LocaleDisplayUtils.INSTANCE.isHonorBrand()) {
                        Intent appMarketIntent = new Intent("android.intent.action.VIEW", Uri.parse(gameCenterDeeplink));
                        appMarketIntent.addFlags(67108864);
                        appMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SDKLog.INSTANCE.i(logTag, "appMarket Automatic Update jump ");
                        session.getApiManager().intentStartActivity(appMarketIntent);
                        // Leaving the labelled block skips the market-detail fallback below but
                        // still reaches the success callback.
                        break jump;
                    }
                }
                // The type is never 1 in this branch, so getJumpResourceKey returns the app-market
                // key here for every value.
                session.getApiManager().jumpMarketDetail(new JumpMarketDetailBean(getJumpResourceKey(updateUpgradeType), session.getAppId(), true, ""));
            }
        }
        SDKLog.INSTANCE.i(logTag, "checkGCDeeplinkAndJump  onCancel");
        if (updateListener != null) {
            updateListener.onSuccess();
        }
    }

    /**
     * Only 1 maps to the game-center key; any other value, including 0 or negative numbers, maps
     * to the app-market key.
     */
    private final String getJumpResourceKey(int updateUpgradeType) {
        if (updateUpgradeType == 1) {
            return "jump_resource_game_center";
        }
        return "jump_resource_app_market";
    }

    /**
     * False when the app-market package is not installed. Otherwise its version code must reach
     * 160033000: for example, 160032999 gives false and 160033000 gives true.
     */
    public final boolean isAppMarketVersionSupported() {
        PackageInfo appMarketPackageInfo = PackageUtil.instance.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.appmarket");
        if (appMarketPackageInfo == null) {
            return false;
        }
        // From Android P onward the long version code is read; on older releases the int field is
        // widened to long.
        long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? appMarketPackageInfo.getLongVersionCode() : appMarketPackageInfo.versionCode;
        return versionCode >= 160033000;
    }

    /**
     * Starts a user-triggered self-download. When offline, it shows the network dialog and fails
     * with 404 and a localized hint, and returns before storing any state, so the fields keep the
     * previous flow's values. When online, it stores the state and asks the API manager to
     * download. Progress arrives later through onDownloadResult.
     */
    public final void downloadCpSelf(AppInfoBtoBean appInfoBtoBean,
                                     UpdateListener onAutoSelfCheckListener, DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(appInfoBtoBean, "appInfoBtoBean");
        Intrinsics.checkNotNullParameter(onAutoSelfCheckListener, "onAutoSelfCheckListener");
        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            SDKLog.INSTANCE.d(this.logTag, "downLoadCPSelf noNetwork");
            showNoNetworkDialog$default(this, null, 1, null);
            String noNetworkStr = AppContextHolder.INSTANCE.getAppContext().getResources().getString(
                    ResourceUtil.INSTANCE.getStringId(
                            AppContextHolder.INSTANCE.getAppContext(),
                            "game_sdk_download_apk_net_error_hint", R.string.game_sdk_download_apk_net_error_hint));
            // The message text only labels the value in a failed null check; getString is not
            // expected to return null here.
            Intrinsics.checkNotNullExpressionValue(noNetworkStr, "AppContextProvider.sAppC\u2026      )\n                )");
            onAutoSelfCheckListener.onFailure(404,noNetworkStr);
            return;
        }
        this.appInfo = appInfoBtoBean;
        this.onAutoSelfCheckListener = onAutoSelfCheckListener;
        this.downloadListener = downloadListener;
        CharSequence charSequence = (CharSequence)appInfoBtoBean.getApkUrl();
        boolean z = false;
        // The URL is rejected when it is null, empty or not accepted by isHttpUrl. In that case
        // only a toast appears and no listener is told.
        if ((charSequence == null || charSequence.length() == 0) || !LocaleDisplayUtils.INSTANCE.isHttpUrl(appInfoBtoBean.getApkUrl())) {
            z = true;
        }
        if (z) {
            ToastUtil.INSTANCE.showToastResource(ResourceUtil.INSTANCE.getStringId(
                    AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_app_not_support_download", R.string.game_sdk_app_not_support_download));
        } else if (session.isDownloading()) {
        } else {
            SDKLog.INSTANCE.i(this.logTag, "downloadCPSelf start");
            // The download_start command carries the package name and URL. Its outcome returns as
            // state strings to onDownloadResult.
            session.getApiManager().startDownload(
                    new StartDownloadBean("download_start",
                    appInfoBtoBean.getPackageName(), appInfoBtoBean.getApkUrl()));
        }
    }

    /**
     * boolean  true :应用市场版本跳转成功
     */
    private boolean checkAppMarketDeeplinkAndJump(UpdateListener updateListener) {
        // Returns true whenever the app-market package is installed, whatever its version. In that
        // case it opens the market detail page and reports success. A missing package returns
        // false with no callback. An exception reports failure 511 and also returns false.
        try {
            PackageInfo appMarketPackageInfo = PackageUtil.instance.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.appmarket");
            if (appMarketPackageInfo != null) {
                session.getApiManager().jumpMarketDetail(new JumpMarketDetailBean("jump_resource_app_market", session.getAppId(), true, ""));
                SDKLog.INSTANCE.i(logTag, "checkAppMarketDeeplinkAndJump  onCancel");
                if (updateListener != null) {
                    updateListener.onSuccess();
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            SDKLog.INSTANCE.e(String.valueOf(e.getMessage()));
            if (updateListener != null) {
                updateListener.onFailure(511, "Cancel the installation");
            }
            return false;
        }
    }

    /**
     * Unlike downloadCpSelf, this entry point does not check the network, and it prefers a store
     * jump over downloading. It stores the state before that jump, so later result events still
     * find it.
     */
    public final void autoDownloadCpSelf(AppInfoBtoBean appInfoBtoBean,
                                         UpdateListener onAutoSelfCheckListener, DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(appInfoBtoBean, "appInfoBtoBean");
        Intrinsics.checkNotNullParameter(onAutoSelfCheckListener, "onAutoSelfCheckListener");
        this.appInfo = appInfoBtoBean;
        this.onAutoSelfCheckListener = onAutoSelfCheckListener;
        this.downloadListener = downloadListener;
        // When the exception path in checkAppMarketDeeplinkAndJump returns false after
        // onFailure(511), execution still continues to the direct download below.
        if (checkAppMarketDeeplinkAndJump(onAutoSelfCheckListener)) {
            SDKLog.INSTANCE.i(logTag, "downloadCPSelf market");
            return;
        }
        CharSequence charSequence = (CharSequence)appInfoBtoBean.getApkUrl();
        boolean z = false;
        if ((charSequence == null || charSequence.length() == 0) || !LocaleDisplayUtils.INSTANCE.isHttpUrl(appInfoBtoBean.getApkUrl())) {
            z = true;
        }
        if (z) {
            ToastUtil.INSTANCE.showToastResource(ResourceUtil.INSTANCE.getStringId(
                    AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_app_not_support_download", R.string.game_sdk_app_not_support_download));
        } else if (session.isDownloading()) {
        } else {
            SDKLog.INSTANCE.i(this.logTag, "downloadCPSelf start");
            session.getApiManager().startDownload(
                    new StartDownloadBean("download_start",
                    appInfoBtoBean.getPackageName(), appInfoBtoBean.getApkUrl()));
        }
    }

    /**
     * Dispatches one download event by its state string. Each handler is posted through
     * ThreadUtils instead of running inline. Unknown states are ignored. A progress event is
     * routed to the cancel path while the session reports isDownloading, and to the progress bar
     * otherwise.
     */
    public final void onDownloadResult(DownLoadResultBean params) {
        Intrinsics.checkNotNullParameter(params, "params");
        SDKLog.INSTANCE.i("downLoadResultUpdate start params =" + params);
        if (Intrinsics.areEqual((Object)"taskStart", (Object)params.getDownLoadState())) {
            ThreadUtils.post(() -> showTaskStartDialog(this));
        } else if (Intrinsics.areEqual((Object)"progress", (Object)params.getDownLoadState())) {
            if (session.isDownloading()) {
                ThreadUtils.post(() -> cancelDownloadProgress(this));
            } else {
                ThreadUtils.post(() -> updateDownloadProgress(this, params));
            }
        } else if (Intrinsics.areEqual((Object)"success", (Object)params.getDownLoadState())) {
            ThreadUtils.post(() -> onDownloadSuccess(this, params));
        } else if (Intrinsics.areEqual((Object)"cancel", (Object)params.getDownLoadState())) {
            ThreadUtils.post(() -> cancelDownloadTask(this));
        } else if (Intrinsics.areEqual((Object)"error", (Object)params.getDownLoadState())) {
            ThreadUtils.post(() -> showDownloadErrorOptions(this));
        }
    }

    /**
     * Does nothing until a self-download call has stored appInfo. It opens the install dialog with
     * the forceUpdate flag, no direct download and no task, then sets the downloading message on
     * the progress dialog.
     */
    private static final void showTaskStartDialog(UpdateClient this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppInfoBtoBean appInfoBtoBean = this$0.appInfo;
        if (appInfoBtoBean == null) {
            return;
        }
        this$0.showInstallDialog(appInfoBtoBean.getForceUpdate(), false, null);
        DownloadProgressDialog progressDialog2 = this$0.session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            progressDialog2.setMessage(ResourceUtil.INSTANCE
                            .getStringId(AppContextHolder.INSTANCE.getAppContext(),
                                    "game_sdk_game_service_downloading",
                                    R.string.game_sdk_game_service_downloading));
        }
        SDKLog.INSTANCE.i("downLoadResultUpdate start  showProgressDialog");
    }

    /**
     * Shows the cancel text, dismisses after delayMillis and notifies downloadListener.cancel().
     * The UI effect is the same as cancelDownloadTask.
     */
    private static final void cancelDownloadProgress(UpdateClient this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DownloadProgressDialog progressDialog2 = this$0.session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            DownloadProgressDialog messageDialog = progressDialog2.setMessage(ResourceUtil.INSTANCE.getStringId(
                    AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_download_cancel", R.string.game_sdk_download_cancel));
            if (messageDialog != null) {
                messageDialog.dismissDelayed(this$0.delayMillis);
            }
        }
        DownloadListener downloadListener = this$0.downloadListener;
        if (downloadListener != null) {
            downloadListener.cancel();
        }
    }

    /**
     * The progress value from the event goes to the dialog unchanged; nothing here clamps it to a
     * range.
     */
    private static final void updateDownloadProgress(UpdateClient this$0, DownLoadResultBean params) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        DownloadProgressDialog progressDialog2 = this$0.session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            progressDialog2.setProgress(params.getProgress());
        }
    }

    /**
     * Order: success UI and install first, then downloadListener.success with the same path, then
     * onAutoSelfCheckListener.onSuccess. A null listener skips only its own step.
     */
    private static final void onDownloadSuccess(UpdateClient this$0, DownLoadResultBean params) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        this$0.showSelfDownloadSuccess(params.getFilePath(), false);
        DownloadListener downloadListener2 = this$0.downloadListener;
        if (downloadListener2 != null) {
            downloadListener2.success(params.getFilePath());
        }
        SDKLog.INSTANCE.i(this$0.logTag, "down load success  onCancel");
        UpdateListener onAutoSelfCheckListener2 = this$0.onAutoSelfCheckListener;
        if (onAutoSelfCheckListener2 != null) {
            onAutoSelfCheckListener2.onSuccess();
        }
    }

    /**
     * Runs the cancel UI and listener path directly on the caller's thread, unlike a cancel event,
     * which is posted through ThreadUtils.
     */
    public final void cancelDownload() {
        cancelDownloadTask(this);
    }

    private static final void cancelDownloadTask(UpdateClient this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DownloadProgressDialog progressDialog2 = this$0.session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            DownloadProgressDialog messageDialog = progressDialog2.setMessage(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(),
                    "game_sdk_download_cancel", R.string.game_sdk_download_cancel));
            if (messageDialog != null) {
                messageDialog.dismissDelayed(this$0.delayMillis);
            }
        }
        DownloadListener downloadListener = this$0.downloadListener;
        if (downloadListener != null) {
            downloadListener.cancel();
        }
    }

    /**
     * Handles a self-download error. The ErrorListener passed here only checks its message for
     * null, so the CouponCallback decides the outcome. If the retry dialog appears, selecting
     * retries with the stored state; confirming or closing ends the flow.
     */
    private static final void showDownloadErrorOptions(UpdateClient this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDownloadErrorDialog(new ErrorListener(){
            @Override
            public void onError(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "message");
            }

            @Override
            public void onWarning(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "message");
            }
        }, new CouponCallback() {
            @Override
            public void onSelect(CommonDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                // Every dialog is closed before the retry, so the new download starts without the
                // old error and progress dialogs.
                UpdateClient.access$getSession$p(this$0).getDialogProxy().dismissAll();
                AppInfoBtoBean appInfo2 = this$0.appInfo;
                // Throws if no self-download call has stored appInfo on this instance; the
                // listener check below does the same for onAutoSelfCheckListener.
                Intrinsics.checkNotNull(appInfo2);
                UpdateListener onAutoSelfCheckListener2 = this$0.onAutoSelfCheckListener;
                Intrinsics.checkNotNull(onAutoSelfCheckListener2);
                this$0.autoDownloadCpSelf(appInfo2, onAutoSelfCheckListener2, this$0.downloadListener);
            }

            @Override
            public void onConfirm() {
                AppInfoBtoBean appInfo2 = this$0.appInfo;
                Intrinsics.checkNotNull(appInfo2);
                // Cancelling a forced update reports failure 302, while cancelling an optional
                // update reports success and lets the caller continue.
                if (appInfo2.getForceUpdate()) {
                    UpdateListener onAutoSelfCheckListener2 = this$0.onAutoSelfCheckListener;
                    if (onAutoSelfCheckListener2 != null) {
                        onAutoSelfCheckListener2.onFailure(302, "Cancel the installation");
                    }
                } else {
                    SDKLog.INSTANCE.i("downloadError   mOnAutoSelfCheckListener onCancel");
                    UpdateListener onAutoSelfCheckListener3 = this$0.onAutoSelfCheckListener;
                    Intrinsics.checkNotNull(onAutoSelfCheckListener3);
                    onAutoSelfCheckListener3.onSuccess();
                }
            }

            @Override
            public void onClose() {
                AppInfoBtoBean appInfo2 = this$0.appInfo;
                Intrinsics.checkNotNull(appInfo2);
                if (appInfo2.getForceUpdate()) {
                    UpdateListener onAutoSelfCheckListener2 = this$0.onAutoSelfCheckListener;
                    if (onAutoSelfCheckListener2 != null) {
                        onAutoSelfCheckListener2.onFailure(302, "Cancel the installation");
                    }
                } else {
                    SDKLog.INSTANCE.i("downloadError   mOnAutoSelfCheckListener onCancel");
                    UpdateListener onAutoSelfCheckListener3 = this$0.onAutoSelfCheckListener;
                    Intrinsics.checkNotNull(onAutoSelfCheckListener3);
                    onAutoSelfCheckListener3.onSuccess();
                }

            }
        });
    }

    // The progress dialog was closed: the download goes on, and a forced update shows its dialog again.
    static final void continueDownload(UpdateClient updateClient, boolean forceUpdate, boolean isDirectDownload,
                                       DownloadTask task) {
        if (forceUpdate) {
            updateClient.showInstallDialog(forceUpdate, isDirectDownload, task);
        }
    }

    /**
     * Opens the install and progress dialog through the dialog proxy.
     * DownloadProgressDialogListener receives the same two flags and the task, which is null in
     * the self-update path and a real task in the service path.
     */
    private final void showInstallDialog(boolean updateUpgrade, boolean z,
                                         DownloadTask task) {
        session.getDialogProxy().showInstallDialog(updateUpgrade, z,
                new DownloadProgressDialogListener(z, task, this, updateUpgrade));
    }

    /**
     * Downloads an H5 offline package while online. Only a successful file for the name
     * sdk_h5_activity_config is passed to OfflinePackageManager; files for other names are
     * downloaded and only logged. When offline it shows the network dialog with no listener.
     */
    public final void downloadH5OfflineFiles(final String name, UnionPluginSysConfigValue config) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (NetworkUtil.INSTANCE.isNetworkConnected()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // A null config passes a null URL to the download manager; the package name is always
            // empty for these files.
            downloadInfo.setUrl(config != null ? config.getDownUrl() : null);
            downloadInfo.setPackageName("");
            DownloadManager.getInstance().runDownloadTask(new DownloadListener() {
                @Override
                public void taskStart(DownloadTask task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(UpdateClient.this), "downLoadH5OfflineFiles taskStart type name=" + name);
                }

                @Override
                public void progress(DownloadTask task, int progress) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    SDKLog.INSTANCE.d(UpdateClient.access$getLogTag$p(UpdateClient.this), "downLoadH5OfflineFiles progress->" + progress);
                }

                @Override
                public void success(String filePath) {
                    Intrinsics.checkNotNullParameter(filePath, "filePath");
                    SDKLog.INSTANCE.d(UpdateClient.access$getLogTag$p(UpdateClient.this), "downLoadH5OfflineFiles success");
                if (Intrinsics.areEqual((Object)name, (Object)"sdk_h5_activity_config")) {
                    OfflinePackageManager.INSTANCE.installPackageFile(filePath);
                }
        }

                @Override
                public void cancel() {
                    SDKLog.INSTANCE.i("downLoadH5OfflineFiles cancel");
            }

                @Override
                public void error() {
                    SDKLog.INSTANCE.i("downLoadH5OfflineFiles error");
                }
            }, downloadInfo);
        } else {
            SDKLog.INSTANCE.d(logTag, "downLoadH5OfflineFiles noNetwork");
            showNoNetworkDialog$default(this, null, 1, null);
        }
    }

    /**
     * Checks whether the companion service package needs an update. It first records in
     * preferences whether the package is installed, then either handles the offline case locally
     * or asks the self-updater. The listener may be null; every callback on it is guarded.
     */
    public final void checkHonorServiceUpdate(DownloadListener2 listener) {
        String versionName;
        int versionCode;
        // Captured before the lookup and the network query; InitSuccessTimeSaver receives it once
        // the query answers.
        long startTime = System.currentTimeMillis();
        PackageInfo packageInfo = PackageUtil.instance.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(),
                "com.hihonor.id");
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue((Object)versionName, "appInfo.versionName");
            // The int field is read directly, so the value sent to the query is the plain int
            // version code on every API level.
            versionCode = packageInfo.versionCode;
            session.getApiManager().putPreferenceData("sp_key_is_exist_honor_service", true);
            SDKLog.INSTANCE.i(logTag, "base apk packageInfo: versionName: " + versionName + "  versionCode：" + versionCode);
        } else {
            SDKLog.INSTANCE.i(logTag, "base apk is not installed");
            versionName = "";
            // 1 is sent as the installed version code when the package is absent, and the version
            // name is empty.
            versionCode = 1;
            session.getApiManager().putPreferenceData("sp_key_is_exist_honor_service", false);
        }

        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            // Offline with version code 80300351 or higher, the listener hears "no update" and the
            // flow ends quietly. Any lower value, including 1 for a missing package, shows the
            // network dialog and fails with 404.
            if (versionCode >= 80300351) {
                if (listener != null) {
                    // Passes an info bean with empty strings, version code 0 and no force flag.
                    listener.onDownloadInfo(false, new ApkDownloadInfoBean(new NewApkInfoBean("", "", "", 0L, false)));
                }
            } else {
                showNoNetworkDialog$default(this, null, 1, null);
                String noNetworkStr = AppContextHolder.INSTANCE.getAppContext().getResources().getString(
                        ResourceUtil.INSTANCE.getStringId(
                                AppContextHolder.INSTANCE.getAppContext(),
                                "game_sdk_download_apk_net_error_hint",
                                R.string.game_sdk_download_apk_net_error_hint));
                if (noNetworkStr != null && listener != null) {
                    listener.onFailure(404, noNetworkStr);
                }
            }
            return;
        }
        // Final copy of the version name for the anonymous callback, used when reporting the
        // upgrade from the installed version to the new one.
        String installedVersionName = versionName;
        session.getCpSelfUpdater().queryServiceApk(versionCode, new DownloadListener2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int code, String msg) {
                Intrinsics.checkNotNullParameter(msg, "message");
                // The progress dialog is dismissed on both failure and answer, so a query that
                // never calls back leaves it open.
                UpdateClient.access$getSession$p(UpdateClient.this).getDialogProxy().dismissProgressDialog();
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

            @Override
            public void onDownloadInfo(boolean isUpdate, ApkDownloadInfoBean info) {
                // The stored init time is read with a default of 0 and handed, with startTime, to
                // InitSuccessTimeSaver.
                UpdateClient.access$getSession$p(UpdateClient.this).getApiManager().getPreferenceData("sp_key_init_success_time", 0L,
                        new InitSuccessTimeSaver(UpdateClient.this, startTime));
                UpdateClient.access$getSession$p(UpdateClient.this).getDialogProxy().dismissProgressDialog();
                // With no update nothing is stored, so a later honorServiceInstallFinish keeps
                // whatever apkDownloadInfo held before.
                if (!isUpdate) {
                    SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(UpdateClient.this), "service apk no update.");
                    if (listener != null) {
                        listener.onDownloadInfo(isUpdate, info);
                    }
                    return;
                }
                // Kept so honorServiceInstallFinish can hand the same info back to the same
                // listener.
                UpdateClient.access$setApkDownloadInfo$p(UpdateClient.this, info);
                UpdateClient.access$setOnHonorServiceCheckListener$p(UpdateClient.this, listener);
                // A null info or null data stops here with no callback, even though the listener
                // is already stored.
                if (info != null) {
                    NewApkInfoBean data = info.getData();
                    if (data != null) {
                        UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportVersionUpgrade(installedVersionName, data.getVersionName());
                        SDKLog.INSTANCE.i(UpdateClient.access$getLogTag$p(UpdateClient.this), "isUpdate=" + data.getForceUpdate());
                        // The existence flag is read with default false; HonorServiceExistCheck
                        // receives it together with the new data, the info and the listener.
                        UpdateClient.access$getSession$p(UpdateClient.this).getApiManager().getPreferenceData("sp_key_is_exist_honor_service", false,
                                new HonorServiceExistCheck(UpdateClient.this, data, info, listener));
                    }
                }
            }
        });
    }

    /**
     * Offers the service update. When a download is already running, it only clears the stored
     * listener, without a dialog or callback. Otherwise the dialog's three outcomes report the
     * click, notify the listener and then download, postpone or abandon the update.
     */
    private final void showHonorServiceUpdateDialog(boolean forceUpdate, DownloadListener2 listener,
                        ApkDownloadInfoBean bean) {
        if (session.isDownloading()) {
            onHonorServiceCheckListener = null;
        } else {
            session.getDialogProxy().showHonorServiceUpdateDialog(forceUpdate, new CouponCallback() {
                @Override
                public void onSelect(CommonDialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    // Code 1 marks the update button; onConfirm reports 2 for the other choice,
                    // each with the force flag.
                    UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadClickCode("1", forceUpdate);
                    if (listener != null) {
                        listener.onStart();
                    }
                    // Both branches dismiss the dialog; only the branch with no running download
                    // starts the service download.
                    if (UpdateClient.access$getSession$p(UpdateClient.this).isDownloading()) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        downloadHonorService(bean, forceUpdate,
                                new ApkUpdateCallback(listener, bean, UpdateClient.this));
                    }
                }

                @Override
                public void onConfirm() {
                    UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadClickCode("2", forceUpdate);
                    if (listener != null) {
                        // The listener hears isUpdate true with the bean, then is cleared so
                        // honorServiceInstallFinish will not notify it again.
                        listener.onDownloadInfo(true, bean);
                    }
                    UpdateClient.access$setOnHonorServiceCheckListener$p(UpdateClient.this, null);
                    if (UpdateClient.access$getSession$p(UpdateClient.this).isDownloading()) {
                        return;
                    }
                    // Skipped while a download runs. Otherwise the existence flag is read with
                    // default false and CancelUpdateTimeSaver receives it with the force flag.
                    UpdateClient.access$getSession$p(UpdateClient.this).getApiManager().getPreferenceData("sp_key_is_exist_honor_service", false,
                            new CancelUpdateTimeSaver(forceUpdate, UpdateClient.this));
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        // Closing reports failure code 2 with an empty message and clears the
                        // stored listener.
                        listener.onFailure(2, "");
                    }
                    UpdateClient.access$setOnHonorServiceCheckListener$p(UpdateClient.this, null);
                }
            });
        }
    }

    /**
     * Downloads the service package. Offline, it shows the network dialog with errorListener and
     * returns. Online, the download listener drives the progress dialog, verifies the file, and
     * reports outcomes through errorListener.
     */
    private final void downloadHonorService(ApkDownloadInfoBean bean, boolean forceUpdate,
                                            ErrorListener errorListener) {
        if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
            showNoNetworkDialog(errorListener);
            return;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        NewApkInfoBean data;
        // A null bean or null data gives a null URL; the package name is fixed to the service
        // package.
        downloadInfo.setUrl((bean == null || (data = bean.getData()) == null) ? null : data.getDownloadUrl());
        downloadInfo.setPackageName("com.hihonor.id");
        DownloadManager.getInstance().runDownloadTask(new DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {
                Intrinsics.checkNotNullParameter(task, "task");
                UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadType();
                UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadClickType("1", forceUpdate);
                showInstallDialog(forceUpdate, true, task);
                DownloadProgressDialog progressDialog2 = UpdateClient.access$getSession$p(UpdateClient.this).getDialogProxy().getProgressDialog();
                if (progressDialog2 != null) {
                    progressDialog2.setProgress(0);
                    progressDialog2.setMessage(ResourceUtil.INSTANCE
                                    .getStringId(AppContextHolder.INSTANCE.getAppContext(),
                                            "game_sdk_game_service_downloading",
                                            R.string.game_sdk_game_service_downloading));
                }
            }

            @Override
            public void progress(DownloadTask task, int percent) {
                Intrinsics.checkNotNullParameter(task, "task");
                DownloadProgressDialog progressDialog2 = UpdateClient.access$getSession$p(UpdateClient.this).getDialogProxy().getProgressDialog();
                if (progressDialog2 != null) {
                    progressDialog2.setProgress(percent);
                }
            }

            // Install happens only if the bean carries a non-empty sign and the SHA-256 check of
            // the file against it passes. A missing sign or a mismatch installs nothing and warns
            // 511 for forced updates or 506 for optional ones.
            @Override
            public void success(String filePath) {
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadTen();
                NewApkInfoBean data2;
                CharSequence sign = (bean == null || (data2 = bean.getData()) == null) ? null : data2.getSign();
                if (!(sign == null || sign.length() == 0)) {
                    NewApkInfoBean data3;
                    if (FileVerifier.verifySignature(HashAlgorithm.SHA256, bean != null ? (data3 = bean.getData()) != null ? data3.getSign() : null : null, new File(filePath))) {
                        Long l = null;
                        NewApkInfoBean data4;
                        // The version code stays null when bean or data is missing and is passed
                        // on as-is to showDownloadSuccess.
                        if (bean != null && (data4 = bean.getData()) != null) {
                            l = data4.getVersionCode();
                        }
                        showDownloadSuccess(l, errorListener, filePath, true);
                        return;
                    }
                }

                if (forceUpdate) {
                    if (errorListener != null) {
                        errorListener.onWarning(511, "HONOR ID filed the installation");
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onWarning(506, "HONOR ID filed the installation");
                    }
                }
            }

            // Shows the cancel text, dismisses after delayMillis and reports error 504 to
            // errorListener when it is non-null.
            @Override
            public void cancel() {
                DownloadProgressDialog progressDialog2 = UpdateClient.access$getSession$p(UpdateClient.this).getDialogProxy().getProgressDialog();
                if (progressDialog2 != null) {
                    DownloadProgressDialog messageDialog = progressDialog2.setMessage(ResourceUtil.INSTANCE.getStringId(
                            AppContextHolder.INSTANCE.getAppContext(),
                            "game_sdk_download_cancel", R.string.game_sdk_download_cancel));
                    if (messageDialog != null) {
                        messageDialog.dismissDelayed(UpdateClient.access$getDelayMillis$p(UpdateClient.this));
                    }
                }
                if (errorListener != null) {
                    errorListener.onError(504, "HONOR ID cancel the installation");
                }
            }

            // Reports the failure, then offers the error dialog. InstallDialogListener receives
            // the bean, force flag and errorListener for the retry and cancel choices. No dialog
            // appears when no progress dialog exists.
            @Override
            public void error() {
                UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadStatus();
                showDownloadErrorDialog(errorListener,
                        new InstallDialogListener(UpdateClient.this, bean, forceUpdate, errorListener));
            }
        }, downloadInfo);
    }

    /**
     * Finishes a verified service download. With a progress dialog, it shows success at 100 and,
     * after delayMillis, passes InstallHonorIdLauncher to the visible-activity checker. Without
     * one, it passes InstallHonorIdCallback to the checker at once. Both carry the version code,
     * path, service flag and listener.
     */
    private final void showDownloadSuccess(Long versionCode, ErrorListener onDownLoadListener,
                                           String filePath, boolean isHonorService) {
        DownloadProgressDialog progressDialog2 = session.getDialogProxy().getProgressDialog();
        if (progressDialog2 != null) {
            SDKLog.INSTANCE.d(logTag, "downloadSuccess: " + filePath + " isHonorService: " + isHonorService);
            progressDialog2.setMessage(ResourceUtil.INSTANCE.getStringId(
                            AppContextHolder.INSTANCE.getAppContext(),
                            "game_sdk_download_success",
                            R.string.game_sdk_download_success))
                    .setProgress(100)
                    .dismissDelayed(delayMillis,
                            () -> notifyDownloadSuccess(this,versionCode,filePath,isHonorService,onDownLoadListener));
        } else {
            VisibleActivityChecker.Companion.getInstance().checkActivity(new InstallHonorIdCallback(versionCode, filePath, isHonorService,
                    onDownLoadListener));
        }

        SDKLog.INSTANCE.d(logTag, "downloadSuccess end isHonorService: " + isHonorService);
    }

    /**
     * Runs after the success dialog dismisses and hands the install launch to the visible-activity
     * checker.
     */
    private static final void notifyDownloadSuccess(UpdateClient this$0, Long versionCode, String filePath,
                                                    boolean isHonorService, ErrorListener onDownLoadListener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        VisibleActivityChecker.Companion.getInstance().checkActivity(
                new InstallHonorIdLauncher(this$0, versionCode, filePath, isHonorService, onDownLoadListener));
    }

    /**
     * Function1 that receives the Activity from VisibleActivityChecker. It reports code 803, then
     * launches InstallHonorIdActivity with the version code, that Activity, the file path, the
     * service flag, the current time in milliseconds as text, and a DownloadInstallResultListener
     * wrapping the caller's listener.
     */
    private final class InstallHonorIdCallback extends Lambda implements Function1 {
        InstallHonorIdCallback(final Long versionCode, final String filePath, final boolean isHonorService, final ErrorListener onDownLoadListener) {
            super(1);
            this.versionCode = versionCode;
            this.filePath = filePath;
            this.isHonorService = isHonorService;
            this.onDownLoadListener = onDownLoadListener;
        }

        final Long versionCode;
        final String filePath;
        final boolean isHonorService;
        final ErrorListener onDownLoadListener;

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object object) {
            invoke((Activity) object);
            return Unit.INSTANCE;
        }

        @SuppressWarnings("unchecked")
        public final void invoke(Activity it) {
            Intrinsics.checkNotNullParameter(it, "it");
            UpdateClient.access$getSession$p(UpdateClient.this).getReportManager().reportDownloadType803();
            InstallHonorIdActivity
                    .companion
                    .launch(versionCode, it, filePath, isHonorService, String.valueOf(System.currentTimeMillis()),
                            new DownloadInstallResultListener(UpdateClient.this, onDownLoadListener));
        }
    }

    /**
     * 伴生对象
     */
    public static final class PrivateConstructorMarker {
        private PrivateConstructorMarker() {
        }

        /**
         * The marker argument is unused; the call only delegates to the private constructor.
         */
        public PrivateConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
