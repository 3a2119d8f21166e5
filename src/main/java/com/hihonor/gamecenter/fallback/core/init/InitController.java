/*
 * Coordinates a session's initialization so that one init chain serves every caller that arrives
 * while it runs. startInit queues each caller's request and callback pair. Only the caller that
 * finds initializing false arms the run, passes the rate limiter, copies the init parameters into
 * the session and starts an InitChain. The chain's result comes back through onInitSuccess or
 * onInitFailure, which the inProcess flag gates so that a run delivers only one result.
 * apiCallback then reports timing, answers every queued callback from a single drained batch and
 * resets the login stage.
 */
package com.hihonor.gamecenter.fallback.core.init;

import android.os.Parcelable;
import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.init.intercept.APICallback;
import com.hihonor.gamecenter.fallback.core.init.intercept.InitChain;
import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.offline.OfflinePackageManager;
import com.hihonor.gamecenter.fallback.core.report.EventReporter;
import com.hihonor.gamecenter.fallback.core.report.InitReporter;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo2;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.CallbackSuccessBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsFallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultFallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

/**
 * 初始化控制类
 * @property session Session 会话
 * @property initializing AtomicBoolean
 * @property pendingCallbacks HashSet<Pair<RequestWithSession, AsyncCallback>>
 * @property startTime long 初始化开始时间
 * @property inProcess boolean 是否正在初始化
 * @property callLimiter RateLimiter 初始化接口频率限制
 * @property apiCallback APICallback 初始化结果回调
 * @method getStartTime 获取初始化开始时间，用于统计结束时，计算耗时上报
 */
public final class InitController {
    private final Session session;
    /**
     * True from the call that starts a run until takePendingCallbacks clears it. While it is true,
     * further startInit calls only enqueue.
     */
    private AtomicBoolean initializing;
    /**
     * Set to true when a run ends in success or in a failure that is not retried, and back to
     * false just before a new chain starts.
     */
    private final AtomicBoolean initFinished = new AtomicBoolean(false);
    /**
     * Holds the callers waiting for the current run's result. The set also serves as the lock for
     * the initializing check-and-set.
     */
    private HashSet<Pair<RequestWithSession, AsyncHandler.AsyncCallback>> pendingCallbacks;
    /**
     * Overwritten on every startInit call, including calls that only enqueue, and used for the
     * elapsed time reported when the run ends.
     */
    private long startTime;
    /**
     * Armed before a chain starts and cleared by the first result, so onInitSuccess and
     * onInitFailure drop any later duplicate.
     */
    private boolean inProcess;
    private final RateLimiter callLimiter;
    private final APICallback apiCallback;

    public InitController(Session session) {
        this.session = session;
        initializing = new AtomicBoolean(false);
        pendingCallbacks = new HashSet<>();
        callLimiter = new RateLimiter();
        apiCallback = new APICallback() {
            @Override
            public void onSuccess(CallbackSuccessBean callback) {
                SDKLog.INSTANCE.i("sdkInit", "onSuccess");
                // Reports the milliseconds elapsed since startTime with result code 0, then
                // reports an error code of 0.
                InitController.this.session.getReportManager().reportTiming("2", "11", SystemClock.elapsedRealtime() - InitController.this.getStartTime(), "1", 0, null);
                InitController.this.session.getReportManager().reportErrorCode(0, null);
                // Marked finished before the waiting callers are answered, so they observe the
                // finished state.
                initFinished.set(true);
                InitController.this.session.getConfigProvider().applyExitConfig(); // the logged-in player's exit dialog config
                // takePendingCallbacks empties the queue and clears initializing in one step. A
                // startInit that arrives during this loop starts a fresh run instead of joining
                // this batch.
                for (Pair<RequestWithSession, AsyncHandler.AsyncCallback> pending : takePendingCallbacks()) {
                    // Each waiting caller gets a success response that carries the chain's result
                    // fields together with the device OAID.
                    pending.getSecond().onResponse(new Response(
                            pending.getFirst(),
                            ApiException.Companion.getSUCCESS_RESULT(),
                            (Parcelable) new ResultFallbackBean(callback.getResultMessage(),
                                    Long.valueOf(callback.getAddictionTime()),
                                    callback.getFrequency(), callback.getToken(),
                                    callback.getWelComeHasFinished(), callback.isFirstInit(),
                                    callback.getHasNotifyFinished(), callback.isGameUpdateCanceled(),
                                    callback.getCloudRealNameAuthMode(), callback.getMode2IsRealName(),
                                    callback.getUnionId(), "", new ApiException(ApiException.SUCCESS, ""),
                                    callback.getMisarelSdkSwitch(), DeviceInfo2.INSTANCE.getOaid()),
                            null, 8));
                }
                finishSession();
            }

            @Override
            public void onFailure(int code, String message) {
                Session session = InitController.this.session;
                SDKLog.INSTANCE.i("sdkInit", "onFailure");
                session.getReportManager().reportTiming(
                        "2",
                        "11",
                        SystemClock.elapsedRealtime() - InitController.this.getStartTime(),
                        "1",
                        code,
                        message
                );
                session.getReportManager().reportErrorCode(code, message);
                // A REMOVE_ACCOUNT_WELCOME failure is retried once while the session still allows
                // a retry. inProcess is re-armed so the second chain's result is accepted. The
                // queue is not drained, so initializing stays true and the waiting callers get the
                // retry's outcome.
                if (session.canRetryInit() && code == ErrorCode.REMOVE_ACCOUNT_WELCOME.getCode()) {
                    session.setCanRetryInit(false);
                    inProcess = true;
                    new InitChain().start(session);
                    return;
                }
                // Without a retry, the run is marked finished and the session's user data is reset
                // before any waiting caller is answered.
                initFinished.set(true);
                session.resetUserData();
                session.handleInitFailure();
                session.notifyInitFailure();
                for (Pair<RequestWithSession, AsyncHandler.AsyncCallback> pending : takePendingCallbacks()) {
                    // The response itself still carries SUCCESS_RESULT. The real failure code and
                    // message travel in the ApiException inside the bean, alongside token and flag
                    // values read from the session.
                    pending.getSecond().onResponse(
                            new Response(
                                    pending.getFirst(),
                                    ApiException.Companion.getSUCCESS_RESULT(),
                                    (Parcelable) new ResultFallbackBean(
                                            message, Long.valueOf(0L), 0, session.getToken(),
                                            session.getWelcomeHasFinished(), session.isFirstInit(),
                                            session.getHasNotifyFinished(), session.isGameUpdateCanceled(),
                                            session.getRealNameAuthMode(), session.getMode2IsRealName(),
                                            "", "",
                                            new ApiException(code, String.valueOf(message)),
                                            Boolean.valueOf(session.getMisarelSdkSwitch()),
                                            DeviceInfo2.INSTANCE.getOaid()
                                    ),
                                    null, 8)
                    );
                }
                finishSession();
            }
        };
    }

