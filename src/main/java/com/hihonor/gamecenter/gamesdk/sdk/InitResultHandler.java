/*
 * Handles the ResultBean from SDK initialization. It first copies flags and the token into
 * AppSettings, then branches on the embedded error code. A non-zero code calls onFailure, resets
 * two settings, sends two reports when the service was disconnected, and stops there. A zero code
 * stores more settings, posts countdown and frequency setup to the UI thread, sets cloud as
 * enabled, calls onSuccess with the message, and can start MisarelHelper with the stored context.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean;
import com.hihonor.gamecenter.gamesdk.sdk.shngc.CountDownManager;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gamesdk.sdk.duration.DurationCollector;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.MisarelHelper;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.report.ReportManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitResultHandler extends Lambda implements Function1 {
    final Context context;
    final Function1<ApiException, Unit> onFailure;
    final Function1<String, Unit> onSuccess;

    @Override
    public Object invoke(Object obj) {
        invoke((ResultBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ResultBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // These four flags are written for every result, on both the failure and success paths,
        // before the error code is checked.
        AppSettings.INSTANCE.setDebugMode(it.welComeHasFinished);
        AppSettings.INSTANCE.setAnalyticsEnabled(it.isFirstInit);
        AppSettings.INSTANCE.setFloatWindowEnabled(it.hasNotifyFinished);
        AppSettings.INSTANCE.setReportEnabled(it.isGameUpdateCanceled);
        CharSequence token = (CharSequence) it.token;
        // A null or empty token clears both the union token and the open id to empty strings.
        // Otherwise only the union token is replaced with its GcmCipher-encrypted form, and the
        // open id keeps its earlier value.
        if (token == null || token.length() == 0) {
            AppSettings.INSTANCE.setEncryptedUnionToken("");
            AppSettings.INSTANCE.setEncryptedOpenId("");
        } else {
            AppSettings.INSTANCE.setEncryptedUnionToken(GcmCipher.INSTANCE.encrypt(it.token.toString()));
        }
        if (it.apiException.getErrorCode() != 0) {
            SDKLog.INSTANCE.d("ApiManager", it + "startInit is onFailure");
            Function1<ApiException, Unit> onFailureCallback = this.onFailure;
            ApiException apiException = it.apiException;
            Intrinsics.checkNotNullExpressionValue(apiException, "it.apiException");
            onFailureCallback.invoke(apiException);
            // These resets run after onFailure returns, so the callback still sees the earlier
            // retry count and privacy values.
            AppSettings.INSTANCE.setRetryCount(0);
            AppSettings.INSTANCE.setPrivacyAccepted(false);
            if (it.apiException.getErrorCode() == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                ReportManager.instance.reportError(it.apiException.getErrorCode(), it.apiException.getMessage());
                ReportManager.instance.reportErrorWithVersion(it.apiException.getErrorCode(), it.apiException.getMessage());
            }
            return;
        }
        AppSettings.INSTANCE.setPackageSource(it.extendedJsonDataBean);
        AppSettings.INSTANCE.setRetryCount(it.cloudRealNameAuthMode);
        AppSettings.INSTANCE.setPrivacyAccepted(it.mode2IsRealName);
        String unionId = it.unionId;
        if (unionId != null) {
            AppSettings.INSTANCE.setLastDeeplink(unionId);
        }
        // The task is posted rather than run inline, so the countdown and duration login can
        // happen after onSuccess below has already been called.
        MultipleExecutor.runOnUiThread(() -> applyRemainTimeAndFrequency(it));
        AppSettings.INSTANCE.setCloudEnabled(true);
        this.onSuccess.invoke(it.message);
        SDKLog.INSTANCE.d("ApiManager", it.message + "startInit is onSuccess");
        // Start the Misarel SDK only when the server switch enables it
        if (Intrinsics.areEqual(it.misarelSdkSwitch, true)) {
            // The open id is read back from AppSettings and decrypted. This handler only ever sets
            // it to empty, when the token was missing, so otherwise it holds whatever value was
            // stored earlier.
            MisarelHelper.INSTANCE.init(this.context, it.oaid, GcmCipher.INSTANCE.decrypt(AppSettings.INSTANCE.getEncryptedOpenId()), AppSettings.INSTANCE.getLastDeeplink());
        }
    }

    private static final void applyRemainTimeAndFrequency(ResultBean it) {
        Intrinsics.checkNotNullParameter(it, "$it");
        // A null remainSeconds counts as 0, so the countdown starts only for a positive value. For
        // example, 120 starts a count of 120, while null, 0 or -5 skip it.
        if (Long.valueOf(it.remainSeconds == null ? 0L : it.remainSeconds.longValue()).compareTo(0L) > 0) {
            Long remainSeconds = it.remainSeconds;
            if (remainSeconds != null) {
                long longValue = remainSeconds.longValue();
                CountDownManager.instance.startCountDown(longValue);
            }
        }
        // A frequency of 0 or less leaves the existing cache timeout unchanged.
        if (it.frequency > 0) {
            AppSettings.INSTANCE.setCacheTimeoutSeconds(it.frequency);
        }
        // This runs on every successful init, whatever the outcome of the two checks above.
        DurationCollector.getInstance().onLogin();
    }

    InitResultHandler(Function1<? super ApiException, Unit> $onFailure, Function1<? super String, Unit> $onSuccess, Context $context) {
        super(1);
        this.onFailure = (Function1<ApiException, Unit>) $onFailure;
        this.onSuccess = (Function1<String, Unit>) $onSuccess;
        this.context = $context;
    }
}
