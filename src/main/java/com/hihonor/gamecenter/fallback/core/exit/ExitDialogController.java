/*
 * Decides, for each exit request, whether to show the exit dialog or answer at once with a result
 * code, and keeps the exit-dialog configuration and the per-user reminder state in a local
 * database in step with the session. handleExitRequest applies, in order, a rate limit, an
 * initialization check, a check for a dialog already showing, a login and banner check, and the
 * daily reminder check. Callbacks that must wait for the dialog are queued in pendingCallbacks.
 * All of them are answered together 450 ms after the dialog reports its result, and then the
 * dialog is dismissed. applyExitConfig stores server materials and publishes the current config as
 * JSON through the session's API manager. updateExitConfig later counts an exposure and publishes
 * the next config.
 */
package com.hihonor.gamecenter.fallback.core.exit;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.bean.UnionExitConfigInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitReminderEntity;
import com.hihonor.gamecenter.fallback.core.bean.exit.ExitButtonBean;
import com.hihonor.gamecenter.fallback.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.fallback.core.dialog.business.ExitDialog;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.interfaces.ExitCallback;
import com.hihonor.gamecenter.fallback.core.device.DateUtil;
import com.hihonor.gamecenter.fallback.core.init2.AsyncHandler;
import com.hihonor.gamecenter.fallback.core.db.AnnouncementInfoDao;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ExitResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.RateLimiter;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * ExitDialogController 用于集中管理退出弹窗的触发逻辑及其相关配置信息的持久化处理。
 */
public final class ExitDialogController {
    /**
     * Created once with a null marker; the companion has no members of its own.
     */
    public static final Companion companion = new Companion(null);

    /**
     * When tryAcquire fails, the request is answered at once with code 3 and no dialog is shown.
     */
    private final RateLimiter rateLimiter = new RateLimiter();

    /**
     * Callbacks waiting on a dialog that is showing or about to show. It is filled under the
     * handleExitRequest lock and drained by flushPendingCallbacks on whatever thread ThreadUtils
     * posts to.
     */
    private List<AsyncHandler.AsyncCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Defaults to true. Read by applyExitConfig, which uses it to delete or read the stored
     * reminder and to set todayReminderIsOpen on the published config.
     */
    private boolean reminderEnabled = true;

    /**
     * 用于配置是否启用退出提醒功能。
     *
     * @param enabled true 表示启用提醒功能；false 表示禁用提醒功能
     */
    public final void setReminderEnabled(boolean enabled) {
        this.reminderEnabled = enabled;
    }

