/*
 * Turns the cloud side's reply to an init request into a callback result and stored settings. The
 * raw message is parsed into a CloudGameMessage whose state picks the branch: 0 carries a
 * ResultBean, 1 carries an ApiException, and anything else fails. On success, account data is
 * encrypted and written to AppSettings before onSuccess runs. On every other path, the time
 * elapsed since construction is reported and onFailure gets either the server's code or
 * GAME_STATE_FAILED.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import android.os.SystemClock;

import com.hihonor.gamecenter.cloudgame.data.CloudGameMessage;
import com.hihonor.gamecenter.cloudgame.data.CloudGameMessageConverter;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;

import org.json.JSONObject;

import com.hihonor.gamecenter.gamesdk.sdk.cloudproxy.CloudGameReporter;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gamesdk.sdk.installer.GcmCipher;

import kotlin.Unit;

public final class InitResultHandler implements MessageHandler {
    private final APICallback callback;
    /**
     * Set once in the constructor from the monotonic elapsedRealtime clock, so each reported
     * duration runs from handler creation to the reply and is unaffected by wall-clock changes.
     */
    private long startTimeMillis;
    private final CloudGameMessageConverter messageConverter;

    public InitResultHandler(APICallback apiCallback) {
        this.callback = apiCallback;
        this.messageConverter = new CloudGameMessageConverter();
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void handleMessage(String message) {
        // A null result means the message could not be read as a CloudGameMessage, and it goes to
        // the final else branch.
        CloudGameMessage cloudGameMessage = messageConverter.parseCloudGameMessage(message);
        if (cloudGameMessage != null) {
            switch (cloudGameMessage.getState()) {
                case 0:
                    SDKLog.INSTANCE.d("ProxyApi", "init success result received");
                    String jsonResultBean = cloudGameMessage.getBusinessBody();
                    ResultBean resultBean = JsonUtil.INSTANCE.parse(jsonResultBean, ResultBean.class);
                    SDKLog.INSTANCE.d("ProxyApi", "init result bean:" + resultBean);
                    if (resultBean != null) {
                        // These four flags are copied into AppSettings before the error code is
                        // checked, so they are stored even when init fails.
                        AppSettings.INSTANCE.setDebugMode(resultBean.welComeHasFinished);
                        AppSettings.INSTANCE.setAnalyticsEnabled(resultBean.isFirstInit);
                        AppSettings.INSTANCE.setFloatWindowEnabled(resultBean.hasNotifyFinished);
                        AppSettings.INSTANCE.setReportEnabled(resultBean.isGameUpdateCanceled);
                        // A non-zero error code inside a state-0 reply is still a failure. The
                        // duration is reported with that code, the caller gets onFailure, and then
                        // the retry count and privacy flag are reset to 0 and false.
                        if (resultBean.apiException.getErrorCode() != 0) {
                            SDKLog.INSTANCE.d("ProxyApi", resultBean + "startInit is onFailure");
                            CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, resultBean.apiException.getErrorCode(), resultBean.message);
                            callback.onFailure(resultBean.apiException.getErrorCode(), resultBean.apiException.getMessage());
                            AppSettings.INSTANCE.setRetryCount(0);
                            AppSettings.INSTANCE.setPrivacyAccepted(false);
                            // Only the service-disconnected code triggers the extra reportMmsError
                            // call; other error codes get just the timing report.
                            if (resultBean.apiException.getErrorCode() == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                                CloudGameReporter.INSTANCE.reportMmsError(resultBean.apiException.getErrorCode(), resultBean.message);
                            }
                        } else {
                            try {
                                // The message field is read as JSON with an openid key. A null
                                // message becomes an empty string, which makes the JSONObject
                                // constructor throw. That failure, bad JSON or a missing key all
                                // land in the catch, which stores an empty id.
                                String openId = new JSONObject(resultBean.message != null ? resultBean.message : "").getString("openid");
                                // An empty openid is stored as an empty string rather than
                                // encrypted.
                                if (!(openId == null || openId.length() == 0)) {
                                    AppSettings.INSTANCE.setEncryptedOpenId(GcmCipher.INSTANCE.encrypt(openId));
                                } else {
                                    AppSettings.INSTANCE.setEncryptedOpenId("");
                                }
                            } catch (Throwable e) {
                                AppSettings.INSTANCE.setEncryptedOpenId("");
                            }
                            // The token follows the same rule: it is encrypted with GcmCipher when
                            // non-empty, otherwise set to an empty string, so any earlier stored
                            // value is overwritten either way.
                            if (!(resultBean.token == null || resultBean.token.length() == 0)) {
                                AppSettings.INSTANCE.setEncryptedUnionToken(GcmCipher.INSTANCE.encrypt(resultBean.token.toString()));
                            } else {
                                AppSettings.INSTANCE.setEncryptedUnionToken("");
                            }
                            String unionId = resultBean.unionId;
                            // A null unionId leaves the stored deeplink untouched, unlike openid
                            // and token, which this path always overwrites.
                            if (unionId != null) {
                                AppSettings.INSTANCE.setLastDeeplink(unionId);
                            }
                            AppSettings.INSTANCE.setPackageSource(resultBean.extendedJsonDataBean);
                            AppSettings.INSTANCE.setRetryCount(resultBean.cloudRealNameAuthMode);
                            AppSettings.INSTANCE.setPrivacyAccepted(resultBean.mode2IsRealName);
                            // Cloud mode is switched on only here; none of the failure paths in
                            // this handler change it.
                            AppSettings.INSTANCE.setCloudEnabled(true);
                            // mask 6: error code and message take their default values
                            CloudGameReporter.reportTimeConsuming$default(CloudGameReporter.INSTANCE, SystemClock.elapsedRealtime() - startTimeMillis, 0, null, 6, null);
                            // onSuccess receives the raw message string, the same one parsed above
                            // for openid.
                            callback.onSuccess(resultBean.message);
                        }
                    }
                    // Reached only when the business body did not parse into a ResultBean; a
                    // non-null bean was fully handled above and falls through to the break below.
                    if (resultBean == null) {
                        CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, ErrorCode.GAME_STATE_FAILED.getCode(), "resultBean is null");
                        callback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), ErrorCode.GAME_STATE_FAILED.getMessage());
                        Unit emptyResult = Unit.INSTANCE;
                        break;
                    }
                    break;
                case 1:
                    SDKLog.INSTANCE.d("ProxyApi", "init failure result:" + message);
                    String jsonApiException = cloudGameMessage.getBusinessBody();
                    // State 1 carries the failure as a serialized ApiException, and its code and
                    // message go unchanged to both the reporter and the callback.
                    ApiException apiException = JsonUtil.INSTANCE.parse(jsonApiException, ApiException.class);
                    SDKLog.INSTANCE.d("ProxyApi", "init bean:" + apiException);
                    if (apiException != null) {
                        CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, apiException.getErrorCode(), apiException.getMessage());
                        callback.onFailure(apiException.getErrorCode(), apiException.getMessage());
                        // The same reset as the error branch of state 0, applied after the
                        // callback has run.
                        AppSettings.INSTANCE.setRetryCount(0);
                        AppSettings.INSTANCE.setPrivacyAccepted(false);
                        if (apiException.getErrorCode() == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED) {
                            CloudGameReporter.INSTANCE.reportMmsError(apiException.getErrorCode(), apiException.getMessage());
                        }
                    }
                    if (apiException == null) {
                        CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, ErrorCode.GAME_STATE_FAILED.getCode(), "apiException is null");
                        callback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), ErrorCode.GAME_STATE_FAILED.getMessage());
                        Unit emptyResult = Unit.INSTANCE;
                        break;
                    }
                    break;
                // Any state other than 0 or 1, for example 2, is reported with the state value in
                // its text and surfaced as GAME_STATE_FAILED.
                default:
                    CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, ErrorCode.GAME_STATE_FAILED.getCode(), "cloudGameMessage.state is error : " + cloudGameMessage.getState());
                    callback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), ErrorCode.GAME_STATE_FAILED.getMessage());
                    break;
            }
        } else {
            // An unreadable message ends like the other failure paths, with the timing report
            // going out before onFailure.
            CloudGameReporter.INSTANCE.reportTimeConsuming(SystemClock.elapsedRealtime() - startTimeMillis, ErrorCode.GAME_STATE_FAILED.getCode(), "cloudGameMessage is null ");
            callback.onFailure(ErrorCode.GAME_STATE_FAILED.getCode(), ErrorCode.GAME_STATE_FAILED.getMessage());
        }
    }
}
