/*
 * Sends heartbeat and invalidation requests through the session's user API client, and turns each
 * outcome into a ToggleListener call, an error report or a login dialog. uploadHeartBeat reports a
 * ping event once per manager instance, then toggles the listener on when the query succeeds. Two
 * error codes go through a stored preference to FirstLoginOutCallback, which may call showDialog.
 * LoginDialogCallback in turn calls back into showDialog until index 1 is chosen or the dialog
 * resets. reportInvalid toggles the listener off whatever the result.
 */
package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.bean.CommonDataBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataReq;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.interfaces.ToggleListener;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartBeatManager {
    public static final Companion Companion = new Companion(null);
    private final String tag;
    /**
     * Starts true and is cleared on the first uploadHeartBeat call, so the ping event goes out
     * once per instance, not once per request.
     */
    private boolean isFirstHeartBeat;

    public HeartBeatManager() {
        this.tag = "HearBeatUtil";
        this.isFirstHeartBeat = true;
    }

    /**
     * Static accessor that takes the manager explicitly, so callers outside the instance can read
     * the log tag.
     */
    public static final String getTag(HeartBeatManager heartBeatManager) {
        return heartBeatManager.tag;
    }

    // Lets the callback classes of this package open the dialog again.
    public static final void accessShowDialog(HeartBeatManager heartBeatManager, Session session, ToggleListener listener) {
        heartBeatManager.showDialog(session, listener);
    }

    public final void uploadHeartBeat(Session session, ToggleListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.isFirstHeartBeat) {
            this.isFirstHeartBeat = false;
            session.getReportManager().reportPingEvent();
        }
        session.getUserApiClient().queryCommonData(new CommonDataReq(), new ResultCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean commonDataBean) {
                Intrinsics.checkNotNullParameter(commonDataBean, "t");
                SDKLog.INSTANCE.d(HeartBeatManager.this.tag, "heartBeatUpLoadCase onSuccess");
                listener.onToggled(true);
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.d(HeartBeatManager.this.tag, "heartBeatUpLoadCase onFail");
                // Codes 7001 and 7002 read the first-login-out preference with a default of true,
                // so an empty store opens the dialog. After FirstLoginOutCallback writes false,
                // the same codes do nothing more. Neither branch of this switch calls the
                // listener.
                switch (code) {
                    case 7001:
                    case 7002:
                        session.getApiManager().getPreferenceData("sp_key_account_first_login_out", true, new FirstLoginOutCallback(HeartBeatManager.this, session, listener));
                        return;
                    default:
                        // Every other code is only reported under the heartbeat path; the listener
                        // keeps its previous state.
                        session.getReportManager().reportApiError(String.valueOf(code), "/game/union/play/v1/heartbeat", message);
                        return;
                }
            }
        });
    }

    public final void reportInvalid(Session session, ToggleListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Unlike uploadHeartBeat, this uses the V2 query and ends in onToggled(false) in whichever
        // callback runs, so a result never turns the toggle on.
        session.getUserApiClient().queryCommonDataV2(new CommonDataReq(), new ResultCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean commonDataBean) {
                Intrinsics.checkNotNullParameter(commonDataBean, "t");
                SDKLog.INSTANCE.d(HeartBeatManager.this.tag, "inValidCase onSuccess");
                listener.onToggled(false);
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.d(HeartBeatManager.this.tag, "inValidCase onFail");
                // The error is reported under the invalid path before the listener is toggled off,
                // keeping report then toggle in that order.
                session.getReportManager().reportApiError(String.valueOf(code), "/game/union/play/v1/invalid", message);
                listener.onToggled(false);
            }
        });
    }

    private final void showDialog(Session session, ToggleListener listener) {
        // A new LoginDialogCallback is made for each display; it holds this manager so a non-exit
        // choice can reopen the dialog.
        session.getDialogProxy().showBusinessDialog(new LoginDialogCallback(session, listener, this));
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