    /**
     * 核心方法：处理退出请求
     *
     * @param request 带有会话信息的请求
     * @param callback 异步回调
     */
    public final synchronized void handleExitRequest(RequestWithSession request, AsyncHandler.AsyncCallback callback) {
        // Rate limiting comes first, so a throttled call never touches session state or queues a
        // callback.
        if (!this.rateLimiter.tryAcquire()) {
            callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new ExitResultBean(3), null, 8));
            return;
        }
        // While the init controller reports initializing, the answer is code 0 rather than 3, and
        // no dialog is attempted.
        boolean initializing = request.getSession().getInitController().getInitializing().get();
        if (initializing) {
            SDKLog.INSTANCE.i("Exit", "initialing,cannot show dialog");
            callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new ExitResultBean(0), null, 8));
            return;
        }
        DialogTask<ExitDialog> dialogTask = request.getSession().getDialogProxy().getExitDialog();
        // A missing dialog task counts as no dialog showing. When the flag is true, the caller
        // joins the queue and gets the result of the dialog already open instead of opening a
        // second one.
        boolean dismissDialog = dialogTask != null ? dialogTask.isDismissDialog() : false;
        if (dismissDialog) {
            SDKLog.INSTANCE.i("Exit", "quit dialog is showing");
            // 弹窗已在显示，等待其结果一并返回
            this.pendingCallbacks.add(callback);
            return;
        }
        // Set before the login and banner test, so a request answered with code 3 just below still
        // marks the session as having gone through the exit check.
        request.getSession().setExitCheck(true);
        boolean isLogin = request.getSession().getExitData().isLogin();
        CharSequence backgroundImage = (CharSequence) request.getSession().getExitData().getBackgroundImage();
        // The banner counts as present only when the background image is non-null and non-empty;
        // an empty string means no dialog.
        boolean hasBanner = !(backgroundImage == null || backgroundImage.length() == 0);
        if (!isLogin || !hasBanner) {
            SDKLog.INSTANCE.i("Exit", "return");
            callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new ExitResultBean(3), null, 8));
            return;
        }
        boolean todayReminderIsOpen = request.getSession().getExitData().getTodayReminderIsOpen();
        // With the reminder open, the dialog is shown only when isReminderExpired allows it. With
        // it closed, the else branch always shows the dialog.
        if (todayReminderIsOpen) {
            if (isReminderExpired(request.getSession())) {
                // The callback is queued before showShowing the dialog so that the flush triggered
                // by its result includes this caller.
                this.pendingCallbacks.add(callback);
                ExitCallback exitCallback = result -> ExitDialogController.deliverReminderResult(this, request, result);

                // The stale-config reset runs synchronously, under this method's lock, so the
                // session's exit data can be refreshed before the dialog reads it. The reminder
                // reset runs in the background and may finish after the dialog appears.
                resetDailyConfigIfStale(request);
                resetReminderAsync(request.getSession());
                SDKLog.INSTANCE.i("Exit", "reminder show");
                request.getSession().getDialogProxy().showExitDialog(exitCallback);
            } else {
                SDKLog.INSTANCE.i("Exit", "reminder return");
                callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new ExitResultBean(3), null, 8));
            }
        } else {
            this.pendingCallbacks.add(callback);
            ExitCallback exitCallback2 = result -> ExitDialogController.deliverQuitResult(this, request, result);

            resetDailyConfigIfStale(request);
            SDKLog.INSTANCE.i("Exit", "show");
            request.getSession().getDialogProxy().showExitDialog(exitCallback2);
        }
    }

    /**
     * Target of the reminder-path dialog callback. It passes the dialog's result code on to the
     * delayed delivery unchanged.
     */
    private static final void deliverReminderResult(ExitDialogController controller, RequestWithSession request, int result) {
        controller.scheduleResultDelivery(request, result);
    }

    /**
     * Target of the normal-path dialog callback. It behaves the same as deliverReminderResult.
     */
    private static final void deliverQuitResult(ExitDialogController controller, RequestWithSession request, int result) {
        controller.scheduleResultDelivery(request, result);
    }

    /**
     * Runs resetReminderIfExpired on the ThreadUtils executor and returns at once.
     */
    private final void resetReminderAsync(Session session) {
        final Session session2 = session;
        ThreadUtils.instance.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ExitDialogController.resetReminderIfExpired(session2);
            }
        });
    }

    private static final void resetReminderIfExpired(Session session) {
        boolean checkBoxChecked = session.getExitData().isCheckBoxChecked();
        // A reminder only exists when the checkbox was ticked and a last-show time was stored. A
        // zero time counts as never shown.
        boolean hasReminderTime = checkBoxChecked && session.getExitData().getExitDialogLastShowTime() != 0;
        // Resets only after at least one full day by DateUtil.daysSince. For example, a time
        // stored today gives 0, so nothing changes, while yesterday's gives 1 and writes a show
        // time of 0 back with the current checkbox value.
        if (hasReminderTime && DateUtil.instance.daysSince(session.getExitData().getExitDialogLastShowTime()) >= 1) {
            SDKLog.INSTANCE.d("Exit", "reminder reset");
            Throwable exceptionOrNull = null;
            try {
                AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
                long resetTime = 0;
                announcementInfoDao.updateReminder(session.getExitData().isCheckBoxChecked(), resetTime, session.getAppId(), session.getOpenId());
            } catch (Throwable it) {
                exceptionOrNull = it;
            }
            // A failed database update is only logged; the session's in-memory reminder fields are
            // not changed here.
            if (exceptionOrNull != null) {
                SDKLog.INSTANCE.e("Exit", "reset failed:" + exceptionOrNull.getMessage());
            }
        }
    }

    /**
     * Returns false only when the box is ticked, a show time exists, and less than a day has
     * passed. For example, ticked and shown today gives false, so handleExitRequest answers code
     * 3; unticked gives true and the dialog shows.
     */
    private final boolean isReminderExpired(Session session) {
        boolean hasReminderTime = session.getExitData().isCheckBoxChecked() && session.getExitData().getExitDialogLastShowTime() != 0;
        return !((hasReminderTime && DateUtil.instance.daysSince(session.getExitData().getExitDialogLastShowTime()) < 1) == true);
    }

    private final void resetDailyConfigIfStale(RequestWithSession request) {
        ExitDataBean config = request.getSession().getExitData();
        // A validTime of 0 or less skips the reset. Otherwise any day difference other than 0
        // triggers it, whether the stored day is earlier or later.
        if (config.getValidTime() > 0 && DateUtil.instance.daysSince(config.getValidTime()) != 0) {
            SDKLog.INSTANCE.i("Exit", "reset all config today");
            Throwable exceptionOrNull = null;
            try {
                AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
                long currentTimeMillis = System.currentTimeMillis();
                announcementInfoDao.resetConfigs(currentTimeMillis, request.getSession().getAppId(), request.getSession().getOpenId());
                UnionExitConfigInfoEntity newConfig = announcementInfoDao.queryConfig(request.getSession().getAppId(), request.getSession().getOpenId());
                // When the requery finds no config, the session keeps its old exit data even
                // though the stored configs were reset.
                if (newConfig != null) {
                    // Keeps the session-side fields (login, download URL, reminder flags, last
                    // show time) from the current bean and takes every config field from the
                    // freshly queried entity.
                    request.getSession().setExitData(toExitDataBean(config.isLogin(), config.getGameCenterDownloadUrl(), config.getTodayReminderIsOpen(), config.isCheckBoxChecked(), config.getExitDialogLastShowTime(), newConfig));
                }
            } catch (Throwable it) {
                exceptionOrNull = it;
            }
            if (exceptionOrNull != null) {
                SDKLog.INSTANCE.e("Exit", "reset exposeCount failed:" + exceptionOrNull.getMessage());
            }
        }
    }

    /**
     * Merges per-user state, passed as arguments, with one stored config entity. Buttons are
     * stored as a JSON string and parsed back into ExitButtonBean objects here.
     */
    private final ExitDataBean toExitDataBean(boolean isLogin, String downloadUrl, boolean reminderOpen, boolean checkBoxChecked, long lastShowTime, UnionExitConfigInfoEntity config) {
        ExitDataBean it = new ExitDataBean();
        it.setBackgroundImage(config.getBackgroundImage());
        it.setLink(config.getLink());
        it.setId(config.getId());
        it.setExposeCount(config.getExposeCount());
        it.setVersion(config.getVersion());
        it.setButtons((List) GsonHelper.INSTANCE.fromJsonList(config.getButtons(), ExitButtonBean.class));
        it.setTodayReminderIsOpen(reminderOpen);
        it.setJumpType(config.getJumpType());
        it.setLogin(isLogin);
        it.setGameCenterDownloadUrl(downloadUrl);
        it.setCheckBoxChecked(checkBoxChecked);
        it.setExitDialogLastShowTime(lastShowTime);
        it.setValidTime(config.getValidTime());
        it.setRemainCount(config.getRemainCount());
        it.setExtendData(config.getExtendData());
        return it;
    }

    /**
     * Each entity gets its list position as the first constructor argument, and every entity in
     * the batch gets the same dateValue, so one insert shares one timestamp.
     */
    private final List<UnionExitConfigInfoEntity> buildExitConfigList(Session session, ArrayList<ExitDataBean> configs, long dateValue) {
        List<UnionExitConfigInfoEntity> list = new ArrayList();
        int configLength = configs.size();
        for (int index = 0; index < configLength; index++) {
            ExitDataBean currentConfig = configs.get(index);
            UnionExitConfigInfoEntity unionEntity = new UnionExitConfigInfoEntity(
                    index,
                    session.getOpenId(),
                    session.getAppId(),
                    dateValue,
                    currentConfig
            );
            list.add(unionEntity);
        }
        return list;
    }

    /**
     * 更新退出弹窗的曝光次数，并将结果保存至数据库服务中。
     */
    public final void updateExitConfig(Session session, ExitDataBean lastExitConfig, final boolean exposeIncrease, boolean checkBoxChecked, long lastShowTime) {
        final Session session2 = session;
        final ExitDataBean exitDataBean = lastExitConfig;
        final boolean increase = exposeIncrease;
        final boolean checked = checkBoxChecked;
        final long showTime = lastShowTime;
        ThreadUtils.instance.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ExitDialogController.updateExitConfigTask(increase, exitDataBean, session2, checked, showTime, ExitDialogController.this);
            }
        });
    }

    private static final void updateExitConfigTask(boolean exposeIncrease, ExitDataBean lastExitConfig, Session session, boolean checkBoxChecked, long lastShowTime, ExitDialogController controller) {
        Throwable exceptionOrNull = null;
        try {
            AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
            if (exposeIncrease) {
                int exposeCount;
                // A negative expose count is written back unchanged and remainCount is left as it
                // is. Otherwise remainCount on the caller's bean is decremented and clamped at 0
                // for storage. For example, 1 becomes 0 and stores 0, while 0 becomes -1 on the
                // bean but still stores 0.
                if (lastExitConfig.getExposeCount() < 0) {
                    exposeCount = lastExitConfig.getExposeCount();
                } else {
                    lastExitConfig.setRemainCount(lastExitConfig.getRemainCount() - 1);
                    exposeCount = RangesKt.coerceAtLeast(lastExitConfig.getRemainCount(), 0);
                }
                announcementInfoDao.updateExposeCount(exposeCount, lastExitConfig.getId(), session.getAppId(), session.getOpenId());
            }
            // After the update, the query may return a different config; that next config is the
            // one published to the session.
            UnionExitConfigInfoEntity nextConfig = announcementInfoDao.queryConfig(session.getAppId(), session.getOpenId());
            Unit empty;
            if (nextConfig != null) {
                // The reminder row is saved only on calls that do not count an exposure, using the
                // checkbox and show-time arguments.
                if (!exposeIncrease) {
                    SDKLog.INSTANCE.d("Exit", "reminder update");
                    new AnnouncementInfoDao().saveReminder((boolean) checkBoxChecked, (long) lastShowTime, session.getAppId(), session.getOpenId());
                }
                // The published bean takes login, URL and reminder-open from the previous bean,
                // and everything else from the next stored config.
                String nextConfigData = JsonUtil.INSTANCE.toJson(controller.toExitDataBean(
                        lastExitConfig.isLogin(),
                        lastExitConfig.getGameCenterDownloadUrl(),
                        lastExitConfig.getTodayReminderIsOpen(),
                        checkBoxChecked,
                        lastShowTime,
                        nextConfig
                ));
                SDKLog.INSTANCE.d("Exit", "update next config:" + nextConfig.getId());
                session.getApiManager().toSaveExitData(nextConfigData);
                empty = Unit.INSTANCE;
            } else {
                empty = null;
            }
            // A null marker means no config is left for today. An empty string is then published
            // so the session holds no exit data.
            if (empty == null) {
                SDKLog.INSTANCE.i("Exit", "no config today");
                session.getApiManager().toSaveExitData("");
            }
        } catch (Throwable it) {
            exceptionOrNull = it;
        }
        // Any failure, including one after the exposure update has already been written, is only
        // logged.
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e("Exit", "update exitConfig failed:" + exceptionOrNull.getMessage());
        }
    }

    public final void handleExitConfigMaterials(Session session, String materials) {
        // Async sessions have the work posted through ThreadUtils.post; otherwise it runs on the
        // caller's thread before this method returns.
        if (session.isAsync()) {
            final ExitDialogController controller = this;
            final Session session2 = session;
            final String exitConfigMaterials = materials;
            ThreadUtils.instance.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ExitDialogController.handleExitConfigMaterialsTask(controller, session2, exitConfigMaterials);
                }
            });
            return;
        }
        applyExitConfig(session, materials);
    }

    private static final void handleExitConfigMaterialsTask(ExitDialogController controller, Session session, String exitConfigMaterials) {
        controller.applyExitConfig(session, exitConfigMaterials);
    }

    private final void applyExitConfig(final Session session, final String materials) {
        // With reminders disabled, the stored reminder is deleted on the executor. This runs in
        // parallel with the config work below, so the two have no guaranteed order.
        if (!this.reminderEnabled) {
            ThreadUtils.instance.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ExitDialogController.deleteReminder(session);
                }
            });
        }
        Throwable exceptionOrNull = null;
        try {
            AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
            // An empty materials string clears all stored configs for this app and open ID. A null
            // string throws here, and the catch below only logs the failure.
            boolean hasConfig = materials.length() > 0;
            Object result;
            if (hasConfig) {
                long currentTimeMillis = System.currentTimeMillis();
                List<UnionExitConfigInfoEntity> newConfigs = buildExitConfigList(
                        session,
                        GsonHelper.INSTANCE.fromJsonList(materials, ExitDataBean.class),
                        currentTimeMillis
                );
                long startTime = SystemClock.elapsedRealtime();
                // Inserts the whole parsed list using the same timestamp the entities carry; only
                // the elapsed time of this insert is logged.
                announcementInfoDao.insertConfigs(newConfigs, session.getAppId(), session.getOpenId(), currentTimeMillis);
                SDKLog.INSTANCE.d("Exit", "cost:" + (SystemClock.elapsedRealtime() - startTime));
                UnionExitConfigInfoEntity config = announcementInfoDao.queryConfig(session.getAppId(), session.getOpenId());
                Unit empty;
                if (config != null) {
                    boolean checkBoxChecked = false;
                    long lastShowTime = 0;
                    // The stored reminder is read only when reminders are enabled. Otherwise the
                    // published bean gets an unticked box and a show time of 0.
                    if (this.reminderEnabled) {
                        UnionExitReminderEntity reminder = new AnnouncementInfoDao().queryReminder(session.getAppId(), session.getOpenId());
                        checkBoxChecked = reminder != null ? reminder.isCheckBoxChecked() : false;
                        lastShowTime = reminder != null ? reminder.getExitDialogLastShowTime() : 0;
                    }
                    ExitDataBean exitDataBean = toExitDataBean(
                            session.isLoggedIn(),
                            session.getGameCenterDownloadUrl(),
                            this.reminderEnabled,
                            checkBoxChecked,
                            lastShowTime,
                            config
                    );
                    String json = JsonUtil.INSTANCE.toJson(exitDataBean);
                    session.getApiManager().toSaveExitData(json);
                    empty = Unit.INSTANCE;
                } else {
                    empty = null;
                }
                // No current config after the insert publishes an empty string, the same as in
                // updateExitConfigTask.
                if (empty == null) {
                    SDKLog.INSTANCE.i("Exit", "no config today");
                    session.getApiManager().toSaveExitData("");
                }
                result = Unit.INSTANCE;
            } else {
                SDKLog.INSTANCE.i("Exit", "clear configs");
                result = announcementInfoDao.deleteConfigs(session.getAppId(), session.getOpenId());
            }
        } catch (Throwable it) {
            exceptionOrNull = it;
        }
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e("Exit", "handle config failed:" + exceptionOrNull.getMessage());
        }
    }

    /**
     * Every failure is swallowed without logging, so a missing or failed delete is silent.
     */
    private static final void deleteReminder(Session session) {
        try {
            SDKLog.INSTANCE.d("Exit", "reminder delete");
            new AnnouncementInfoDao().deleteReminder(session.getAppId(), session.getOpenId());
        } catch (Throwable it) {
        }
    }

    private final void scheduleResultDelivery(final RequestWithSession request, final int result) {
        final ExitDialogController exitDialogController = this;
        final RequestWithSession requestWithSession = request;
        final int resultCode = result;
        // Delivery is delayed by 450 ms. Any callback queued before the delayed task runs receives
        // this same result.
        ThreadUtils.instance.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ExitDialogController.flushPendingCallbacks(exitDialogController, requestWithSession, resultCode);
            }
        }, 450L);
    }

    /**
     * 将结果返回给所有等待中的回调，然后通知退出弹窗管理器释放。
     */
    private static final void flushPendingCallbacks(ExitDialogController controller, RequestWithSession request, int result) {
        // The list is copied and then cleared before any callback runs. A callback added during
        // the loop therefore stays queued for the next flush instead of disturbing the iteration.
        List list = new ArrayList();
        list.addAll(controller.pendingCallbacks);
        controller.pendingCallbacks.clear();
        for (Object item : list) {
            AsyncHandler.AsyncCallback callback = (AsyncHandler.AsyncCallback) item;
            SDKLog.INSTANCE.i("Exit", "return result");
            // Every waiting caller gets the same result code, wrapped with the request that opened
            // the dialog rather than its own request.
            callback.onResponse(new Response(request, ApiException.Companion.getSUCCESS_RESULT(), new ExitResultBean(result), null, 8));
        }
        // The dialog is dismissed only after all callbacks have been answered.
        request.getSession().getDialogProxy().dismissExitDialog();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
