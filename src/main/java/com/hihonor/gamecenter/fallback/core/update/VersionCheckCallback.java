/*
 * Decides whether to show the self-update dialog, using the update info and the stored time the
 * optional dialog was last shown, which autoUpdateSelf reads. A forced update always shows. An
 * optional one shows only when DateUtil.daysSince of that time is non-zero, and then the current
 * time is stored. Choices 0, 1 and 2 lead to downloadSelfApk or the update client's deep-link
 * jump. Cancelling ends with onSuccess, and showing no dialog ends with onResult(false).
 */
package com.hihonor.gamecenter.fallback.core.update;

import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.dialog.callback.IndexCallback;
import com.hihonor.gamecenter.fallback.core.device.DateUtil;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.shn107.DialogProxy;
import com.hihonor.gamecenter.fallback.core.update.listener.UpdateListener;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VersionCheckCallback extends Lambda<Unit> implements Function1<Long, Unit> {
    final AppInfoBtoBean $appInfoBtoBean;
    final UpdateListener $onAutoSelfCheckListener;
    final CpSelfUpdater this$0;

    VersionCheckCallback(AppInfoBtoBean appInfoBtoBean, CpSelfUpdater cpSelfUpdater, UpdateListener updateListener) {
        // Arity 1, matching the single stored-time argument.
        super(1);
        this.$appInfoBtoBean = appInfoBtoBean;
        this.this$0 = cpSelfUpdater;
        this.$onAutoSelfCheckListener = updateListener;
    }

    @Override
    public Unit invoke(Long l2) {
        // Unboxing relies on getPreferenceData supplying a non-null Long; autoUpdateSelf passes 0L
        // as the default.
        invoke(l2.longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final long j2) {
        AppInfoBtoBean appInfoBtoBean = this.$appInfoBtoBean;
        if (appInfoBtoBean != null && (appInfoBtoBean.getForceUpdate() || DateUtil.INSTANCE.daysSince(j2) != 0)) {
            SDKLog.INSTANCE.i(this.this$0.getTag(), "updateCPSelf have NewVersion");
            if (!this.$appInfoBtoBean.getForceUpdate()) {
                // The time is stored before the release check, so an optional prompt counts as
                // shown even when the session has ended. Forced updates never touch it.
                this.this$0.getSession().getApiManager().putPreferenceData("sp_key_force_update_show_time", Long.valueOf(System.currentTimeMillis()));
            }
            // A released session must not open dialogs, and the listener gets no callback in that
            // case.
            if (this.this$0.getSession().isReleased()) {
                return;
            }
            DialogProxy dialogProxy = this.this$0.getSession().getDialogProxy();
            final AppInfoBtoBean appInfoBtoBean2 = this.$appInfoBtoBean;
            final CpSelfUpdater cpSelfUpdater = this.this$0;
            final UpdateListener updateListener = this.$onAutoSelfCheckListener;
            dialogProxy.showSelfUpdateDialog(appInfoBtoBean2, new IndexCallback() {
                @Override
                public void onIndexChanged(int i2) {
                    SDKLog.INSTANCE.i(cpSelfUpdater.getTag(), "showCPSelfDialog confirm");
                    // Reporting comes before the release check, so the click is recorded even
                    // after the session has ended.
                    cpSelfUpdater.getSession().getReportManager().reportDownloadClick("1", "2", cpSelfUpdater.getInstalledMarketType(), appInfoBtoBean2.getForceUpdate(), cpSelfUpdater.resolveUpdateType(i2, appInfoBtoBean2.getAppStoreUpdateDeepLink()));
                    if (cpSelfUpdater.getSession().isReleased()) {
                        return;
                    }
                    // 0 downloads the APK directly, 1 jumps through the update client without a
                    // deep link, and 2 passes the app-store deep link. Any other index does
                    // nothing after reporting.
                    if (i2 == 0) {
                        SDKLog.INSTANCE.e(cpSelfUpdater.getTag(), "check gameCenter or Market not exist");
                        cpSelfUpdater.downloadSelfApk(appInfoBtoBean2, updateListener);
                    } else if (i2 == 1) {
                        UpdateClient.checkGcDeeplinkAndJump$default(cpSelfUpdater.getSession().getUpdateClient(), updateListener, 1, null, 4, null);
                    } else if (i2 == 2) {
                        cpSelfUpdater.getSession().getUpdateClient().checkGcDeeplinkAndJump(updateListener, 2, appInfoBtoBean2.getAppStoreUpdateDeepLink());
                    }
                }

                @Override
                public void onReset() {
                    SDKLog.INSTANCE.i(cpSelfUpdater.getTag(), "showCPSelfDialog onCancel");
                    // Cancel is reported with action "2" and no update type, and the flow ends as
                    // success rather than failure.
                    ReportManager.reportDownloadClick$default(cpSelfUpdater.getSession().getReportManager(), "2", "2", cpSelfUpdater.getInstalledMarketType(), appInfoBtoBean2.getForceUpdate(), null, 16, null);
                    updateListener.onSuccess();
                }
            });
            return;
        }
        // Reached for null info, or for an optional update when daysSince of the stored time is
        // zero.
        this.$onAutoSelfCheckListener.onResult(false);
        SDKLog.INSTANCE.i(this.this$0.getTag(), "updateCPSelf haveNot NewVersion");
    }
}
