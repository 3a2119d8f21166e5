package com.hihonor.gamecenter.fallback.core.dialog.business;

import com.hihonor.gamecenter.fallback.core.bean.ActivitiesConfig;
import com.hihonor.gamecenter.fallback.core.bean.GetActivitiesConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivityInfoEntity;
import com.hihonor.gamecenter.fallback.core.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.db.AnnouncementInfoDao;
import com.hihonor.gamecenter.fallback.core.device.DateUtil;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.listener.OnFloatDialogListener;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.cookie.CookieHelper;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sgcgc2.s_c_292hnr;
import sgcgc2.s_c_4187hnr;
import sgcgc2.s_c_hn9gc;
import sgcgc2.sgc2.shngc.s_c_69gmc;
import sgcgc2.sgc2.shngc.s_c_gcgc95;

public final class ActivityDialogHelper {

    private final OnFloatDialogListener dialogListener;

    private ActivitiesConfig activitiesConfig;

    public static final Companion companion = new Companion(null);

    public ActivityDialogHelper(OnFloatDialogListener mOnFloatDialogListener) {
        this.dialogListener = mOnFloatDialogListener;
    }

    public final OnFloatDialogListener getDialogListener() {
        return this.dialogListener;
    }

    public final void requestActivities(Session session) {
        fetchActivitiesConfig(session);
    }

    private final void fetchActivitiesConfig(final Session session) {
        if (!session.isLogin()) {
            SDKLog.INSTANCE.e("ADialogHelper", "getActivitiesConfig fail  Account hasnot login");
        } else {
            session.getRequestApi().getActivitiesConfig(new ResultCallback<GetActivitiesConfigResp>() {
                @Override
                public void onSuccess(GetActivitiesConfigResp t) {
                    handleActivitiesConfig(t, session);
                }

                @Override
                public void onFail(int code, String message) {
                    SDKLog.INSTANCE.e("ADialogHelper", "floatingConfig onFail -> code:" + code + ",message:" + message);
                    session.getReporter().report(String.valueOf(code), "activity", message);
                    getDialogListener().onError(code, message);
                }
            });
        }
    }

