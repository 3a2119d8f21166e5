/*
 * Advances the initialization pipeline one interceptor at a time and then finishes it. Each
 * proceed call moves to the next index and invokes that interceptor with a fresh StepChain. Past
 * the last interceptor it reports the outcome through the session's init controller. Success needs
 * both a token and an openid, and the result carries a JSON profile plus remaining play time for
 * minors under time limits. If that time has already run out, an addiction dialog is shown instead
 * and its callbacks end the process.
 */
package com.hihonor.gamecenter.fallback.core.init.intercept;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.CallbackSuccessBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import org.json.JSONObject;

public final class StepChain implements Interceptor.Chain {

    public static final Companion Companion = new Companion();

    private final InterceptChain client;
    private int index;

    private final Session session;

    public StepChain(InterceptChain client, int index, Session session) {
        this.client = client;
        this.index = index;
        this.session = session;
    }

    @Override
    public void proceed() {
        try {
            // With no interceptors there is nothing to advance, so it logs and returns without
            // reporting success or failure.
            int count = client.getInterceptors().size();
            if (count < 1) {
                SDKLog.INSTANCE.e("sdkInit", "init failure");
                return;
            }
            // The increment comes before the bounds check: proceeding from index 2 of 16 runs
            // interceptor 3, and proceeding from 15 reaches 16 and ends the chain.
            index++;
            SDKLog.INSTANCE.i("sdkInit", "StepChain " + index);
            if (index < count) {
                // A new StepChain per step gives each interceptor its own cursor starting at its
                // own position.
                StepChain stepChain = new StepChain(client, index, session);

                client.getInterceptors().get(index).intercept(stepChain);
            } else {
                SDKLog.INSTANCE.i("sdkInit", "StepChain init success");
                index = 0;
                // A null or empty token or openid ends init as a login-invalid failure, whatever
                // the earlier steps did.
                if (TextUtils.isEmpty(session.getToken()) || TextUtils.isEmpty(session.getOpenId())) {
                    session.getInitController().onInitFailure(ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage());
                } else {
                    JSONObject obj = new JSONObject();
                    obj.put("token", session.getToken());
                    obj.put("openid", session.getOpenId());
                    obj.put("isAdult", session.isAdult());
                    obj.put("hasRealName", session.hasRealName());
                    // Null or empty optional profile fields are sent as empty strings rather than
                    // omitted.
                    obj.put("unionId", session.getUnionId() == null || session.getUnionId().length() == 0 ? "" : session.getUnionId());
                    obj.put("displayName", session.getProfileDisplayName() == null || session.getProfileDisplayName().length() == 0 ? "" : session.getProfileDisplayName());
                    obj.put("headPictureURL", session.getProfileHeadPicture() == null || session.getProfileHeadPicture().length() == 0 ? "" : session.getProfileHeadPicture());

                    // Stays 0 unless the time-limit branch below applies, so adults and other auth
                    // modes report no remaining time.
                    long addcationTime = 0;

                    // Only a non-adult with a nonzero allowance and real-name auth mode 0 gets a
                    // countdown.
                    if (session.getRemainSeconds() != 0L && !session.isAdult() && session.getRealNameAuthMode() == 0) {
                        long addictionTime = SystemClock.uptimeMillis();
                        // Example: remainSeconds 600, start 10000 ms, now 130000 ms gives 120 s
                        // elapsed and remainTime 480; integer division drops partial seconds.
                        long addictionTime2InitSuccessTime = (addictionTime - session.getRemainSeStartTime()) / 1000;
                        long remainTime = session.getRemainSeconds() - addictionTime2InitSuccessTime;
                        SDKLog.INSTANCE.i("sdkInit", "remainTime:" + remainTime + ",getAddictionTime2InitSuccessTime " + addictionTime2InitSuccessTime);
                        // When no time is left, onInitSuccess is never called and the account
                        // flags below are not written.
                        if (remainTime <= 0) {
                            showAddictionDialog();
                            return;
                        }
                        addcationTime = remainTime;
                    }
                    // These two writes happen only on the success path, just before onInitSuccess.
                    session.getApiManager().putPreferenceData("sp_key_account_first_login_out", true);
                    session.setAccountFirstLogin(false);
                    session.getInitController().onInitSuccess(new CallbackSuccessBean(
                            obj.toString(),
                            addcationTime,
                            session.getFrequencyLimit(),
                            session.getToken(),
                            session.getWelcomeHasFinished(),
                            session.isFirstInit(),
                            session.getHasNotifyFinished(),
                            session.isGameUpdateCanceled(),
                            session.getRealNameAuthMode(),
                            session.getMode2IsRealName(),
                            session.getUnionId(),
                            session.getMisarelSdkSwitch(),
                            DeviceInfo2.INSTANCE.getOaid()));
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void showAddictionDialog() {
        session.getDialogProxy().showAddictionDialog(new CouponCallback() {
            @Override
            public void onSelect(CommonDialog dialog) {
                // Selecting records a panel click, dismisses the dialog at once, then asks for the
                // process to be killed.
                session.getReportManager().reportPanelClick("1");
                dialog.dismissImmediately();
                session.getApiManager().killProcessLater("0");
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onClose() {
                // Closing waits 500 ms on the main thread before asking for the process to end.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    session.getApiManager().killProcessLater("0");
                }, 500L);
            }
        });
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no members; the private constructor leaves the static field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
