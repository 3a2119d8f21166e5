/*
 * Drives real-name identity verification for a session, and the play-time limits that follow it
 * for minors. checkRealNameRequired uses the session's country and stored flags to decide whether
 * verification is needed. showRealNameDialog stores the caller's ConfigCallback in the listener
 * field and sends the dialog's input to submitRealName, whose server reply updates the session's
 * real-name and adult flags in handleRealNameResult. For minors the remaining play seconds are
 * then fetched, and server codes 7004 and 7018 or the end of play time open blocking dialogs that
 * fail the stored listener and ask the API manager to end the process. The game-time-over dialog
 * runs a countdown on a worker thread through countdownFuture and countdownTime, which
 * cancelCountdown clears.
 */
package com.hihonor.gamecenter.fallback.core.dialog2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.GetRealNameBeans;
import com.hihonor.gamecenter.fallback.core.bean.GetRealNameReq;
import com.hihonor.gamecenter.fallback.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.bean.RealNameActivityBean;
import com.hihonor.gamecenter.fallback.core.bean.RemainSeReq;
import com.hihonor.gamecenter.fallback.core.bean.ToastShowBean;
import com.hihonor.gamecenter.fallback.core.cons.HttpErrorCode;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.LoadStateCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.SelectionCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ToggleCallback;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.CryptoUtils;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * 实名认证控制类
 * <p>
 * 负责处理实名弹窗的输入，校验实名参数并调用实名接口，接口成功后显示实名结果并回调监听；
 * 未成年用户还会查询剩余游戏时长，并在受限时展示对应的限制弹窗
 * </p>
 *
 */
public final class RealNameController {
    /**
     * Shared state that every flow here reads or writes: country, real-name and adult flags,
     * remaining seconds, report manager, dialog proxy and API clients all come from it.
     */
    private final Session session;
    private final String tag;
    /**
     * Set only by showRealNameDialog and null before that, so handleError, the time-over dialogs
     * and UnderageExitAction each check it before reporting a failure.
     */
    private ConfigCallback listener;
    /**
     * Handle to the running countdown task; cancelCountdown cancels it with interruption and sets
     * it back to null.
     */
    private Future<Object> countdownFuture;
    /**
     * Steps left in the countdown; showTimeOverDialog and cancelCountdown write it on the calling
     * thread, and runCountdown decrements it on the worker thread.
     */
    private int countdownTime;
    public static final Companion Companion = new Companion();
    /**
     * Starting value for countdownTime; with one one-second sleep per step, the time-over dialog
     * ends the game on its own about 30 seconds after it is shown.
     */
    private static final int COUNTDOWN_SECONDS = 30;
    
    public RealNameController(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.tag = RealNameController.class.getSimpleName();
    }

    // 供其他类访问私有成员的桥接方法
    public static final String getTag(RealNameController controller) {
        return controller.tag;
    }

    public static final void access$reportRealNameError(RealNameController controller, int errorCode, String message) {
        controller.reportRealNameError(errorCode, message);
    }

    public static final void access$handleRealNameResult(RealNameController controller, GetRealNameBeans data, ConfigCallback listener) {
        controller.handleRealNameResult(data, listener);
    }

    public static final void access$showAgeLimitedDialog(RealNameController controller, String message, Function0<Unit> callback) {
        controller.showAgeLimitedDialog(message, callback);
    }

    /**
     * Returns the listener as stored, which is null until showRealNameDialog has run.
     */
    public static final ConfigCallback access$getListener(RealNameController controller) {
        return controller.listener;
    }

    public static final void access$handleError(RealNameController controller, int errorCode, String message) {
        controller.handleError(errorCode, message);
    }

    public static final void access$cancelCountdown(RealNameController controller) {
        controller.cancelCountdown();
    }

    public final Session getSession() {
        return session;
    }

