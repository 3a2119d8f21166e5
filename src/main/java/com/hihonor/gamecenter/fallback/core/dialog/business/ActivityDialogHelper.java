/*
 * Decides which union activities from the server config to show as dialogs, and queues them. A
 * request first checks the login, then fetches the config through the session's config provider.
 * On success, each activity is filtered against per-user records in AnnouncementInfoDao: a shield
 * period in days, plus daily and total show limits. The activities that pass go to one of three
 * dialog builders, each queued on the session. The outcome reaches the ResultCallback as
 * onResult(true/false) or onError. isShowActivities runs the same filter without writing records,
 * so it can be asked without using up a show.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import com.hihonor.gamecenter.fallback.core.bean.ActivitiesConfig;
import com.hihonor.gamecenter.fallback.core.bean.GetActivitiesConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivityInfoEntity;
import com.hihonor.gamecenter.fallback.core.db.AnnouncementInfoDao;
import com.hihonor.gamecenter.fallback.core.device.DateUtil;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.cookie.CookieUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityDialogHelper {

    /**
     * Receives the final onResult or onError for a request and is also handed to every dialog
     * builder, so the queued dialogs report through the same callback.
     */
    private final ResultCallback dialogListener;

    /**
     * Data of the most recent config response, replaced on each handleActivitiesConfig call and
     * null when the response itself was null.
     */
    private ActivitiesConfig activitiesConfig;

    public static final Companion companion = new Companion(null);

    public ActivityDialogHelper(ResultCallback mOnFloatDialogListener) {
        this.dialogListener = mOnFloatDialogListener;
    }

    public final ResultCallback getDialogListener() {
        return this.dialogListener;
    }

    /**
     * The answer arrives later on dialogListener, not as a return value.
     */
    public final void requestActivities(Session session) {
        fetchActivitiesConfig(session);
    }

    private final void fetchActivitiesConfig(final Session session) {
        // A logged-out session ends the request at once with onResult(false), and no config is
        // fetched.
        if (!session.isLoggedIn()) {
            SDKLog.INSTANCE.e("ADialogHelper", "getActivitiesConfig fail  Account hasnot login");
            this.dialogListener.onResult(false);
        } else {
            session.getConfigProvider().getActivitiesConfig(new com.hihonor.gamecenter.fallback.core.config2.ResultCallback<GetActivitiesConfigResp>() {
                @Override
                public void onSuccess(GetActivitiesConfigResp t) {
                    handleActivitiesConfig(t, session);
                }

                @Override
                public void onError(int code, String message) {
                    SDKLog.INSTANCE.e("ADialogHelper", "floatingConfig onFail -> code:" + code + ",message:" + message);
                    // The error is reported under the "activity" key before the listener hears of
                    // it; onResult is not called on this path.
                    session.getReportManager().reportApiError(String.valueOf(code), "activity", message);
                    getDialogListener().onError(code, message);
                }
            });
        }
    }

    /**
     * Runs the filter with record set to true, so each activity that passes has its record
     * inserted or its show counts raised during filtering, before any dialog is shown. onResult is
     * true only when at least one activity of content type 1 or 2 passed; a disabled session, a
     * null response or an empty activity list gives false.
     */
    public final void handleActivitiesConfig(GetActivitiesConfigResp getActivitiesConfigResp, Session session) {
        this.activitiesConfig = getActivitiesConfigResp != null ? getActivitiesConfigResp.getData() : null;
        List<UnionActivities> mConfig = new ArrayList<>();
        if (session.isEnabled()) {
            ActivitiesConfig activitiesConfig = this.activitiesConfig;
            List<UnionActivities> unionActivities = activitiesConfig != null ? activitiesConfig.getUnionActivities() : null;
            boolean z = false;
            if (unionActivities == null || unionActivities.isEmpty()) {
                z = true;
            }
            if (!z) {
                ActivitiesConfig activitiesConfig2 = this.activitiesConfig;
                List<UnionActivities> unionActivities2 = activitiesConfig2 != null ? activitiesConfig2.getUnionActivities() : null;
                boolean isClearCookie = false;
                // isActivityValid runs for every entry, so counts are recorded even for content
                // types other than 1 and 2, which are then dropped.
                for (UnionActivities activities : unionActivities2) {
                    int shieldLogic = activities.getShieldLogic();
                    int validFlag = isActivityValid(shieldLogic, activities, session, true) ? 1 : 0;
                    if (validFlag != 0) {
                        if (activities.getContentType() != null) {
                            int contentType = activities.getContentType();
                            if (contentType == 2) {
                                mConfig.add(activities);
                            }
                        }
                        if (activities.getContentType() != null) {
                            int contentType2 = activities.getContentType();
                            if (contentType2 == 1) {
                                mConfig.add(activities);
                            }
                        }
                        // Any valid type 2 entry keeps the cookies, since type 2 is the entry that
                        // goes to the web dialog.
                        if (activities.getContentType() != null) {
                            int contentType3 = activities.getContentType();
                            if (contentType3 == 2) {
                                isClearCookie = true;
                            }
                        }
                    }
                }
                // Cookies are cleared only when no valid web-content activity is in the list.
                if (!isClearCookie) {
                    CookieUtil.INSTANCE.clearCookies();
                }
                SDKLog.INSTANCE.d("ADialogHelper", "mConfig.size" + mConfig.size());
                // Dialogs are queued before expired records are purged, and the purge runs only
                // when the config held activities.
                dispatchActivities(mConfig, session);
                deleteExpiredRecords();
            }
        }
        if (mConfig.size() > 0) {
            this.dialogListener.onResult(true);
        } else {
            this.dialogListener.onResult(false);
        }
    }

    /**
     * Every entry here has content type 1 or 2, so each queues exactly one builder. isLast is true
     * only for the final index; with three entries, only index 2 gets it.
     */
    private final void dispatchActivities(List<UnionActivities> config, Session session) {
        int size = config.size();
        for (int i = 0; i < size; i++) {
            boolean isLast = i == config.size() - 1;
            if (config.get(i).getContentType() != null && config.get(i).getContentType() == 1) {
                UnionActivities value = config.get(i);
                showCustomDialog(session, value, isLast);
            }
            if (config.get(i).getContentType() != null && config.get(i).getContentType() == 2) {
                UnionActivities value2 = config.get(i);
                showPlainDialog(session, value2, isLast);
            }
        }
    }

    private final void showCustomDialog(Session session, UnionActivities unionActivities, boolean isLast) {
        // customButton 0 and 1 choose between the two dialog builders. Any other value queues
        // nothing, though the activity was still counted toward onResult(true).
        if (unionActivities.getCustomButton() == 0) {
            new UnionActivitiesDialog.DialogBuilder(session, isLast, unionActivities, this.dialogListener).addToQueue(session);
        } else if (unionActivities.getCustomButton() == 1) {
            new UnionActivitiesDialog2.Builder(session, isLast, unionActivities, this.dialogListener).addToQueue(session);
        }
    }

    private final void showPlainDialog(Session session, UnionActivities unionActivities, boolean isLast) {
        new ActivityWebDialog.ActivityWebDialogBuilder(session, isLast, unionActivities, this.dialogListener).addToQueue(session);
    }

    private final void deleteExpiredRecords() {
        // deleteOutOfDate receives epoch seconds, not milliseconds.
        new AnnouncementInfoDao().deleteOutOfDate(System.currentTimeMillis() / 1000);
        SDKLog.INSTANCE.d("ADialogHelper", "deleteOutOfDate");
    }

    /**
     * Returns true when the activity may be shown: it has no id, it has no stored record yet, the
     * stored checks pass, or any exception occurs. With record true, a missing record is created
     * with both counts at 1, and a passing times check raises the stored counts.
     */
    private final boolean isActivityValid(int shieldLogic, UnionActivities info, Session session, boolean record) {
        String str = info.getId();
        boolean z = false;
        if (str == null || str.length() == 0) {
            z = true;
        }
        if (z) {
            return true;
        }
        try {
            AnnouncementInfoDao updateDao = new AnnouncementInfoDao();
            // Rows are keyed by activity id, openId, game package and issue country code, so each
            // combination keeps its own counts.
            List<UnionActivityInfoEntity> queryActivities = updateDao.queryActivities(String.valueOf(info.getId()), session.getOpenId(), session.getPackageName(), LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
            if (queryActivities == null || queryActivities.isEmpty() || queryActivities.size() == 0) {
                // First time this activity is seen: record it and allow showing
                if (!record) {
                    return true;
                }
                UnionActivityInfoEntity unionActivityInfoEntity = new UnionActivityInfoEntity();
                unionActivityInfoEntity.setId(String.valueOf(info.getId()));
                unionActivityInfoEntity.setCountryCode(LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
                unionActivityInfoEntity.setGamePackageName(session.getPackageName());
                unionActivityInfoEntity.setOpenId(session.getOpenId());
                unionActivityInfoEntity.setShieldLogic(shieldLogic);
                unionActivityInfoEntity.setEndTime(info.getEndTime() != null ? info.getEndTime().longValue() : 0L);
                // A check day of "0" makes isDayLimitExceeded pass for this row. lastShowDay holds
                // epoch milliseconds as text.
                unionActivityInfoEntity.setLastCheckDay("0");
                unionActivityInfoEntity.setTotalLimit(info.getTotalLimit());
                unionActivityInfoEntity.setDailyLimit(info.getDailyLimit());
                unionActivityInfoEntity.setTotalTimes(1);
                unionActivityInfoEntity.setDailyTimes(1);
                unionActivityInfoEntity.setLastShowDay(String.valueOf(System.currentTimeMillis()));
                updateDao.insert(unionActivityInfoEntity);
                return true;
            }
            UnionActivityInfoEntity oldActivity = queryActivities.get(0);
            // Only the first matching row is used. A null or non-numeric lastCheckDay throws here
            // and falls to the catch, which allows the activity. The shield days come from info,
            // not from the shieldLogic argument.
            boolean isDayOut = isDayLimitExceeded(oldActivity, Long.parseLong(queryActivities.get(0).getLastCheckDay()), info.getShieldLogic());
            UnionActivityInfoEntity oldActivity1 = queryActivities.get(0);
            boolean isTimesOut = isTimesLimitExceeded(updateDao, oldActivity1, info, record);
            SDKLog.INSTANCE.d("ADialogHelper", "dayOut=" + isDayOut + " timesOut=" + isTimesOut);
            // Shown only when the shield period is over and no show limit is reached.
            return isDayOut && !isTimesOut;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true when the shield period is over or does not apply: no stored check day, a stored
     * check day of 0, or shieldLogic below 1. Otherwise it compares the days DateUtil counts since
     * endTime, which the caller fills with the parsed lastCheckDay. With shieldLogic 3, it becomes
     * true from day 3 on.
     */
    private final boolean isDayLimitExceeded(UnionActivityInfoEntity checkUnionActivity, long endTime, int shieldLogic) {
        String lastCheckDay = checkUnionActivity.getLastCheckDay();
        boolean z = false;
        if (lastCheckDay == null || lastCheckDay.length() == 0) {
            z = true;
        }
        if (z || Long.parseLong(checkUnionActivity.getLastCheckDay()) == 0) {
            return true;
        }
        if (shieldLogic < 1) {
            return true;
        }
        return DateUtil.instance.daysSince(endTime) >= shieldLogic;
    }

    /**
     * Returns true when the activity must not be shown. A limit of 0, or both limits at -1, skips
     * the check and returns false. A -1 beside a positive limit becomes Integer.MAX_VALUE and is
     * written back into info, so later checks on the same object see it. Any other non-positive
     * pair, such as -2, reports a limit reached. An exception reports none.
     */
    private final boolean isTimesLimitExceeded(AnnouncementInfoDao updateDao, UnionActivityInfoEntity oldActivity, UnionActivities info, boolean record) {
        String str = info.getId();
        boolean z = false;
        if (str == null || str.length() == 0) {
            z = true;
        }
        if (z) {
            return true;
        }
        if (info.getTotalLimit() == 0 || info.getDailyLimit() == 0) {
            return false;
        }
        if (info.getTotalLimit() == -1 && info.getDailyLimit() == -1) {
            return false;
        }
        // -1 means unlimited when the other limit is set
        if (info.getTotalLimit() == -1 && info.getDailyLimit() > 0) {
            info.setTotalLimit(Integer.MAX_VALUE);
        }
        if (info.getDailyLimit() == -1 && info.getTotalLimit() > 0) {
            info.setDailyLimit(Integer.MAX_VALUE);
        }
        try {
            boolean isTimesOut = false;
            if (info.getTotalLimit() > 0 && info.getDailyLimit() > 0) {
                // Days are counted from the last show. On the same day both limits are checked; on
                // another day only the total is checked, and the daily count restarts at 1.
                long daysBetweenNow = DateUtil.instance.daysSince(Long.parseLong(oldActivity.getLastShowDay()));
                if (daysBetweenNow == 0) {
                    // Example: with dailyLimit 2, totalLimit 5, and a stored daily 2 and total 3
                    // on the same day, the activity is out. The next day total 3 is under 5, so
                    // with record set the row becomes total 4, daily 1.
                    if (oldActivity.getDailyTimes() >= info.getDailyLimit() || oldActivity.getTotalTimes() >= info.getTotalLimit()) {
                        isTimesOut = true;
                    } else if (record) {
                        oldActivity.setTotalTimes(oldActivity.getTotalTimes() + 1);
                        oldActivity.setDailyTimes(oldActivity.getDailyTimes() + 1);
                        oldActivity.setLastShowDay(String.valueOf(System.currentTimeMillis()));
                        updateDao.update(oldActivity);
                    }
                    return isTimesOut;
                }
                if (oldActivity.getTotalTimes() >= info.getTotalLimit()) {
                    isTimesOut = true;
                } else if (record) {
                    oldActivity.setTotalTimes(oldActivity.getTotalTimes() + 1);
                    oldActivity.setDailyTimes(1);
                    oldActivity.setLastShowDay(String.valueOf(System.currentTimeMillis()));
                    updateDao.update(oldActivity);
                }
                return isTimesOut;
            }
            return true;
        } catch (Exception e) {
            SDKLog.INSTANCE.i("ADialogHelper", "queryIsTimesOut:" + e);
            return false;
        }
    }

    /**
     * Applies the same filter as handleActivitiesConfig but with record false, so no rows are
     * inserted or counts changed. The BooleanRef starts false and is read right after
     * getActivitiesConfig returns, so the answer is true only if onSuccess has set it by then. A
     * disabled session, onError or a thrown exception leave it false.
     */
    public final boolean isShowActivities(Session session) {
        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        // Failures are only logged
        try {
            boolean isAllowDialog = session.isEnabled();
            SDKLog.INSTANCE.d("ADialogHelper", "isShowActivities isAllowDialog ->" + isAllowDialog);
            if (isAllowDialog) {
                session.getConfigProvider().getActivitiesConfig(new com.hihonor.gamecenter.fallback.core.config2.ResultCallback<GetActivitiesConfigResp>() {
                    @Override
                    public void onSuccess(GetActivitiesConfigResp t) {
                        ArrayList arrayList = new ArrayList();
                        List list = null;
                        ActivitiesConfig data = t.getData();
                        if (data != null) {
                            list = data.getUnionActivities();
                        }
                        if (list != null) {
                            ActivityDialogHelper activityDialogHelper = ActivityDialogHelper.this;
                            Session session2 = session;
                            List unionActivities = list;
                            if (!unionActivities.isEmpty()) {
                                Iterator iterator = unionActivities.iterator();
                                while (iterator.hasNext()) {
                                    UnionActivities activities = (UnionActivities) iterator.next();
                                    int shieldLogic = activities.getShieldLogic();
                                    if (activityDialogHelper.isActivityValid(shieldLogic, activities, session2, false)) {
                                        if (activities.getContentType() != null) {
                                            int contentType = activities.getContentType();
                                            if (contentType == 2) {
                                                arrayList.add(activities);
                                            }
                                        }
                                        if (activities.getContentType() != null) {
                                            int contentType2 = activities.getContentType();
                                            if (contentType2 == 1) {
                                                arrayList.add(activities);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        SDKLog.INSTANCE.d("ADialogHelper", "isShowActivities onSuccess mConfig.size" + arrayList.size());
                        booleanRef.element = arrayList.size() > 0;
                    }

                    @Override
                    public void onError(int code, String message) {
                        SDKLog.INSTANCE.e("ADialogHelper", "isShowActivities onFail -> code:" + code + ",message:" + message);
                        booleanRef.element = false;
                    }
                });
            }
        } catch (Throwable e) {
            SDKLog.INSTANCE.e("ADialogHelper", "isShowActivities fail " + e.getMessage());
        }
        return booleanRef.element;
    }

    /**
     * Has no members; the DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
