package com.hihonor.gamecenter.fallback.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.gamecenter.fallback.core.bean.UnionActivityInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncementInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitConfigInfoEntity;
import com.hihonor.gamecenter.fallback.core.bean.UnionExitReminderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Database access for activities, announcements, exit dialog configs and reminders (tables in ActivityDbHelper).
 * Exit configs and reminders are keyed by the game's appId (column gamePackageName) and the player's openId.
 */
public final class AnnouncementInfoDao {
    private static final String ACTIVITIES = "UnionActivities";
    private static final String ANNOUNCEMENTS = "UnionAnnouncementInfo";
    private static final String EXIT_CONFIGS = "UnionExitConfigInfo";
    private static final String EXIT_REMINDER = "UnionExitReminder";
    private static final String USER = "gamePackageName=? AND openId=?";

    private SQLiteDatabase db() {
        return ActivityDbHelper.getInstance().getWritableDb();
    }

    // ---- activities ----

    public ArrayList<UnionActivityInfoEntity> queryActivities(String id, String openId, String packageName, String countryCode) {
        ArrayList<UnionActivityInfoEntity> list = new ArrayList<>();
        try (Cursor c = db().query(ACTIVITIES, null, "id=? AND openId=? AND gamePackageName=? AND countryCode=?",
                new String[] {id, openId, packageName, countryCode}, null, null, null)) {
            while (c.moveToNext()) {
                UnionActivityInfoEntity e = new UnionActivityInfoEntity();
                e.setAutoGrowthId(c.getInt(c.getColumnIndexOrThrow("autoGrowthId")));
                e.setId(string(c, "id"));
                e.setShieldLogic(c.getInt(c.getColumnIndexOrThrow("shieldLogic")));
                e.setLastCheckDay(string(c, "lastCheckDay"));
                e.setGamePackageName(string(c, "gamePackageName"));
                e.setOpenId(string(c, "openId"));
                e.setCountryCode(string(c, "countryCode"));
                e.setTotalLimit(c.getInt(c.getColumnIndexOrThrow("totalLimit")));
                e.setDailyLimit(c.getInt(c.getColumnIndexOrThrow("dailyLimit")));
                e.setEndTime(c.getLong(c.getColumnIndexOrThrow("endTime")));
                e.setLastShowDay(string(c, "lastShowDay"));
                e.setTotalTimes(c.getInt(c.getColumnIndexOrThrow("totalTimes")));
                e.setDailyTimes(c.getInt(c.getColumnIndexOrThrow("dailyTimes")));
                list.add(e);
            }
        }
        return list;
    }

    public long insert(UnionActivityInfoEntity entity) {
        return db().insert(ACTIVITIES, null, values(entity));
    }

    public int update(UnionActivityInfoEntity entity) {
        return db().update(ACTIVITIES, values(entity), "autoGrowthId=?",
                new String[] {String.valueOf(entity.getAutoGrowthId())});
    }

    // Deletes the activities that ended before the given time (seconds); 0 is no end time.
    public int deleteOutOfDate(long nowSeconds) {
        return db().delete(ACTIVITIES, "endTime>0 AND endTime<?", new String[] {String.valueOf(nowSeconds)});
    }

    private static ContentValues values(UnionActivityInfoEntity e) {
        ContentValues v = new ContentValues();
        v.put("id", e.getId());
        v.put("shieldLogic", e.getShieldLogic());
        v.put("lastCheckDay", e.getLastCheckDay());
        v.put("gamePackageName", e.getGamePackageName());
        v.put("openId", e.getOpenId());
        v.put("countryCode", e.getCountryCode());
        v.put("totalLimit", e.getTotalLimit());
        v.put("dailyLimit", e.getDailyLimit());
        v.put("endTime", e.getEndTime());
        v.put("lastShowDay", e.getLastShowDay());
        v.put("totalTimes", e.getTotalTimes());
        v.put("dailyTimes", e.getDailyTimes());
        return v;
    }

    // ---- announcements ----