    /**
     * Copies and clears the queue under its own lock and clears initializing in the same block, so
     * no startInit can add to a batch after it has been taken. The size it logs is therefore
     * always 0.
     */
    public final HashSet<Pair<RequestWithSession, AsyncHandler.AsyncCallback>> takePendingCallbacks() {
        synchronized (pendingCallbacks) {
            HashSet<Pair<RequestWithSession, AsyncHandler.AsyncCallback>> result = new HashSet<>();
            for (Pair<RequestWithSession, AsyncHandler.AsyncCallback> callback : pendingCallbacks) {
                result.add(callback);
            }
            pendingCallbacks.clear();
            initializing.getAndSet(false);
            SDKLog.INSTANCE.i("sdkInit", "clear end size:" + pendingCallbacks.size());
            return result;
        }
    }

    public void startInit(
            InitParamsFallbackBean params,
            RequestWithSession request,
            AsyncHandler.AsyncCallback callback
    ) {
        SDKLog.INSTANCE.i("sdkInit", "initialing:" + initializing.get());
        startTime = SystemClock.elapsedRealtime();
        synchronized (pendingCallbacks) {
            // The check and the set of initializing happen under the queue lock, so only one
            // caller per run starts a chain. The others are answered when that chain's result
            // arrives.
            if (initializing.get()) {
                pendingCallbacks.add(new Pair<>(request, callback));
                SDKLog.INSTANCE.i("sdkInit", "callback size:" + pendingCallbacks.size());
                return;
            } else {
                initializing.getAndSet(true);
            }
            pendingCallbacks.add(new Pair<>(request, callback));
        }
        // Armed before the rate check so that the onInitFailure call just below is not ignored.
        inProcess = true;
        // 频率控制是否通过
        if (!callLimiter.tryAcquire()) {
            onInitFailure(
                    ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getCode(),
                    ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.getMessage()
            );
            return;
        }
        InitReporter.INSTANCE.init(true, null);
        // A mode outside 0..2 falls back to 0. For example, -1 or 5 becomes 0, while 2 stays 2.
        int mode = params.getMode() < 0 || params.getMode() > 2 ? 0 : params.getMode();
        request.getSession().getReportManager().reportStartup();
        request.getSession().setEnableLog(params.getEnableLog());
        request.getSession().setAppId(params.getAppId());
        request.getSession().setSanBoxToken(params.getSanBoxToken());
        request.getSession().setSignToken(params.getSanBoxToken());
        request.getSession().setOpenId(params.getOpenId());
        request.getSession().setToken(params.getUnionToken());
        request.getSession().setMode(mode);
        request.getSession().setChild(params.isChild());
        request.getSession().setNeedProfile(params.isNeedProfile());
        SDKLog.INSTANCE.i("sdkInit", "startInit-> init,size:" + pendingCallbacks.size());
        OfflinePackageManager.INSTANCE.scheduleCleanup();
        // Cleared before the chain starts, so getInitFinished reads false for the whole run.
        initFinished.set(false);
        new InitChain().start(session);
    }

    /**
     * Runs after every batch of responses and returns the session's login stage to 0.
     */
    public final void finishSession() {
        session.setLoginStage(0);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final AtomicBoolean getInitializing() {
        return initializing;
    }

    public final AtomicBoolean getInitFinished() {
        return initFinished;
    }

    /**
     * Entry point for the chain's success. It is ignored unless a run is armed, and it disarms the
     * run before delivering, so a repeated success is dropped.
     */
    public final void onInitSuccess(CallbackSuccessBean resultBean) {
        if (!inProcess) {
            SDKLog.INSTANCE.d("sdkInit", "not in process");
            return;
        }
        inProcess = false;
        apiCallback.onSuccess(resultBean);
    }

    /**
     * Entry point for a failure, from the chain or from the rate limiter. The inProcess gate works
     * the same way as for success.
     */
    public final void onInitFailure(int code, String resultMessage) {
        if (!inProcess) {
            SDKLog.INSTANCE.d("sdkInit", "not in process");
            return;
        }
        inProcess = false;
        apiCallback.onFailure(code, resultMessage);
    }
}