    public final void handleActivitiesConfig(GetActivitiesConfigResp getActivitiesConfigResp, Session session) {
        this.activitiesConfig = getActivitiesConfigResp != null ? getActivitiesConfigResp.getData() : null;
        List<UnionActivities> mConfig = new ArrayList<>();
        if (session.getDialogPolicy().isAllowDialog()) {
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
                for (UnionActivities activities : unionActivities2) {
                    int shieldLogic = activities.getShieldLogic();
                    int validFlag = isActivityValid(shieldLogic, activities, session) ? 1 : 0;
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
                        if (activities.getContentType() != null) {
                            int contentType3 = activities.getContentType();
                            if (contentType3 == 2) {
                                isClearCookie = true;
                            }
                        }
                    }
                }
                if (!isClearCookie) {
                    CookieHelper.INSTANCE.clearCookies();
                }
                SDKLog.INSTANCE.d("ADialogHelper", "mConfig.size" + mConfig.size());
                dispatchActivities(mConfig, session);
                deleteExpiredRecords();
            }
            if (mConfig.size() > 0) {
                this.dialogListener.onResult(true);
            } else {
                this.dialogListener.onResult(false);
            }
        }
    }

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
        if (unionActivities.getCustomButton() == 0) {
            new UnionActivitiesDialog.DialogBuilder(session, isLast, unionActivities, this.dialogListener).show(session);
        } else if (unionActivities.getCustomButton() == 1) {
            new UnionActivitiesDialog2.Builder(session, isLast, unionActivities, this.dialogListener).show(session);
        }
    }

    private final void showPlainDialog(Session session, UnionActivities unionActivities, boolean isLast) {
        new ActivityWebDialog.ActivityWebDialogBuilder(session, isLast, unionActivities, this.dialogListener).show(session);
    }

    private final void deleteExpiredRecords() {
        new AnnouncementInfoDao().deleteOutOfDate(System.currentTimeMillis() / 1000);
        SDKLog.INSTANCE.d("ADialogHelper", "deleteOutOfDate");
    }

    private final boolean isActivityValid(int shieldLogic, UnionActivities info, Session session) {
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
            List<UnionActivityInfoEntity> queryActivities = updateDao.queryActivities(String.valueOf(info.getId()), session.getOpenId(), session.getGamePackageName(), LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
            if (queryActivities == null || queryActivities.isEmpty() || queryActivities.size() == 0) {
                // First time this activity is seen: record it and allow showing
                UnionActivityInfoEntity unionActivityInfoEntity = new UnionActivityInfoEntity(0, null, 0, null, null, null, null, 0, 0, 0L, null, 0, 0, 8191, null);
                unionActivityInfoEntity.setId(String.valueOf(info.getId()));
                unionActivityInfoEntity.setCountryCode(LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
                unionActivityInfoEntity.setGamePackageName(session.getGamePackageName());
                unionActivityInfoEntity.setOpenId(session.getOpenId());
                unionActivityInfoEntity.setShieldLogic(shieldLogic);
                unionActivityInfoEntity.setEndTime(info.getEndTime() != null ? info.getEndTime().longValue() : 0L);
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
            boolean isDayOut = isDayLimitExceeded(oldActivity, Long.parseLong(queryActivities.get(0).getLastCheckDay()), info.getShieldLogic());
            UnionActivityInfoEntity oldActivity1 = queryActivities.get(0);
            boolean isTimesOut = isTimesLimitExceeded(updateDao, oldActivity1, info);
            SDKLog.INSTANCE.d("ADialogHelper", "dayOut=" + isDayOut + " timesOut=" + isTimesOut);
            return isDayOut && !isTimesOut;
        } catch (Exception e) {
            return true;
        }
    }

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

    private final boolean isTimesLimitExceeded(AnnouncementInfoDao updateDao, UnionActivityInfoEntity oldActivity, UnionActivities info) {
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
                long daysBetweenNow = DateUtil.instance.daysSince(Long.parseLong(oldActivity.getLastShowDay()));
                if (daysBetweenNow == 0) {
                    if (oldActivity.getDailyTimes() >= info.getDailyLimit() || oldActivity.getTotalTimes() >= info.getTotalLimit()) {
                        isTimesOut = true;
                    } else {
                        oldActivity.setTotalTimes(oldActivity.getTotalTimes() + 1);
                        oldActivity.setDailyTimes(oldActivity.getDailyTimes() + 1);
                        oldActivity.setLastShowDay(String.valueOf(System.currentTimeMillis()));
                        updateDao.update(oldActivity);
                    }
                    return isTimesOut;
                }
                if (oldActivity.getTotalTimes() >= info.getTotalLimit()) {
                    isTimesOut = true;
                } else {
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

    public final boolean isShowActivities(Session session) {
        s_c_69gmc.s_c_620hnr booleanRef = new s_c_69gmc.s_c_620hnr();
        Object result;
        // Failures are wrapped in a result and only logged
        try {
            boolean isAllowDialog = session.getDialogPolicy().isAllowDialog();
            SDKLog.INSTANCE.d("ADialogHelper", "isShowActivities isAllowDialog ->" + isAllowDialog);
            if (isAllowDialog) {
                session.getRequestApi().getActivitiesConfig(new ResultCallback<GetActivitiesConfigResp>() {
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
                                    if (activityDialogHelper.isActivityValid(shieldLogic, activities, session2)) {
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
                    public void onFail(int code, String message) {
                        SDKLog.INSTANCE.e("ADialogHelper", "isShowActivities onFail -> code:" + code + ",message:" + message);
                        booleanRef.element = false;
                    }
                });
            }
            result = s_c_292hnr.constructor_impl(s_c_hn9gc.a);
        } catch (Throwable e) {
            result = s_c_292hnr.constructor_impl(s_c_4187hnr.a(e));
        }
        Throwable exceptionOrNull = s_c_292hnr.exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            SDKLog.INSTANCE.e("ADialogHelper", "isShowActivities fail " + exceptionOrNull.getMessage());
        }
        return booleanRef.element;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(s_c_gcgc95 defaultConstructorMarker) {
            this();
        }
    }
}