    public ArrayList<UnionAnnouncementInfoEntity> query(String id, String packageName, String countryCode) {
        ArrayList<UnionAnnouncementInfoEntity> list = new ArrayList<>();
        try (Cursor c = db().query(ANNOUNCEMENTS, null, "id=? AND gamePackageName=? AND countryCode=?",
                new String[] {id, packageName, countryCode}, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new UnionAnnouncementInfoEntity(c.getInt(c.getColumnIndexOrThrow("autoGrowthId")),
                        string(c, "id"), c.getInt(c.getColumnIndexOrThrow("shieldLogic")), string(c, "lastCheckDay"),
                        string(c, "gamePackageName"), string(c, "countryCode"),
                        c.getLong(c.getColumnIndexOrThrow("endTime"))));
            }
        }
        return list;
    }

    public long insert(UnionAnnouncementInfoEntity entity) {
        return db().insert(ANNOUNCEMENTS, null, values(entity));
    }

    public int update(UnionAnnouncementInfoEntity entity) {
        return db().update(ANNOUNCEMENTS, values(entity), "autoGrowthId=?",
                new String[] {String.valueOf(entity.getAutoGrowthId())});
    }

    // Deletes the announcements that ended before the given time (seconds); 0 is no end time.
    public int deleteExpired(long nowSeconds) {
        return db().delete(ANNOUNCEMENTS, "endTime>0 AND endTime<?", new String[] {String.valueOf(nowSeconds)});
    }

    private static ContentValues values(UnionAnnouncementInfoEntity e) {
        ContentValues v = new ContentValues();
        v.put("id", e.getId());
        v.put("shieldLogic", e.getShieldLogic());
        v.put("lastCheckDay", e.getLastCheckDay());
        v.put("gamePackageName", e.getGamePackageName());
        v.put("countryCode", e.getCountryCode());
        v.put("endTime", e.getEndTime() != null ? e.getEndTime() : 0L);
        return v;
    }

    // ---- exit dialog configs ----

    // Replaces the user's configs; each starts with its full expose count.
    public void insertConfigs(List<UnionExitConfigInfoEntity> configs, String appId, String openId, long validTime) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(EXIT_CONFIGS, USER, new String[] {appId, openId});
            for (UnionExitConfigInfoEntity e : configs) {
                ContentValues v = new ContentValues();
                v.put("id", e.getId());
                v.put("configIndex", e.getConfigIndex());
                v.put("backgroundImage", e.getBackgroundImage());
                v.put("link", e.getLink());
                v.put("exposeCount", e.getExposeCount());
                v.put("remainCount", e.getRemainCount());
                v.put("buttons", e.getButtons());
                v.put("gamePackageName", appId);
                v.put("openId", openId);
                v.put("validTime", validTime);
                v.put("version", e.getVersion());
                v.put("extendData", e.getExtendData());
                v.put("jumpType", e.getJumpType());
                db.insert(EXIT_CONFIGS, null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // The next config to show: the first (by index) still to be exposed; a negative count never runs out.
    public UnionExitConfigInfoEntity queryConfig(String appId, String openId) {
        try (Cursor c = db().query(EXIT_CONFIGS, null, USER + " AND remainCount!=0", new String[] {appId, openId},
                null, null, "configIndex ASC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            UnionExitConfigInfoEntity e = new UnionExitConfigInfoEntity();
            e.setAutoGrowthId(c.getInt(c.getColumnIndexOrThrow("autoGrowthId")));
            e.setId(string(c, "id"));
            e.setConfigIndex(c.getInt(c.getColumnIndexOrThrow("configIndex")));
            e.setBackgroundImage(string(c, "backgroundImage"));
            e.setLink(string(c, "link"));
            e.setExposeCount(c.getInt(c.getColumnIndexOrThrow("exposeCount")));
            e.setRemainCount(c.getInt(c.getColumnIndexOrThrow("remainCount")));
            e.setButtons(string(c, "buttons"));
            e.setGamePackageName(string(c, "gamePackageName"));
            e.setOpenId(string(c, "openId"));
            e.setValidTime(c.getLong(c.getColumnIndexOrThrow("validTime")));
            e.setVersion(string(c, "version"));
            e.setExtendData(string(c, "extendData"));
            e.setJumpType(c.getInt(c.getColumnIndexOrThrow("jumpType")));
            return e;
        }
    }

    // Sets how many more times the config may be shown.
    public int updateExposeCount(int remainCount, String id, String appId, String openId) {
        ContentValues v = new ContentValues();
        v.put("remainCount", remainCount);
        return db().update(EXIT_CONFIGS, v, "id=? AND " + USER, new String[] {id, appId, openId});
    }

    // New day: every config may be shown its full count again.
    public void resetConfigs(long validTime, String appId, String openId) {
        db().execSQL("UPDATE " + EXIT_CONFIGS + " SET remainCount=exposeCount, validTime=? WHERE " + USER,
                new Object[] {validTime, appId, openId});
    }

    public int deleteConfigs(String appId, String openId) {
        return db().delete(EXIT_CONFIGS, USER, new String[] {appId, openId});
    }

    // ---- exit dialog reminder ("don't remind me today") ----

    public UnionExitReminderEntity queryReminder(String appId, String openId) {
        try (Cursor c = db().query(EXIT_REMINDER, null, USER, new String[] {appId, openId}, null, null, null, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            UnionExitReminderEntity e = new UnionExitReminderEntity(string(c, "openId"), string(c, "gamePackageName"),
                    c.getInt(c.getColumnIndexOrThrow("isCheckBoxChecked")) != 0,
                    c.getLong(c.getColumnIndexOrThrow("exitDialogLastShowTime")));
            e.setAutoGrowthId(c.getInt(c.getColumnIndexOrThrow("autoGrowthId")));
            return e;
        }
    }

    public void saveReminder(boolean checked, long lastShowTime, String appId, String openId) {
        if (updateReminder(checked, lastShowTime, appId, openId) == 0) {
            ContentValues v = reminderValues(checked, lastShowTime);
            v.put("gamePackageName", appId);
            v.put("openId", openId);
            db().insert(EXIT_REMINDER, null, v);
        }
    }

    public int updateReminder(boolean checked, long lastShowTime, String appId, String openId) {
        return db().update(EXIT_REMINDER, reminderValues(checked, lastShowTime), USER, new String[] {appId, openId});
    }

    public int deleteReminder(String appId, String openId) {
        return db().delete(EXIT_REMINDER, USER, new String[] {appId, openId});
    }

    private static ContentValues reminderValues(boolean checked, long lastShowTime) {
        ContentValues v = new ContentValues();
        v.put("isCheckBoxChecked", checked ? 1 : 0);
        v.put("exitDialogLastShowTime", lastShowTime);
        return v;
    }

    private static String string(Cursor c, String column) {
        String s = c.getString(c.getColumnIndexOrThrow(column));
        return s == null ? "" : s;
    }
}