    /**
     * 检查是否需要进行实名认证
     *
     * @param onRequiredRealNameListener 检查结果的监听
     */
    public final void checkRealNameRequired(DialogCallback onRequiredRealNameListener) {
        Intrinsics.checkNotNullParameter(onRequiredRealNameListener, "onRequiredRealNameListener");
        // Any country other than exactly "CN", including a null country, skips verification with
        // onCancel and reports nothing.
        if (!TextUtils.equals("CN", session.getCountry())) {
            onRequiredRealNameListener.onCancel();
            return;
        }
        // Already verified: the status is reset to 0 and both branches report a check result of 1.
        // Adults finish at once with onCancel. Minors get onCancel only after requestRemainTimePre
        // has stored their remaining seconds, or reach handleError if that request fails.
        if (session.hasRealName()) {
            session.setRealNameStatus(0);
            if (!session.isAdult()) {
                requestRemainTimePre(onRequiredRealNameListener);
                ReportManager.reportRealnameCheck$default(session.getReportManager(), 1, 0, null, 4, null);
            } else {
                onRequiredRealNameListener.onCancel();
                ReportManager.reportRealnameCheck$default(session.getReportManager(), 1, 0, null, 4, null);
            }
        } else {
            // Not yet verified: with overseas display settings the check is skipped without a
            // report; otherwise onConfirm tells the caller to show the dialog and a check result
            // of 0 is reported.
            if (LocaleDisplayUtils.INSTANCE.isOverseas()) {
                onRequiredRealNameListener.onCancel();
            } else {
                onRequiredRealNameListener.onConfirm();
                ReportManager.reportRealnameCheck$default(session.getReportManager(), 0, 0, null, 4, null);
            }
        }
    }

