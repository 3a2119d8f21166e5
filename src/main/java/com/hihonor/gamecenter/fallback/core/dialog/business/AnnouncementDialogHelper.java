/*
 * Fetches the announcement configuration for a session, keeps announcements of content type 3 or 4
 * that pass a per-announcement shield check backed by a local DAO, and queues one dialog task per
 * kept announcement. The request is asynchronous: success flows into handleAnnouncementConfig, and
 * failure is reported and forwarded to the listener. The single ResultCallback passed to the
 * constructor receives errors, is handed to every dialog builder, and finally gets onResult(true)
 * when at least one dialog was queued, otherwise false. Expired stored check records are purged
 * after queuing.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import com.hihonor.gamecenter.fallback.core.bean.AnnouncementsConfig;
import com.hihonor.gamecenter.fallback.core.bean.GetAnnouncementConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncementInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncements;
import com.hihonor.gamecenter.fallback.core.db.AnnouncementInfoDao;
import com.hihonor.gamecenter.fallback.core.device.DateUtil;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.callback.ResultCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AnnouncementDialogHelper {

    public static final Companion Companion = new Companion(null);

    /**
     * Holds the data of the latest response; each handleAnnouncementConfig call overwrites it, and
     * it is null when the response or its data is null.
     */
    private AnnouncementsConfig config;
    private final ResultCallback dialogListener;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AnnouncementDialogHelper(ResultCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "mResultCallback");
        this.dialogListener = listener;
    }

    public final ResultCallback getDialogListener() {
        return this.dialogListener;
    }

    public final void fetchAnnouncements(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        requestConfig(session);
    }

    private final void requestConfig(final Session session) {
        // The provider answers through this callback, so fetchAnnouncements returns before any
        // dialog is queued or any result is delivered.
        session.getConfigProvider().getAnnouncementConfig(new com.hihonor.gamecenter.fallback.core.config2.ResultCallback<GetAnnouncementConfigResp>() {
            @Override
            public void onSuccess(GetAnnouncementConfigResp resp) {
                Intrinsics.checkNotNullParameter(resp, "t");
                AnnouncementDialogHelper.this.handleAnnouncementConfig(resp, session);
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                // The numeric code is reported as a string under the "announcement" tag; on this
                // path the listener gets onError only, never onResult.
                session.getReportManager().reportApiError(String.valueOf(code), "announcement", message);
                AnnouncementDialogHelper.this.getDialogListener().onError(code, message);
            }
        });
    }

    public final void handleAnnouncementConfig(GetAnnouncementConfigResp resp, Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        // A null response leaves config null, so the loop below is skipped and the listener gets
        // onResult(false).
        this.config = resp != null ? resp.getData() : null;
        ArrayList<UnionAnnouncements> arrayList = new ArrayList<>();
        AnnouncementsConfig announcementsConfig = this.config;
        ArrayList<UnionAnnouncements> announcements;
        if (announcementsConfig != null && (announcements = announcementsConfig.getAnnouncements()) != null && !announcements.isEmpty()) {
            AnnouncementsConfig announcementsConfig2 = this.config;
            ArrayList<UnionAnnouncements> announcements2 = announcementsConfig2 != null ? announcementsConfig2.getAnnouncements() : null;
            Intrinsics.checkNotNull(announcements2);
            for (UnionAnnouncements it : announcements2) {
                int shieldLogic = it.getShieldLogic();
                Intrinsics.checkNotNullExpressionValue(it, "announcements");
                // The shield check runs before the type filter, so it can insert a check record
                // even for an announcement whose type is later dropped.
                if (isNeedShow(shieldLogic, it, session)) {
                    Integer contentType = it.getContentType();
                    // Only types 3 and 4 have dialog builders; any other type is skipped even when
                    // isNeedShow returns true.
                    if ((contentType != null && 3 == contentType.intValue()) || (contentType != null && 4 == contentType.intValue())) {
                        arrayList.add(it);
                    }
                }
            }
            // Runs whenever the config has announcements, so expired records are purged even if
            // none were kept.
            showDialogs(arrayList, session);
            deleteOutOfDate();
        }
        // True only means dialogs were queued, not that the user has seen them.
        if (arrayList.size() <= 0) {
            this.dialogListener.onResult(false);
        } else {
            this.dialogListener.onResult(true);
        }
    }

    private final void showDialogs(ArrayList<UnionAnnouncements> announcements, Session session) {
        int i;
        List beans = new ArrayList();
        int size = announcements.size();
        for (i = 0; i < size; i++) {
            // Position in the filtered list, not the config; with three kept announcements only
            // index 2 is flagged as last.
            boolean isLastDialog = i == announcements.size() - 1;
            Integer contentType = announcements.get(i).getContentType();
            SDKLog.INSTANCE.i("AnnouncementDialogHelper", "index:" + i + ",is last:" + isLastDialog + ",content type:" + contentType);
            // Type 3 builds AnnouncementDialog2 and type 4 builds AnnouncementDialog, each sharing
            // the same listener.
            if (contentType != null && 3 == contentType.intValue()) {
                UnionAnnouncements unionAnnouncements = announcements.get(i);
                Intrinsics.checkNotNullExpressionValue(unionAnnouncements, "mConfig[i]");
                ResultCallback listener = this.dialogListener;
                beans.add(new AnnouncementDialog2.Builder(session, isLastDialog, unionAnnouncements, listener));
            } else if (contentType != null && 4 == contentType.intValue()) {
                UnionAnnouncements unionAnnouncements = announcements.get(i);
                Intrinsics.checkNotNullExpressionValue(unionAnnouncements, "mConfig[i]");
                ResultCallback listener = this.dialogListener;
                beans.add(new AnnouncementDialog.Builder(session, isLastDialog, unionAnnouncements, listener));
            }
        }
        // Builders are collected first and then queued in list order, so queue order follows
        // config order; the cast requires every builder to be a DialogTask.
        for (DialogTask task : (List<DialogTask>) beans) {
            task.addToQueue(session);
        }
    }

    /**
     * Passes the current time in epoch seconds to the DAO's deleteExpired.
     */
    private final void deleteOutOfDate() {
        // Current time in seconds
        new AnnouncementInfoDao().deleteExpired(System.currentTimeMillis() / 1000);
        SDKLog.INSTANCE.d("AnnouncementDialogHelper", "deleteOutOfDate");
    }

    private final boolean isNeedShow(int shieldLogic, UnionAnnouncements announcements, Session session) {
        // A shield level of 0 or below disables the stored check, so the announcement is always
        // shown.
        if (shieldLogic < 1) {
            return true;
        }
        // A null or zero id skips the database and shows the announcement without recording it.
        if (announcements.getId() != null) {
            Long id = announcements.getId();
            if (id == null || id.longValue() != 0) {
                try {
                    AnnouncementInfoDao dao = new AnnouncementInfoDao();
                    // Records are keyed by the id as a string, the game package name and the issue
                    // country code.
                    ArrayList<UnionAnnouncementInfoEntity> entities = dao.query(String.valueOf(announcements.getId()), session.getPackageName(), LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
                    if (entities != null && !entities.isEmpty() && entities.size() != 0) {
                        String lastCheckDay = entities.get(0).getLastCheckDay();
                        // An empty value or "0", the value written by saveCheckRecord, counts as
                        // never checked and shows the announcement without changing the record.
                        if (lastCheckDay != null && lastCheckDay.length() != 0
                                && Long.parseLong(entities.get(0).getLastCheckDay()) != 0) {
                            // With a shield level of 3, a stored check 2 days ago hides the
                            // announcement and one 3 days ago shows it.
                            return isOverShieldLevel(Long.parseLong(entities.get(0).getLastCheckDay()), shieldLogic);
                        }
                        return true;
                    }
                    // First sighting: store a record with no check day and show the announcement.
                    saveCheckRecord(dao, shieldLogic, announcements, session);
                    return true;
                } catch (Exception e) {
                    SDKLog.INSTANCE.i("AnnouncementDialogHelper", "queryIsNeedShow------e:" + e);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Writes a record under the same key fields that isNeedShow queries, storing the shield level
     * and the announcement's end time.
     */
    private final void saveCheckRecord(AnnouncementInfoDao announcementInfoDao, int shieldLogic, UnionAnnouncements announcements, Session session) {
        UnionAnnouncementInfoEntity entity = new UnionAnnouncementInfoEntity();
        entity.setId(String.valueOf(announcements.getId()));
        entity.setCountryCode(LocaleDisplayUtils.INSTANCE.getIssueCountryCode2());
        entity.setGamePackageName(session.getPackageName());
        entity.setShieldLogic(shieldLogic);
        entity.setEndTime(announcements.getEndTime());
        entity.setLastCheckDay("0");
        announcementInfoDao.insert(entity);
    }

    // True once at least shieldLogic days have passed since the last check
    private final boolean isOverShieldLevel(long lastCheckTime, int shieldLogic) {
        return DateUtil.instance.daysSince(lastCheckTime) >= shieldLogic;
    }
}
