/*
 * Records which union activities and announcements have been seen for the current game, keyed by
 * package name and issue country code, and for activities also by the player's openId.
 * saveActivity and saveAnnouncement run an ID check on the calling thread and then hand a task to
 * ThreadUtils.execute. The task asks AnnouncementInfoDao for matching rows: if none come back it
 * inserts a new entity built from the bean and the Session, otherwise it stamps the first match's
 * lastCheckDay with the current time and updates it. Exceptions inside the task are caught and
 * logged under the tag BSRDB, so callers get no failure signal.
 */
package com.hihonor.gamecenter.fallback.core.db;

import com.hihonor.gamecenter.fallback.core.bean.UnionActivities;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivityInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncementInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncements;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 联运会话记录保存器。
 *
 * 负责将联运相关的会话信息（活动、公告等）持久化到本地数据库中。
 */
public final class UnionRecordSaver {
    public static final Companion Companion = new Companion(null);

    /**
     * 保存联运活动记录。
     *
     * @param unionActivity 活动信息
     * @param session 当前会话信息
     */
    public final void saveActivity(UnionActivities unionActivity, Session session) {
        Intrinsics.checkNotNullParameter(unionActivity, "unionActivity");
        Intrinsics.checkNotNullParameter(session, "session");
        CharSequence id = unionActivity.getId();
        // Only null or zero-length IDs stop here; any other ID, even whitespace, goes on to be
        // persisted.
        if (id == null || id.length() == 0) {
            return; // 如果活动ID为空，则不保存
        }

        // The lambda holds references to unionActivity and session, so their getters are read when
        // the task runs, not when saveActivity was called.
        ThreadUtils.INSTANCE.execute(() -> {
            persistActivity(unionActivity, session, this); // 异步持久化活动信息
        });
    }

    /**
     * Static body of the saveActivity task; the receiver arrives as unionRecordSaver so
     * insertActivity can be called on it.
     */
    private static final void persistActivity(UnionActivities unionActivity, Session session, UnionRecordSaver unionRecordSaver) {
        Intrinsics.checkNotNullParameter(unionActivity, "$unionActivity");
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(unionRecordSaver, "this$0");

        try {
            // One DAO serves both the lookup and the insert or update that follows.
            AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
            // 查询数据库中已有的对应活动记录
            ArrayList<UnionActivityInfoEntity> oldActivity = announcementInfoDao.queryActivities(
                    String.valueOf(unionActivity.getId()), session.getOpenId(),
                    session.getPackageName(), LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());

            // A null or empty result takes the insert path; with several matches only the first is
            // changed, so of two rows found only oldActivity.get(0) gets a new lastCheckDay.
            if ((oldActivity != null ? oldActivity.isEmpty() : true) || oldActivity.size() == 0) {
                // 如果数据库中没有记录，则插入新记录
                unionRecordSaver.insertActivity(announcementInfoDao, unionActivity, session);
            } else {
                // 如果已有记录，则更新最后检查日期
                oldActivity.get(0).setLastCheckDay(String.valueOf(System.currentTimeMillis()));
                // On this path only lastCheckDay changes; counters, limits and endTime stay as
                // first inserted.
                UnionActivityInfoEntity updateActivity = oldActivity.get(0);
                Intrinsics.checkNotNullExpressionValue(updateActivity, "oldActivity[0]");
                announcementInfoDao.update(updateActivity);
            }
        } catch (Exception e) {
            // Any Exception from the lookup or write is logged at info level and dropped; Errors
            // are not caught.
            SDKLog.INSTANCE.i("BSRDB", "exception:" + e);
        }
    }