    /**
     * 显示实名认证弹窗
     * @param listener  实名认证初始化成功的响应
     */
    public final void showRealNameDialog(final ConfigCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Kept in the field so that later asynchronous outcomes (handleError, the time-over
        // dialogs and the age-limit exit) can still notify this caller.
        this.listener = listener;
        session.getDialogProxy().showRealNameDialog(new SelectionCallback() {
            @Override
            public void onItemSelected(String realName, String idNumber, ToggleCallback toggleCallback) {
                // Input with either value missing is dropped with no toggle, no report and no
                // listener call.
                if (idNumber == null || realName == null) {
                    return;
                }
                // Only the ID number is encrypted, with the key read from the game_sdk_public_key
                // string resource; the name is passed on unchanged.
                String encryptID = CryptoUtils.encrypt(idNumber, AppContextHolder.INSTANCE.getAppContext().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_public_key", com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_public_key)));
                RealNameController realNameController = RealNameController.this;
                Intrinsics.checkNotNullExpressionValue(encryptID, "encryptID");
                realNameController.submitRealName(encryptID, realName, toggleCallback, listener);
            }

            @Override
            public void onPositionSelected(int position) {
                // In auth mode 2 any button cancels: the mode-2 flag is cleared and the listener
                // fails with REAL_NAME_INIT_CANCEL before the position is even checked.
                if (RealNameController.this.getSession().getRealNameAuthMode() == 2) {
                    RealNameController.this.getSession().setMode2IsRealName(false);
                    listener.onFail(ErrorCode.REAL_NAME_INIT_CANCEL.getCode(), "mode realName is cancel");
                    return;
                }
                // Position 1 opens the tip dialog, and the DialogListener passed to it keeps this
                // listener. Position 2 fails the listener with the cancel code. Any other position
                // does nothing and leaves the listener waiting.
                switch (position) {
                    case 1:
                        LoadStateCallback loadStateCallback = new DialogListener(RealNameController.this, listener);
                        RealNameController.this.getSession().getDialogProxy().showRealNameTipDialog(loadStateCallback);
                        return;
                    case 2:
                        listener.onFail(ErrorCode.REAL_NAME_INIT_CANCEL.getCode(), "realName is cancel");
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * 调用实名接口，需要传递固定字段信息如下
     *
     * @param idNumber  身份证号
     * @param realName  真实姓名
     * @param listeners  登录成功后的监听
     */
    public final void submitRealName(String idNumber, String realName, final ToggleCallback toggleCallback, final ConfigCallback listeners) {
        Intrinsics.checkNotNullParameter(idNumber, "idNumber");
        Intrinsics.checkNotNullParameter(realName, "realName");
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        // The request is skipped only when both strings are empty; if just one is empty, the
        // request is still sent. On this path, as on server errors, the listener is never called:
        // the error text is only shown and reported. The toggle receives true in every outcome,
        // here and in both callbacks below.
        if (TextUtils.isEmpty(idNumber) && TextUtils.isEmpty(realName)) {
            SDKLog.INSTANCE.e(this.tag, "Please set the idNumber and realName!");
            if (toggleCallback != null) {
                toggleCallback.onToggle(true);
            }
            reportRealNameError(ErrorCode.DEFAULT.getCode(), "");
        } else {
            GetRealNameReq getRealNameReq = new GetRealNameReq();
            getRealNameReq.setIdNumber(idNumber);
            getRealNameReq.setRealName(realName);
            // The reply arrives asynchronously: success continues in handleRealNameResult, and
            // errors go to reportRealNameError with the server's code and message.
            session.getUserApiClient().queryRealName(getRealNameReq, new ResultCallback<GetRealNameBeans>() {
                @Override
                public void onSuccess(GetRealNameBeans data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    SDKLog.INSTANCE.d(RealNameController.this.tag, "realNameAu onSuccess");
                    ToggleCallback toggleCallback2 = toggleCallback;
                    if (toggleCallback2 != null) {
                        toggleCallback2.onToggle(true);
                    }
                    RealNameController.this.handleRealNameResult(data, listeners);
                }

                @Override
                public void onError(int code, String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    SDKLog.INSTANCE.d(RealNameController.this.tag, "realNameAu onFail");
                    ToggleCallback toggleCallback2 = toggleCallback;
                    if (toggleCallback2 != null) {
                        toggleCallback2.onToggle(true);
                    }
                    RealNameController.this.reportRealNameError(code, message);
                }
            });
        }
    }

    /**
     * Applies a successful reply. It shows "success" as the result text, updates the session
     * flags, handles any activity reward, and then completes the listener either at once (adult)
     * or after the remaining play time has been fetched (minor).
     */
    private final void handleRealNameResult(GetRealNameBeans data, ConfigCallback listener) {
        session.getDialogProxy().showRealNameResult("success");

        GetRealNameBeans.GetRelInfo realName = data.getData();
        // Inside a present payload, missing flags count as false. For example, {hasRealName: null,
        // isAdult: null} marks the user as not verified and a minor, which triggers the
        // remaining-time request. An absent payload instead counts as a verified adult.
        if (realName != null) {
            Session session2 = session;
            Boolean hasRealName = realName.getHasRealName();
            session2.setHasRealName(hasRealName != null ? hasRealName.booleanValue() : false);
            Session session3 = session;
            Boolean isAdult = realName.isAdult();
            session3.setAdult(isAdult != null ? isAdult.booleanValue() : false);
        } else {
            session.setHasRealName(true);
            session.setAdult(true);
        }

        // Runs before the listener is completed, so for adults the toast bean is already in the
        // session when onSuccess fires.
        handleAttendActivity(realName);

        // For minors, onSuccess comes from requestRemainTime and only when its reply carries data;
        // errors go through handleError instead.
        if (!session.isAdult()) {
            requestRemainTime(listener);
        } else {
            listener.onSuccess();
        }
        // Auth mode 2 records the successful verification in its own flag, after the listener has
        // been called.
        if (session.getRealNameAuthMode() == 2) {
            session.setMode2IsRealName(true);
        }

        // Uses the default-argument form with mask 3, so both remaining arguments take their
        // defaults.
        ReportManager.reportErrorWithMsg$default(session.getReportManager(), 0, null, 3, null);
    }

    /**
     * Chooses the toast shown after verification and reports the activity outcome. A grant result
     * of 1 reports status 0 and uses the server tips if they are non-empty; 2 reports status 1;
     * any other value, or missing data, reports nothing. The flag is "attend_activity_action" only
     * when tips were taken, so a result of 1 with empty tips still gives
     * "authentication_complete".
     */
    private final void handleAttendActivity(GetRealNameBeans.GetRelInfo realName) {
        // Fetched before the result is checked so that the activity code can be reported; a
        // missing config or code is reported as an empty string.
        LoginRealNameActivityConfig mLoginActivity = queryActivityConfig();
        boolean showActivityTips = false;
        ToastShowBean toastShowBean = new ToastShowBean();
        if (realName != null) {
            RealNameActivityBean realActivityRet = realName.getRealActivityRet();
            if (realActivityRet != null) {
                int result = realActivityRet.getGrantPrizeResult();
                switch (result) {
                    case 1:
                        SDKLog.INSTANCE.i(this.tag, "attendActivityAction success");
                        boolean hasTips = true;
                        if ((realActivityRet.getTips() != null ? !TextUtils.isEmpty(realActivityRet.getTips()) : false) == true) {
                            toastShowBean.setTips(realActivityRet.getTips());
                        } else {
                            hasTips = false;
                        }
                        showActivityTips = hasTips;
                        Session session2 = session;
                        String str = "";
                        if (mLoginActivity != null) {
                            String activityCode2 = mLoginActivity.getActivityCode();
                            if (activityCode2 != null) {
                                str = activityCode2;
                            }
                        }
                        session2.getReportManager().reportActivityError(str, 0, "");
                        break;
                    case 2:
                        SDKLog.INSTANCE.i(this.tag, "attendActivityAction failed");
                        Session session3 = session;
                        String str2 = "";
                        if (mLoginActivity != null) {
                            String activityCode3 = mLoginActivity.getActivityCode();
                            if (activityCode3 != null) {
                                str2 = activityCode3;
                            }
                        }
                        session3.getReportManager().reportActivityError(str2, 1, "");
                        break;
                }
            } else {
                SDKLog.INSTANCE.i(this.tag, "attendActivityAction  activityBean.realActivityRet is null");
            }
        } else {
            SDKLog.INSTANCE.i(this.tag, "attendActivityAction data is null");
        }
        if (showActivityTips) {
            toastShowBean.setFlag("attend_activity_action");
        } else {
            toastShowBean.setFlag("authentication_complete");
        }
        session.setToastBean(toastShowBean);
    }

    /**
     * The config provider writes into the shared reference through ActivityConfigCallback. The
     * value returned is whatever has been stored by the time getRealNameActivityConfig returns, or
     * null if nothing has been stored.
     */
    private final LoginRealNameActivityConfig queryActivityConfig() {
        Ref.ObjectRef mLoginActivity = new Ref.ObjectRef();
        // 回调将查询到的活动配置写入 mLoginActivity
        this.session.getConfigProvider().getRealNameActivityConfig(new ActivityConfigCallback(mLoginActivity, this));
        return (LoginRealNameActivityConfig) mLoginActivity.element;
    }

    /**
     * Shows the message as the result text and always reports an API error against the real-name
     * authorize path. A general error report is also filed, but only for codes that HttpErrorCode
     * does not contain.
     */
    private final void reportRealNameError(int errorCode, String message) {
        session.getDialogProxy().showRealNameResult(message);
        session.getReportManager().reportApiError(String.valueOf(errorCode), "/game/union/sdk/v2/user/real/authorize", message);
        if (!HttpErrorCode.INSTANCE.contains(errorCode)) {
            session.getReportManager().reportErrorWithMsg(errorCode, message);
        }
    }

    /**
     * 关闭实名认证弹窗
     */
    public final void dismissDialog() {
        // Only closes the dialog through the proxy; the stored listener is kept and no callback
        // runs.
        session.getDialogProxy().dismissRealNameDialog();
    }

    /**
     * 请求剩余游戏时长
     * @param listener 请求结果监听
     */
    private final void requestRemainTime(ConfigCallback listener) {
        // Stores SystemClock.uptimeMillis at reply time together with the remaining seconds, with
        // a missing count stored as 0. The listener succeeds only after both values are set.
        session.getUserApiClient().queryRemainSe(new RemainSeReq(session.getAppId()), new ResultCallback<GetRemainSeBean>() {
            @Override
            public void onSuccess(GetRemainSeBean t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SDKLog.INSTANCE.d(RealNameController.this.tag, "playRemainSe onSuccess");
                GetRemainSeBean.GetRemainSeInfo data = t.getData();
                if (data != null) {
                    RealNameController.this.getSession().setRemainSeStartTime(SystemClock.uptimeMillis());
                    Session session2 = RealNameController.this.getSession();
                    Long remainSeconds = data.getRemainSeconds();
                    session2.setRemainSeconds(remainSeconds != null ? remainSeconds.longValue() : 0);
                    SDKLog.INSTANCE.d(RealNameController.this.tag, Intrinsics.stringPlus("playRemainSe onSuccess：", RealNameController.this.getSession().getRemainSeconds()));
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // A reply without data neither calls the listener nor reports an error, so the
                    // caller receives no callback at all.
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "playRemainSe onSuccess:resultBean is null");
                }
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i(RealNameController.this.tag, Intrinsics.stringPlus("playRemainSe message:", message));
                // Codes 7004 and 7018 turn into blocking dialogs in handleError; other codes fail
                // the listener or the init.
                RealNameController.this.handleError(code, message);
            }
        });
    }

    /**
     * 预先请求剩余游戏时长
     * @param callback 请求结果监听
     */
    private final void requestRemainTimePre(final DialogCallback callback) {
        // Unlike requestRemainTime, this goes through the config provider, stores no start time,
        // and ends the check with onCancel rather than a success callback.
        session.getConfigProvider().getRemainSeConfig(new com.hihonor.gamecenter.fallback.core.config2.ResultCallback<GetRemainSeBean>() {
            @Override
            public void onSuccess(GetRemainSeBean t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SDKLog.INSTANCE.d(RealNameController.this.tag, "playRemainSePre onSuccess");
                GetRemainSeBean.GetRemainSeInfo data = t.getData();
                if (data != null) {
                    Session session2 = RealNameController.this.getSession();
                    Long remainSeconds = data.getRemainSeconds();
                    // A missing remainSeconds is stored as 0.
                    session2.setRemainSeconds(remainSeconds != null ? remainSeconds.longValue() : 0);
                    if (callback != null) {
                        callback.onCancel();
                    }
                } else {
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "playRemainSePre onSuccess:resultBean is null");
                }
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SDKLog.INSTANCE.i(RealNameController.this.tag, Intrinsics.stringPlus("playRemainSePre message:", message));
                RealNameController.this.handleError(code, message);
            }
        });
    }

    /**
     * Maps remaining-time errors. 7004 shows the addiction dialog, 7018 shows the age-limit dialog
     * whose select button ends the game, and anything else becomes GAME_STATE_FAILED. For example,
     * code 5001 with a stored listener gives onFail(GAME_STATE_FAILED code, "<GAME_STATE_FAILED
     * message>,error code:5001").
     */
    private final void handleError(int errorCode, String message) {
        switch (errorCode) {
            case 7004:
                // Mask 14 sets bits 2, 4 and 8, so isCallback becomes true despite the false
                // passed, the callback becomes null and isSecondShow is false.
                showTimeOverDialog$default(this, 1, false, null, false, 14, null);
                break;
            case 7018:
                showAgeLimitedDialog(message, new UnderageExitAction());
                break;
            default:
                String str = Intrinsics.stringPlus(ErrorCode.GAME_STATE_FAILED.getMessage(), ",error code:");
                ConfigCallback configCallback = listener;
                if (configCallback != null) {
                    ErrorCode error_code = ErrorCode.GAME_STATE_FAILED;
                    configCallback.onFail(error_code.getCode(), Intrinsics.stringPlus(str, Integer.valueOf(errorCode)));
                    break;
                }
                // the pre-check at init runs before any dialog set the listener: the init learns of the failure
                session.getInitController().onInitFailure(ErrorCode.GAME_STATE_FAILED.getCode(), Intrinsics.stringPlus(str, Integer.valueOf(errorCode)));
                break;
        }
    }

    /**
     * 显示年龄限制弹窗
     * @param message 接口返回的错误信息
     * @param callback 点击确认后的回调
     */
    private final void showAgeLimitedDialog(String message, final Function0<Unit> callback) {
        // Popup "42" is reported as shown on every call, including each re-show after a close.
        ReportManager.reportPopupShow$default(session.getReportManager(), "42", null, 2, null);
        session.getDialogProxy().showAgeLimitedDialog(message, new CouponCallback() {
            @Override
            public void onSelect(CommonDialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                SDKLog.INSTANCE.i(RealNameController.this.tag, "showAgeLimitedDialog is click dismiss");
                ReportManager.reportPopupClick$default(RealNameController.this.getSession().getReportManager(), "42", "1", null, 4, null);
                dialog.dismissImmediately();
                callback.invoke();
            }

            @Override
            public void onConfirm() {
                // The negative action only logs, and the dialog stays open.
                SDKLog.INSTANCE.i(RealNameController.this.tag, "showAgeLimitedDialog negative");
            }

            @Override
            public void onClose() {
                // Closing without choosing reports click "4" and shows the same dialog again. Only
                // the select button, reported as "1", dismisses it and runs the callback.
                SDKLog.INSTANCE.i(RealNameController.this.tag, "showAgeLimitedDialog is not click dismiss");
                ReportManager.reportPopupClick$default(RealNameController.this.getSession().getReportManager(), "42", "4", null, 4, null);
                RealNameController.this.showAgeLimitedDialog(message, callback);
            }
        });
    }

    /**
     * Default-argument helper: each set mask bit replaces one argument with its default (2 gives
     * isCallback true, 4 gives no GameOverCallback, 8 marks a first show). type is always used as
     * passed.
     */
    public static void showTimeOverDialog$default(RealNameController realNameController, int type, boolean isCallback, GameOverCallback gameOverCallback, boolean isSecondShow, int mask, Object obj) {
        if ((mask & 2) != 0) {
            isCallback = true;
        }
        if ((mask & 4) != 0) {
            gameOverCallback = null;
        }
        if ((mask & 8) != 0) {
            isSecondShow = false;
        }
        realNameController.showTimeOverDialog(type, isCallback, gameOverCallback, isSecondShow);
    }

    /**
     * Type 1 shows the addiction dialog; any other type shows the game-time-over dialog with an
     * auto-close countdown. In both, selecting fails the stored listener with
     * UNDERAGE_NOT_GAME_PERIOD when isCallback is true, dismisses the dialog and asks the API
     * manager to kill the process. Closing re-shows the dialog with isSecondShow set to true.
     */
    public final void showTimeOverDialog(final int type, final boolean isCallback, final GameOverCallback gameOverCallback, boolean isSecondShow) {
        if (type == 1) {
            // Reported on every show of this type, re-shows included, because isSecondShow is not
            // checked in this branch.
            session.getReportManager().reportCheckPage();
            session.getDialogProxy().showAddictionDialog(new CouponCallback() {
                @Override
                public void onSelect(CommonDialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "showGameOverDialog is click dismiss");
                    RealNameController.this.getSession().getReportManager().reportCheckChoice("1");
                    if (isCallback) {
                        ConfigCallback listener2 = RealNameController.this.listener;
                        if (listener2 != null) {
                            listener2.onFail(ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getCode(), ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getMessage());
                        }
                    }
                    dialog.dismissImmediately();
                    RealNameController.this.getSession().getApiManager().killProcessLater("0");
                }

                @Override
                public void onConfirm() {
                }

                @Override
                public void onClose() {
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "showGameOverDialog is not click dismiss");
                    RealNameController.this.showTimeOverDialog(type, isCallback, gameOverCallback, true);
                }
            });
        } else {
            // reportCheckDone fires only on the first show, so closing and re-showing does not
            // report it again.
            if (!isSecondShow) {
                session.getReportManager().reportCheckDone();
            }
            SDKLog log = SDKLog.INSTANCE;
            String tag = this.tag;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            log.i(tag, Intrinsics.stringPlus("showGameTimeOverDialog isCallback=", Boolean.valueOf(isCallback)));
            session.getDialogProxy().showGameTimeOverDialog(new CouponCallback() {
                @Override
                public void onSelect(CommonDialog dialog) {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "showGameTimeOverDialog is click dismiss");
                    RealNameController.this.getSession().getReportManager().reportCheckChoiceOne();
                    if (isCallback) {
                        ConfigCallback listener2 = RealNameController.this.listener;
                        if (listener2 != null) {
                            listener2.onFail(ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getCode(), ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getMessage());
                        }
                    }
                    dialog.dismissImmediately();
                    GameOverCallback gameOverCallback2 = gameOverCallback;
                    if (gameOverCallback2 != null) {
                        gameOverCallback2.onSuccess();
                    }
                    RealNameController.this.getSession().getApiManager().killProcessLater("0");
                    // Stops the auto-close countdown, since the manual choice has already done
                    // what the timeout path would do.
                    cancelCountdown();
                }

                @Override
                public void onConfirm() {
                }

                @Override
                public void onClose() {
                    SDKLog.INSTANCE.i(RealNameController.this.tag, "showGameTimeOverDialog is not click dismiss");
                    // Cancelled before the re-show because the re-show starts a new countdown at
                    // 30; otherwise two workers would decrement the same field.
                    cancelCountdown();
                    RealNameController.this.showTimeOverDialog(type, isCallback, gameOverCallback, true);
                }
            });
            // Must be set before startCountdown: runCountdown loops only while countdownTime is
            // positive, and cancelCountdown leaves it at 0.
            countdownTime = COUNTDOWN_SECONDS;
            // Runs on the worker thread when the count reaches zero. It clears the countdown,
            // fails the listener if isCallback is true, requests the kill and then notifies
            // gameOverCallback, so the dialog ends the game even without user input.
            startCountdown(new GameOverCallback() {
                @Override
                public void onSuccess() {
                    cancelCountdown();
                    if (isCallback) {
                        ConfigCallback listener2 = RealNameController.this.listener;
                        if (listener2 != null) {
                            listener2.onFail(ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getCode(), ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getMessage());
                        }
                    }
                    RealNameController.this.getSession().getApiManager().killProcessLater("0");
                    GameOverCallback gameOverCallback2 = gameOverCallback;
                    if (gameOverCallback2 != null) {
                        gameOverCallback2.onSuccess();
                    }
                    SDKLog log2 = SDKLog.INSTANCE;
                    String tag2 = RealNameController.this.tag;
                    Intrinsics.checkNotNullExpressionValue(tag2, "TAG");
                    log2.i(tag2, "closeGameOverDialog");
                }
            });
        }
    }

    private final void startCountdown(final GameOverCallback listener) {
        // The submitted task's Future is kept so that cancelCountdown can cancel it while it
        // sleeps.
        countdownFuture = ThreadUtils.INSTANCE.submit(() -> runCountdown(this, listener));
    }

    /**
     * Each step decrements before sleeping one second and tests for zero after the sleep. Starting
     * from 30, the listener fires after the 30th sleep, about 30 seconds in, and the loop then
     * ends. An interrupt from cancelCountdown hits the sleep, restores the interrupt flag and
     * breaks out without calling the listener.
     */
    private static final Unit runCountdown(RealNameController controller, GameOverCallback listener) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        while (controller.countdownTime > 0) {
            controller.countdownTime--;
            try {
                SDKLog log = SDKLog.INSTANCE;
                String TAG = controller.tag;
                Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
                log.d(TAG, Intrinsics.stringPlus("submitTask countdownTime countdownTime=", Integer.valueOf(controller.countdownTime)));
                Thread.sleep(1000L);
                if (controller.countdownTime == 0) {
                    listener.onSuccess();
                }
            } catch (InterruptedException e) {
                SDKLog log2 = SDKLog.INSTANCE;
                String TAG2 = controller.tag;
                Intrinsics.checkNotNullExpressionValue(TAG2, "TAG");
                log2.e(TAG2, "closeGameOverDialog error -> ", e);
                Thread.currentThread().interrupt();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Can be called repeatedly: with no task it only resets the count, and cancel(true) interrupts
     * a sleeping countdown so it exits without firing.
     */
    private final void cancelCountdown() {
        Future<Object> future = countdownFuture;
        if (future != null) {
            future.cancel(true);
        }
        countdownFuture = null;
        countdownTime = 0;
    }

    /**
     * Exit action for the age-limit dialog: it fails the stored listener, if there is one, with
     * UNDERAGE_NOT_GAME_PERIOD, and then asks the API manager to kill the process, in that order.
     */
    final class UnderageExitAction extends Lambda<Unit> implements Function0<Unit> {
        UnderageExitAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            exitGame();
            return Unit.INSTANCE;
        }

        private final void exitGame() {
            ConfigCallback listener2 = RealNameController.this.listener;
            if (listener2 != null) {
                listener2.onFail(ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getCode(), ErrorCode.UNDERAGE_NOT_GAME_PERIOD.getMessage());
            }
            RealNameController.this.getSession().getApiManager().killProcessLater("0");
        }
    }

    /**
     * Has no members beyond its private constructor; the static Companion field holds its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
