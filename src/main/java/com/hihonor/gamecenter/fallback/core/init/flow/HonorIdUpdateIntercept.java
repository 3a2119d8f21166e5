/*
 * Checks an installed account service for updates as one step of SDK initialisation, driven
 * through the Session's update client. Three paths run: the step is skipped when the session says
 * it already finished, the update check runs only when the update was skipped or no token is held,
 * and otherwise the chain proceeds at once. Listener callbacks record state in the shared Session
 * and in the clicked field, which later decides how an error code of 2 is handled. Cancellation
 * through execute() makes the callbacks return without proceeding.
 */
package com.hihonor.gamecenter.fallback.core.init.flow;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.ApkDownloadInfoBean;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.update.listener.DownloadListener2;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.installer.InstallHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HonorIdUpdateIntercept extends Interceptor {

    private final Session session;

    /**
     * Set by onStart or onDownloadInfo and never reset; onFailure reads it to choose whether to
     * proceed.
     */
    private boolean clicked;

    public HonorIdUpdateIntercept(Session session) {
        super(session);
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public void intercept(Chain chain) throws IOException {
        super.intercept(chain);
        SDKLog.INSTANCE.i("sdkInit", "HonorIdUpdateIntercept intercept");
        long startTime = SystemClock.elapsedRealtime();
        // Fast path: proceed and report timing with a null status and no error.
        if (session.isHonorIdFinished()) {
            SDKLog.INSTANCE.i("sdkInit", "HonorIdUpdateIntercept intercept hasHonorIdFinished");
            if (chain != null) {
                chain.proceed();
            }
            session.getReportManager().reportTiming("2", "4",
                    SystemClock.elapsedRealtime() - startTime, null, 0, null);
            return;
        }
        // With a non-empty token and no skipped update, the chain proceeds directly and no timing
        // is reported.
        if (session.isUpdateSkipped() || session.getToken().length() <= 0) {
            session.getUpdateClient().checkHonorServiceUpdate(new DownloadListener2() {
                @Override
                public void onStart() {
                    clicked = true;
                    session.setUpdateFinished(true);
                    SDKLog.INSTANCE.i("sdkInit", "HonorIdUpdateIntercept onFinish" + clicked);
                }

                @Override
                public void onDownloadInfo(boolean success, ApkDownloadInfoBean apkDownloadInfoBean) {
                    // The success flag is not checked, so the chain proceeds after download info
                    // arrives whether success is true or false.
                    clicked = true;
                    session.setUpdateFinished(true);
                    session.getReportManager().reportTiming("2",
                            "4", SystemClock.elapsedRealtime() - startTime,
                            null, 0, null);
                    SDKLog.INSTANCE.i("sdkInit", "updateHonorService is onSuccess->"
                            + (apkDownloadInfoBean == null || apkDownloadInfoBean.getData() == null ? null : apkDownloadInfoBean.getData().getVersionName()));
                    // Timing is reported before this check, so a cancelled session still records
                    // it but does not proceed.
                    if (session.isCancelled()) {
                        return;
                    }
                    if (chain != null) {
                        chain.proceed();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    session.setUpdateFinished(true);
                    // Unlike onDownloadInfo, a cancelled session returns here before any timing
                    // report.
                    if (session.isCancelled()) {
                        return;
                    }
                    SDKLog.INSTANCE.i("sdkInit", "updateHonorService is onFail->code:" + code + ",message:" + message);
                    session.getReportManager().reportTiming("2",
                            "4", SystemClock.elapsedRealtime() - startTime,
                            "0", code, message);
                    // Null when the package is not installed, which sends any code other than 2 to
                    // the failure branch below.
                    PackageInfo packageInfo = InstallHelper.INSTANCE.getPackageInfo(AppContextHolder.INSTANCE.getAppContext(), "com.hihonor.id");
                    // For code 2, a missing install fails init with Not_installed_honorId; with it
                    // installed, the chain proceeds only if clicked is still false.
                    if (code == 2) {
                        SDKLog.INSTANCE.i("sdkInit", "updateHonorService is onFail->isClickState:" + clicked);
                        if (!LocaleDisplayUtils.INSTANCE.isHonorIdInstalled()) {
                            session.getInitController().onInitFailure(ErrorCode.Not_installed_honorId.getCode(), ErrorCode.Not_installed_honorId.getMessage());
                        } else if (!clicked) {
                            if (chain != null) {
                                chain.proceed();
                            }
                        }
                    } else if (packageInfo != null && packageInfo.versionCode >= 80300351) {
                        if (chain != null) {
                            chain.proceed();
                        }
                    } else {
                        session.getInitController().onInitFailure(code, message);
                    }
                }
            });
        } else if (chain != null) {
            chain.proceed();
        }
    }

    @Override
    public void execute() {
        SDKLog.INSTANCE.i("sdkInit", "HonorIdUpdateIntercept cancel");
        session.setCancelled(true);
        // Unlike the other interceptors' execute(), this one also dismisses the progress dialog
        // before reporting failure.
        session.getDialogProxy().dismissProgressDialog();
        session.getInitController().onInitFailure(
                ErrorCode.REMOVE_ACCOUNT.getCode(),
                ErrorCode.REMOVE_ACCOUNT.getMessage()
        );
    }
}
