/*
 * Owns the single SQLite database that stores union activity, announcement and exit-dialog
 * records, opened through SQLiteOpenHelper under a fixed file name at schema version 3. One
 * instance is built when the class loads, using the context held by AppContextHolder, and callers
 * reach it through getInstance or Companion.getInstance. Callers fetch the database with
 * getWritableDb or getReadableDb and may close it with the matching close method. SQLiteOpenHelper
 * calls onCreate for a new file and onUpgrade when the stored version is lower. onUpgrade drops
 * tables and calls onCreate to rebuild them, so the two methods must agree on table names.
 */
package com.hihonor.gamecenter.fallback.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 活动数据库帮助类。
 *
 * 提供数据库访问和表结构创建功能。
 */
public final class ActivityDbHelper extends SQLiteOpenHelper {
    public static final Companion Companion = new Companion(null);

    /**
     * Built during class initialization, so AppContextHolder must already hold the application
     * context the first time this class is touched; the file itself is not opened until a get
     * method runs.
     */
    private static final ActivityDbHelper instance = new ActivityDbHelper(AppContextHolder.INSTANCE.getAppContext());

    private ActivityDbHelper(Context context) {
        // The version 3 here is what onUpgrade compares newVersion against; any pair of versions
        // its branches do not match leaves the schema unchanged.
        super(context, "hihonor_gcjoint_sdk_activity.db", null, 3);
    }

    /**
     * 获取单例实例。
     */
    public static final ActivityDbHelper getInstance() {
        return instance;
    }

    /**
     * 获取可写数据库实例。
     */
    public final SQLiteDatabase getWritableDb() {
        // The first call opens or creates the file, which is when onCreate or onUpgrade runs; the
        // Kotlin check throws if the framework returns null.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "writableDatabase");
        return writableDatabase;
    }

    /**
     * 获取只读数据库实例。
     */
    public final SQLiteDatabase getReadableDb() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(readableDatabase, "readableDatabase");
        return readableDatabase;
    }

    public final void closeWritableDb() {
        // The database is fetched first, opening it if it was closed, and then closed; a later
        // getWritableDb call reopens it.
        getWritableDatabase().close();
    }

    public final void closeReadableDb() {
        getReadableDatabase().close();
    }

    /**
     * 当数据库首次创建时调用。
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // IF NOT EXISTS matters because onUpgrade calls this method after dropping only some
        // tables, and existing tables are then skipped with their rows intact.
        db.execSQL("CREATE TABLE IF NOT EXISTS UnionActivities(autoGrowthId INTEGER PRIMARY KEY NOT NULL,id VARCHAR(50),shieldLogic INTEGER,lastCheckDay VARCHAR(50),gamePackageName VARCHAR(200),openId VARCHAR(200),countryCode VARCHAR(50),totalLimit INTEGER,dailyLimit INTEGER,endTime BIGINT,lastShowDay VARCHAR(50),totalTimes INTEGER,dailyTimes INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS UnionAnnouncementInfo(autoGrowthId INTEGER PRIMARY KEY NOT NULL,id VARCHAR(50),shieldLogic INTEGER,lastCheckDay VARCHAR(50),gamePackageName VARCHAR(200),countryCode VARCHAR(50),endTime BIGINT);");
        // The two exit tables use AUTOINCREMENT, so SQLite never reuses their ids after deletes,
        // unlike the two tables above; rows inserted without jumpType get 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS UnionExitConfigInfo(autoGrowthId INTEGER PRIMARY KEY AUTOINCREMENT,id VARCHAR(50),configIndex INTEGER,backgroundImage TEXT,link TEXT,exposeCount INTEGER,remainCount INTEGER,buttons TEXT,gamePackageName VARCHAR(200),openId VARCHAR(200),validTime INTEGER,version VARCHAR(50),extendData TEXT,jumpType INTEGER DEFAULT 0);");
        db.execSQL("CREATE TABLE IF NOT EXISTS UnionExitReminder(autoGrowthId INTEGER PRIMARY KEY AUTOINCREMENT,gamePackageName VARCHAR(200),openId VARCHAR(200),isCheckBoxChecked INTEGER,exitDialogLastShowTime INTEGER);");
        SDKLog.INSTANCE.d("SQLOH", "created");
    }

    /**
     * 当数据库需要升级时调用。
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        // result ends as Unit on success or as the caught Throwable, and only the Throwable is
        // logged, so no exception leaves onUpgrade.
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // From version 2 only the two exit tables are dropped; onCreate then recreates them
            // while the activity and announcement tables keep their rows.
            if (oldVersion == 2 && newVersion == 3) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionExitConfigInfo");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionExitReminder");
                onCreate(sqLiteDatabase);
                SDKLog.INSTANCE.i("SQLOH", "upgraded v2 to v3");
                result = Unit.INSTANCE;
            } else if (oldVersion < 2 && newVersion == 3) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionActivities");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionAnnouncementInfo");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionExitConfigInfo");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS UnionExitReminder");
                onCreate(sqLiteDatabase);
                SDKLog.INSTANCE.i("SQLOH", "upgraded to v3");
                result = Unit.INSTANCE;
            } else {
                result = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            Result.Companion companion3 = Result.Companion;
            result = th;
        }
        Throwable e = (result instanceof Throwable ? (Throwable) result : null);
        if (e != null) {
            SDKLog.INSTANCE.e("SQLOH", "onUpgrade failed:" + e.getMessage());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Gives the same shared instance as the static getInstance.
         */
        public final ActivityDbHelper getInstance() {
            return ActivityDbHelper.getInstance();
        }
    }
}
