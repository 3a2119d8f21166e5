/*
 * After a payment finishes, polls the server for a VIP-upgrade and activity hint for that order,
 * then shows a toast and an activity dialog and reports success to the caller. startFetch stores
 * the order and schedules the first request; MainHandler turns message 1001 into a call to
 * requestPayVipHint, and any error or unsuccessful reply goes back through scheduleRetry. A
 * successful reply drives showVipResult and showActivityDialog, and each sets its own done flag
 * when its UI finishes or has nothing to show. notifyIfReady sends the response only when both
 * flags are set. When retries run out, both flags are set directly, so the caller still gets a
 * response.
 */
package com.hihonor.gamecenter.fallback.core.payvip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintReq;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.NoticePayFinishBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PayVipAndHintFetcher {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the success Response built in notifyIfReady. It is called from there only, each
     * time both done flags are found set.
     */
    private final AsyncHandler.AsyncCallback resultCallback;
    private RequestWithSession request;
    /**
     * Null until startFetch creates it and again after resetData. While it is null, scheduleRetry
     * posts nothing.
     */
    private MainHandler handler;
    /**
     * Set by markToastDone once the upgrade or growth toast has been handled. Neither resetData
     * nor startFetch clears this flag or dialogDone.
     */
    private boolean toastDone;
    private boolean dialogDone;
    /**
     * Index into retryDelays, running from 0 to 3. A value of 3 means every attempt has been used.
     */
    private int retryCount;
    private NoticePayFinishBean payFinishBean;
    /**
     * The delay in milliseconds before each attempt: the first request goes out at once, the
     * second after 2000 ms and the third after 3000 ms.
     */
    private static final Long[] retryDelays = new Long[]{0L, 2000L, 3000L};

    public PayVipAndHintFetcher(RequestWithSession request, AsyncHandler.AsyncCallback resultCallback) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(resultCallback, "resultCallback");
        this.request = request;
        this.resultCallback = resultCallback;
    }

    /**
     * These static accessors give the anonymous callbacks and MainHandler a way to reach the
     * private state and private methods of the enclosing instance.
     */
    public static final NoticePayFinishBean getPayFinishBean(PayVipAndHintFetcher fetcher) {
        return fetcher.payFinishBean;
    }

    public static final void callShowActivities(PayVipAndHintFetcher fetcher, QuickPayVipHintResp resp) {
        fetcher.showActivityDialog(resp);
    }

    public static final void callResetData(PayVipAndHintFetcher fetcher) {
        fetcher.resetData();
    }

    public static final RequestWithSession getRequest(PayVipAndHintFetcher fetcher) {
        return fetcher.request;
    }

    public static final void callMarkDialogDone(PayVipAndHintFetcher fetcher) {
        fetcher.markDialogDone();
    }

    public static final void callMarkToastDone(PayVipAndHintFetcher fetcher) {
        fetcher.markToastDone();
    }

    /**
     * Starts a new polling cycle for one finished payment. A null bean or a missing order number
     * only logs and returns, so nothing is scheduled and resultCallback is never called.
     */
    public final void startFetch(NoticePayFinishBean bean) {
        CharSequence sequence;
        SDKLog.INSTANCE.d("PayVipAndHintFetcher", "quickPayVipHint : payOrderNo->" + (bean != null ? bean.getPayOrderNo() : null) + "  ----> iapSandbox -->" + (bean != null ? bean.getIapSandbox() : null));
        String payOrderNo = bean != null ? bean.getPayOrderNo() : null;
        if (payOrderNo != null) {
            sequence = payOrderNo;
        } else {
            sequence = "";
        }
        // A null order number was turned into "" above, so null and empty both take the early
        // return.
        boolean isEmpty = sequence.length() == 0 || sequence.length() == 0;
        boolean empty = isEmpty;
        if (empty) {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "quickPayVipHint : payOrderNo-> isNullOrEmpty");
            return;
        } else {
            // Clears pending messages on the old handler before replacing it, so that a retry left
            // over from an earlier fetch cannot fire against the new bean.
            MainHandler mainHandler = this.handler;
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            this.handler = new MainHandler();
            this.payFinishBean = bean;
            this.retryCount = 0;
            // With retryCount at 0, this posts message 1001 with a delay of 0. The first request
            // therefore runs on the next turn of the main looper.
            this.scheduleRetry();
        }
    }

    /**
     * Sends one hint query for the stored order. It runs each time MainHandler receives message
     * 1001, and it uses the bean that startFetch saved.
     */
    public final void requestPayVipHint(NoticePayFinishBean bean) {
        CharSequence sequence;
        String payOrderNo = bean != null ? bean.getPayOrderNo() : null;
        if (payOrderNo != null) {
            sequence = payOrderNo;
        } else {
            sequence = "";
        }
        boolean isEmpty = sequence.length() == 0 || sequence.length() == 0;
        boolean empty = isEmpty;
        if (empty) {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "payOrderNo isNullOrEmpty");
            return;
        }
        QuickPayVipHintReq req = new QuickPayVipHintReq();
        req.setPayOrderNo(payOrderNo != null ? payOrderNo : "");
        // The sandbox flag is passed through exactly as the payment notice gave it and may be
        // null.
        req.setIapSandbox(bean != null ? bean.getIapSandbox() : null);
        this.request.getSession().getUserApiClient().queryQuickPayVipHint(req, new ResultCallback<QuickPayVipHintResp>() {
            @Override
            public void onSuccess(QuickPayVipHintResp quickPayVipHintResp) {
                Intrinsics.checkParameterIsNotNull(quickPayVipHintResp, "quickPayVipHintResp");
                SDKLog.INSTANCE.i("PayVipAndHintFetcher", "requestPayVipHint success");
                // A reply that arrives but reports no success is handled like an error and uses up
                // one retry.
                if (quickPayVipHintResp.isSuccess()) {
                    // The toast is handled first, then the dialog, then resetData stops any
                    // further polling. The done flags are left untouched, so the callback can
                    // still fire once both UIs finish.
                    PayVipAndHintFetcher.this.showVipResult(quickPayVipHintResp, bean);
                    PayVipAndHintFetcher.callShowActivities(PayVipAndHintFetcher.this, quickPayVipHintResp);
                    PayVipAndHintFetcher.callResetData(PayVipAndHintFetcher.this);
                } else {
                    PayVipAndHintFetcher.this.scheduleRetry();
                }
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                SDKLog.INSTANCE.i("PayVipAndHintFetcher", "onFail code-> " + code + " message -> " + message + ",isLogin -> " + PayVipAndHintFetcher.getRequest(PayVipAndHintFetcher.this).getSession().isLoggedIn());
                PayVipAndHintFetcher.this.scheduleRetry();
            }
        });
    }

    /**
     * Decides which toast to show. A value of 1 in upgraded takes priority over growth value. When
     * there is no data, no upgrade info, or nothing to report, the toast is marked done at once so
     * that only the dialog is left to wait for.
     */
    public final void showVipResult(QuickPayVipHintResp quickPayVipHintResp, NoticePayFinishBean bean) {
        Intrinsics.checkParameterIsNotNull(quickPayVipHintResp, "quickPayVipHintResp");
        QuickPayVipHintResp.Data data = quickPayVipHintResp.getData();
        QuickPayVipHintResp.UpGradeInfo upgradeInfo = null;
        if (data != null) {
            upgradeInfo = data.getUpgradeInfo();
        }
        QuickPayVipHintResp.UpGradeInfo upGradeInfo = upgradeInfo;
        if (upGradeInfo != null) {
            if (upGradeInfo.getUpgraded() == 1) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_congratulations_upgrading_to", R.string.game_sdk_congratulations_upgrading_to));
                Intrinsics.checkNotNullExpressionValue((Object)string, "AppContextProvider.sAppC\u2026atulations_upgrading_to))");
                // Fills the single placeholder in the localized string with the level name that
                // VipResources maps from currentGrade. The same grade also selects the icon shown
                // in the custom toast.
                String text = String.format(string, Arrays.copyOf(new Object[]{VipResources.instance.getVipLevelName(upGradeInfo.getCurrentGrade())}, 1));
                Intrinsics.checkNotNullExpressionValue((Object)text, "format(format, *args)");
                this.showCustomToast(VipResources.instance.getVipIconId(upGradeInfo.getCurrentGrade()), text);
            }
            else if (upGradeInfo.getGrowVal() > 0L) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = AppContextHolder.INSTANCE.getAppContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(AppContextHolder.INSTANCE.getAppContext(), "game_sdk_vip_growth_value", R.string.game_sdk_vip_growth_value));
                Intrinsics.checkNotNullExpressionValue((Object)string, "AppContextProvider.sAppC\u2026me_sdk_vip_growth_value))");
                String text = String.format(string, Arrays.copyOf(new Object[]{upGradeInfo.getGrowVal()}, 1));
                Intrinsics.checkNotNullExpressionValue((Object)text, "format(format, *args)");
                this.showTextToast(text);
            } else {
                this.markToastDone();
            }
        } else {
            this.markToastDone();
        }
    }

    /**
     * Shows the activities dialog when the reply lists at least one activity. The dialog is marked
     * done only when its dismiss callback runs. A null or empty list marks it done immediately.
     */
    private final void showActivityDialog(QuickPayVipHintResp resp) {
        QuickPayVipHintResp.Data data = resp.getData();
        ArrayList activityList = null;
        if (data != null) {
            activityList = data.getActivities();
        }
        ArrayList activities = activityList;
        if (activities != null) {
            if (activities.size() > 0) {
                SDKLog.INSTANCE.i("PayVipAndHintFetcher", "show activityInfo  dialog");
                this.request.getSession().getDialogProxy().showActivityDialog(activities, (Function0<Unit>)new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        SDKLog.INSTANCE.i("PayVipAndHintFetcher", "coupon dialog dismiss");
                        PayVipAndHintFetcher.callMarkDialogDone(PayVipAndHintFetcher.this);
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "activities is null or size = 0 ");
            this.markDialogDone();
        } else {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "activities is null or size = 0 ");
            this.markDialogDone();
        }
    }

    // Schedules the next hint request with a growing delay, up to three attempts.
    public final void scheduleRetry() {
        // Worked through: count 0 posts with a 0 ms delay and becomes 1; count 1 posts with 2000
        // ms and becomes 2; count 2 posts with 3000 ms and becomes 3; the next call sees 3 and
        // gives up. So there are at most three requests. The count still goes up even when handler
        // is null and nothing is posted.
        if (this.retryCount < 3) {
            SDKLog.INSTANCE.d("PayVipAndHintFetcher", "sendRequestMsg : sendEmptyMessageDelayed mCount =" + this.retryCount + " ,DelayTime = " + retryDelays[this.retryCount]);
            MainHandler mainHandler = this.handler;
            if (mainHandler != null) {
                mainHandler.sendEmptyMessageDelayed(1001, retryDelays[this.retryCount]);
            }
            this.retryCount += 1;
        } else {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "sendRequestMsg : mCount = MAX_COUNT");
            // Polling state is cleared before the flags are set. When markDialogDone completes the
            // pair, the success response goes out even though no hint was ever shown.
            this.resetData();
            this.markToastDone();
            this.markDialogDone();
        }
    }

    /**
     * Cancels every pending message and drops the handler, so later scheduleRetry calls post
     * nothing until startFetch runs again.
     */
    private final void resetData() {
        MainHandler mainHandler = this.handler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        this.payFinishBean = null;
        this.retryCount = 0;
        SDKLog.INSTANCE.i("PayVipAndHintFetcher", "resettingData ");
    }

    /**
     * Builds a RemoteViews layout for the session's package, with the message text and the VIP
     * level icon, and sends it as ToastBean type 1.
     */
    private final void showCustomToast(int imageResId, String message) {
        RemoteViews remoteViews = new RemoteViews(this.request.getSession().getPackageName(), ResourceUtil.INSTANCE.getLayoutId(AppContextHolder.INSTANCE.getAppContext(), "gcjoint_sdk_custom_toast_layout", R.layout.gcjoint_sdk_custom_toast_layout));
        RemoteViews toastViews = remoteViews;
        toastViews.setTextViewText(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(), "text_toast_message", R.id.text_toast_message), (CharSequence)message);
        toastViews.setImageViewResource(ResourceUtil.INSTANCE.getIdId(AppContextHolder.INSTANCE.getAppContext(), "toast_image", R.id.toast_image), imageResId);
        this.request.getSession().getApiManager().showToast(new ToastBean(1, toastViews, ""), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The Boolean passed to the callback is read but does not change the outcome. The
                // toast is marked done whether or not it was shown.
                boolean shown = aBoolean.booleanValue();
                PayVipAndHintFetcher.callMarkToastDone(PayVipAndHintFetcher.this);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends a plain-text toast as ToastBean type 0 with no views. As with the custom toast,
     * completion is marked however the callback reports.
     */
    private final void showTextToast(String message) {
        this.request.getSession().getApiManager().showToast(new ToastBean(0, null, message), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                boolean shown = aBoolean.booleanValue();
                PayVipAndHintFetcher.callMarkToastDone(PayVipAndHintFetcher.this);
                return Unit.INSTANCE;
            }
        });
    }

    private final void markToastDone() {
        this.toastDone = true;
        this.notifyIfReady();
    }

    private final void markDialogDone() {
        this.dialogDone = true;
        this.notifyIfReady();
    }

    /**
     * Acts as the meeting point for the toast path and the dialog path, which can finish in either
     * order and on different callbacks. The response is built only when both flags are true.
     */
    private final void notifyIfReady() {
        if (!this.toastDone) {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "need show toast");
            return;
        }
        if (!this.dialogDone) {
            SDKLog.INSTANCE.i("PayVipAndHintFetcher", "need show dialog");
            return;
        }
        SDKLog.INSTANCE.i("PayVipAndHintFetcher", "notify finish");
        // Reports success with a fixed message bean and the standard success result, tied to the
        // original request.
        this.resultCallback.onResponse(new Response((Request)this.request, ApiException.Companion.getSUCCESS_RESULT(), (Parcelable)new MessageStringBean("notice pay finish success"), null, 8));
    }

    /**
     * Bound to the main looper, so every hint request starts on the main thread. Only message 1001
     * is acted on, and any other message is ignored.
     */
    private final class MainHandler
    extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (msg.what == 1001) {
                PayVipAndHintFetcher.this.requestPayVipHint(PayVipAndHintFetcher.getPayFinishBean(PayVipAndHintFetcher.this));
            }
        }

        public MainHandler() {
            super(Looper.getMainLooper());
        }
    }

    /**
     * Holds no members. Its two constructors exist only so the public static Companion field can
     * be created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
