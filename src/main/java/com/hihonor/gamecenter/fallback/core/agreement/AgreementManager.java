/*
 * Checks and reports a user's agreement-sign status through a Session in two variants: one keyed
 * by the session's open id and one keyed by a device identifier. The check methods ask the
 * session's config provider for the status. A nested callback turns the response into one listener
 * call. The sign methods send a request with a fixed package name and the current country code
 * through the session's user API client, and only log or ignore the result. Errors and
 * unsuccessful responses resolve to onAgreed, so a check never blocks the caller on a backend
 * problem. In the device variant, an unsigned device is signed on the spot and then reported as
 * agreed.
 */
package com.hihonor.gamecenter.fallback.core.agreement;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.BaseRespBean;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUdidBean;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUdidResp;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUidBean;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUidResp;
import com.hihonor.gamecenter.fallback.core.bean.UdidReq;
import com.hihonor.gamecenter.fallback.core.bean.UidReq;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.UuidProvider;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class AgreementManager {

    /**
     * The nested static callbacks read this instance field through their manager reference when
     * logging errors.
     */
    private final String TAG = AgreementManager.class.getSimpleName();

    /**
     * Supplies the open id, the user API client and the config provider; a null session fails on
     * the first call to any method.
     */
    private final Session session;

    public AgreementManager(Session session) {
        this.session = session;
    }

    /**
     * The response goes to NoOpCallback, so neither success nor failure of this report is visible
     * to the caller.
     */
    public void signUid() {
        UidReq req = new UidReq();
        req.setPackageName("com.hihonor.gameassistant.gameservice");
        req.setUid(session.getOpenId());
        req.setCountry(LocaleDisplayUtils.INSTANCE.getCountryCode());
        session.getUserApiClient().queryUid(req, new NoOpCallback());
    }

    /**
     * The listener gets one of onAgreed, onUpdate or onNotAgreed from UidQueryCallback, depending
     * on the response.
     */
    public void checkUidAgreement(AgreementListener listener) {
        session.getConfigProvider().getQuerySignByUidConfig(new UidQueryCallback(listener, this));
    }

    public void signUdid() {
        UdidReq req = new UdidReq();
        req.setPackageName("com.hihonor.gameassistant.gameservice");
        String userId = DeviceInfo2.INSTANCE.getUdid();
        // Calling length() requires getUdid to return a non-null string; an empty one switches to
        // the provider's UUID for this app context.
        if (userId.length() == 0) {
            userId = UuidProvider.instance.getUuid(AppContextHolder.INSTANCE.getAppContext());
        }
        req.setUuid(userId);
        req.setCountry(LocaleDisplayUtils.INSTANCE.getCountryCode());
        // The outcome is only logged; checkUdidAgreement reports agreed without waiting for this
        // call to finish.
        session.getUserApiClient().reportUdid(req, new ResultCallback<BaseRespBean>() {
            @Override
            public void onSuccess(BaseRespBean t) {
                SDKLog.INSTANCE.d(TAG, "sign udid success");
            }

            @Override
            public void onError(int code, String message) {
                SDKLog.INSTANCE.e(TAG, "sign udid onFail " + message);
            }
        });
    }

    /**
     * Unlike the open-id check, this path never calls onNotAgreed: a missing signature triggers
     * signUdid and then onAgreed.
     */
    public void checkUdidAgreement(AgreementListener listener) {
        session.getConfigProvider().getQuerySignByUdidConfig(new UdidQueryCallback(listener, this));
    }

    /**
     * Discards both outcomes of the open-id sign request.
     */
    private static final class NoOpCallback implements ResultCallback<BaseRespBean> {

        @Override
        public void onSuccess(BaseRespBean t) {

        }

        @Override
        public void onError(int code, String message) {

        }

    }

    /**
     * Maps the open-id status to a listener call: agreed and latest gives onAgreed; agreed but not
     * latest gives onUpdate with both update texts; not agreed gives onNotAgreed.
     */
    private static final class UidQueryCallback implements com.hihonor.gamecenter.fallback.core.config2.ResultCallback<QuerySignByUidResp> {

        final AgreementListener listener;

        final AgreementManager manager;

        UidQueryCallback(AgreementListener listener, AgreementManager manager) {
            this.listener = listener;
            this.manager = manager;
        }

        @Override
        public void onSuccess(QuerySignByUidResp resp) {
            QuerySignByUidBean data = resp.getData();
            // A response must be successful and carry data before its flags are trusted.
            if (resp.isSuccess() && data != null) {
                if (data.getHasUIDAgreed()) {
                    if (!data.getHasUIDAgreedLatest()) {
                        listener.onUpdate(data.getAgreementUpdateContent(), data.getPrivacyUpdateContent());
                    } else {
                        listener.onAgreed();
                    }
                } else {
                    listener.onNotAgreed();
                }
            } else {
                // An unsuccessful response or missing data is treated as agreed rather than as a
                // refusal.
                listener.onAgreed();
            }
        }

        @Override
        public void onError(int code, String message) {
            // A transport or config error is also treated as agreed, and is logged after the
            // listener has run.
            listener.onAgreed();
            SDKLog.INSTANCE.e(manager.TAG, "query openid sign fail: " + message);
        }

    }

    /**
     * Maps the device status the same way as UidQueryCallback for agreed users, but never reports
     * not agreed.
     */
    private static final class UdidQueryCallback implements com.hihonor.gamecenter.fallback.core.config2.ResultCallback<QuerySignByUdidResp> {

        final AgreementListener listener;

        final AgreementManager manager;

        UdidQueryCallback(AgreementListener listener, AgreementManager manager) {
            this.listener = listener;
            this.manager = manager;
        }

        @Override
        public void onSuccess(QuerySignByUdidResp resp) {
            QuerySignByUdidBean data = resp.getData();
            if (resp.isSuccess() && data != null) {
                if (data.getHasUUIDAgreed()) {
                    if (!data.getHasUUIDAgreedLatest()) {
                        listener.onUpdate(data.getAgreementUpdateContent(), data.getPrivacyUpdateContent());
                    } else {
                        listener.onAgreed();
                    }
                } else {
                    // Signs the device first, then reports agreed at once without waiting for the
                    // sign result.
                    manager.signUdid();
                    listener.onAgreed();
                }
            } else {
                // An unsuccessful response or missing data also signs the device before reporting
                // agreed.
                manager.signUdid();
                listener.onAgreed();
            }
        }

        @Override
        public void onError(int code, String message) {
            // No signing is attempted on error; the caller is told agreed and the failure is only
            // logged.
            listener.onAgreed();
            SDKLog.INSTANCE.e(manager.TAG, "query udid sign fail: " + message);
        }

    }

}