    /**
     * Builds a first-seen row from the bean and the session, keyed the same way as the lookup in
     * persistActivity so the next save finds it.
     */
    private final void insertActivity(AnnouncementInfoDao announcementInfoDao, UnionActivities activities, Session session) {
        UnionActivityInfoEntity activityEntity = new UnionActivityInfoEntity();
        activityEntity.setId(String.valueOf(activities.getId()));
        activityEntity.setCountryCode(LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
        activityEntity.setGamePackageName(session.getPackageName());
        activityEntity.setOpenId(session.getOpenId());
        activityEntity.setShieldLogic(activities.getShieldLogic());
        Long endTime = activities.getEndTime();
        // A null endTime is stored as 0.
        activityEntity.setEndTime(endTime != null ? endTime.longValue() : 0L);
        activityEntity.setLastCheckDay(String.valueOf(System.currentTimeMillis()));
        activityEntity.setTotalLimit(activities.getTotalLimit());
        activityEntity.setDailyLimit(activities.getDailyLimit());
        // Both show counters start at 1 for a new row, and lastShowDay, like lastCheckDay, is the
        // current epoch milliseconds written as decimal text.
        activityEntity.setTotalTimes(1);
        activityEntity.setDailyTimes(1);
        activityEntity.setLastShowDay(String.valueOf(System.currentTimeMillis()));
        announcementInfoDao.insert(activityEntity);
    }

    /**
     * 保存联运公告记录。
     *
     * @param shieldLogic 屏蔽逻辑
     * @param announcement 公告信息
     * @param session 当前会话信息
     */
    public final void saveAnnouncement(int shieldLogic, UnionAnnouncements announcement, Session session) {
        Intrinsics.checkNotNullParameter(announcement, "announcement");
        Intrinsics.checkNotNullParameter(session, "session");

        // Here the ID is a Long: null and 0 are skipped, and any other value, negative ones too,
        // is later stored as its decimal text, so 42 becomes "42".
        if (announcement.getId() == null || announcement.getId().longValue() == 0) {
            return; // 如果公告ID为空或0，则不保存
        }

        // shieldLogic is copied into the lambda as a plain int, while announcement and session are
        // read only when the task runs.
        ThreadUtils.INSTANCE.execute(() -> {
            persistAnnouncement(announcement, session, this, shieldLogic); // 异步持久化公告信息
        });
    }

    /**
     * Static body of the saveAnnouncement task, following the same lookup, then insert or update,
     * order as persistActivity.
     */
    private static final void persistAnnouncement(UnionAnnouncements announcement, Session session, UnionRecordSaver unionRecordSaver, int shieldLogic) {
        Intrinsics.checkNotNullParameter(announcement, "$announcement");
        Intrinsics.checkNotNullParameter(session, "$session");
        Intrinsics.checkNotNullParameter(unionRecordSaver, "this$0");

        try {
            AnnouncementInfoDao announcementInfoDao = new AnnouncementInfoDao();
            // 查询数据库中已有的对应公告记录
            ArrayList<UnionAnnouncementInfoEntity> oldAnnouncement = announcementInfoDao.query(
                    String.valueOf(announcement.getId()), session.getPackageName(),
                    LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());

            // The lookup passes no openId, so one row covers every player of the same package and
            // country; a null or empty result leads to an insert.
            if ((oldAnnouncement != null ? oldAnnouncement.isEmpty() : true) || oldAnnouncement.size() == 0) {
                // 如果数据库中没有记录，则插入新记录
                unionRecordSaver.insertAnnouncement(announcementInfoDao, shieldLogic, announcement, session);
            } else {
                // 如果已有记录，则更新最后检查日期
                oldAnnouncement.get(0).setLastCheckDay(String.valueOf(System.currentTimeMillis()));
                // Only the first match is updated, and only its lastCheckDay.
                UnionAnnouncementInfoEntity updateAnnouncement = oldAnnouncement.get(0);
                Intrinsics.checkNotNullExpressionValue(updateAnnouncement, "oldAnnouncement[0]");
                announcementInfoDao.update(updateAnnouncement);
            }
        } catch (Exception e) {
            SDKLog.INSTANCE.i("BSRDB", "exception:" + e);
        }
    }

    /**
     * Announcement rows carry no openId and no counters; shieldLogic comes from the caller rather
     * than the bean, and endTime is taken straight from the bean.
     */
    private final void insertAnnouncement(AnnouncementInfoDao announcementInfoDao, int shieldLogic, UnionAnnouncements announcements, Session session) {
        UnionAnnouncementInfoEntity announcementEntity = new UnionAnnouncementInfoEntity();
        announcementEntity.setId(String.valueOf(announcements.getId()));
        announcementEntity.setCountryCode(LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
        announcementEntity.setGamePackageName(session.getPackageName());
        announcementEntity.setShieldLogic(shieldLogic);
        announcementEntity.setEndTime(announcements.getEndTime());
        announcementEntity.setLastCheckDay(String.valueOf(System.currentTimeMillis()));
        announcementInfoDao.insert(announcementEntity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
