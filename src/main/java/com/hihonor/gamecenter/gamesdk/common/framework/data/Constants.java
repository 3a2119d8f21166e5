/*
 * Collects the program's shared constants in one place. These include package and component names,
 * version numbers, and numeric or string codes for scenes, pop-ups, clicks, reports, logins and
 * deep-link jumps. They also include keys for stored and configured values, JavaScript bridge
 * handler names, and deep-link format templates. Codes are grouped by name prefix, and the same
 * values repeat across groups, so a value only has meaning together with its group. Three mutable
 * process-wide values, two flags and a token string, sit at the end and are reached only through
 * the getter and setter pairs on INSTANCE.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

/**
 * Final, with a private constructor, so INSTANCE is the only object ever made. The public static
 * final primitives and Strings set from literals are constant expressions, so javac copies their
 * values into each class that uses them, and changing one needs every user recompiled.
 */
public final class Constants {

    /**
     * Created eagerly during class initialisation, before the private statics at the end receive
     * their initial values. The constructor is empty and reads none of them, so nothing depends on
     * that order. A constructor that read SUPPORT_GRS would still see false at that point.
     */
    public static final Constants INSTANCE = new Constants();
    /**
     * One of the *_TIME_SCENE codes spread through the class: 2, 3, 4, 5, 6, 7, 8, 9, 11, 15, 16,
     * 17 and 18. When adding a scene, check all of them, because the compiler does not catch a
     * repeated value.
     */
    public static final String ACCOUNT_UPDATE_DOWNLOAD_TIME_SCENE = "4";
    public static final String CORE_PACKAGE_NAME = "com.hihonor.id";
    /**
     * Defined from CORE_PACKAGE_NAME, so the two always hold the same package name.
     * GC_APK_PACKAGE_NAME and GAME_CENTER_PKG hold equal literals without that link, so editing
     * one leaves the other unchanged.
     */
    public static final String BASE_APK_PACKAGE_NAME = CORE_PACKAGE_NAME;
    public static final String SDK_PACKAGE_NAME = "com.hihonor.gamecenter.gcjointsdk";
    public static final String GC_APK_PACKAGE_NAME = "com.hihonor.gamecenter";
    public static final String MARKET_APK_PACKAGE_NAME = "com.hihonor.appmarket";
    public static final String GS_APK_PACKAGE_NAME = "com.hihonor.gameassistant";
    /**
     * An int, unlike the long GC_* thresholds below. KEEP_DOWNLOAD_BASE_APK_VERSION_CODE
     * (90700100) is larger than this minimum.
     */
    public static final int BASE_APK_MIN_VERSION_CODE = 80300351;
    /**
     * The three GC_* version thresholds are longs and rise in order: 160007000 < 160013000 <
     * 160033000. GAME_CENTER_DOWNLOAD_VERSION_CODE is a separate int, 160007100, just above the
     * first.
     */
    public static final long GC_APK_PACKAGE_VERSION = 160007000L;
    public static final long GC_SUPPORT_FLOAT_POSITION_VERSION = 160013000L;
    // 160033000 应用市场自动更新
    public static final long GC_SUPPORT_AUTOMATIC_UPDATE_APP_MARKET_VERSION = 160033000L;

    public static final String LOGIN_HOST_OPENID = "open_id";
    public static final String LOGIN_HOST_UNION_TOKEN = "union_token";
    public static final String CORE_VERSION_NAME = "8.0.15.301";
    public static final int CORE_VERSION_CODE = 80015301;
    /**
     * Int scene codes 1 to 7, one per pull trigger. Because they are ints, unlike the String
     * pop-up codes that follow, they cannot be compared with a String code without converting.
     */
    public static final int PULL_GC_SCENE_TICKET_TIPS_MESSAGE = 1;
    public static final int PULL_GC_SCENE_TICKET_REMIND_SEE = 2;
    public static final int PULL_GC_SCENE_VIP_UPGRADE_REMIND_SEE = 3;
    public static final int PULL_GC_SCENE_TICKET_OBTAIN = 4;
    public static final int PULL_GC_SCENE_EXIT_DIALOG = 5;
    public static final int PULL_GC_SCENE_ACTIVITY_DIALOG = 6;
    public static final int PULL_GC_SCENE_ANNOUNCEMENT_DIALOG = 7;
    /**
     * String pop-up type codes: "1" to "8", then "17" to "42", declared out of numeric order. The
     * int POP_TYPE_* constants further down take 9 to 16, the gap in this range, so the full set
     * is split between two Java types.
     */
    public static final String DEFAULT_POP_TYPE_17 = "17";
    public static final String DEFAULT_POP_TYPE_18 = "18";
    public static final String DEFAULT_POP_TYPE_19 = "19";
    public static final String DEFAULT_POP_TYPE_20 = "20";
    public static final String DEFAULT_POP_TYPE_21 = "21";
    public static final String DEFAULT_POP_TYPE_22 = "22";
    public static final String DEFAULT_POP_TYPE_1 = "1";
    public static final String DEFAULT_POP_TYPE_2 = "2";
    public static final String DEFAULT_POP_TYPE_3 = "3";
    public static final String DEFAULT_POP_TYPE_4 = "4";
    public static final String DEFAULT_POP_TYPE_5 = "5";
    public static final String DEFAULT_POP_TYPE_6 = "6";
    public static final String DEFAULT_POP_TYPE_7 = "7";
    public static final String DEFAULT_POP_TYPE_8 = "8";
    public static final String DEFAULT_POP_TYPE_EXIT_IN_QUEUE = "23";
    public static final String DEFAULT_POP_TYPE_ERROR = "24";
    public static final String DEFAULT_POP_TYPE_EXIT = "25";
    public static final String DEFAULT_POP_TYPE_NO_OPERATION = "26";
    public static final String DEFAULT_POP_TYPE_TIMEOUT = "27";
    public static final String DEFAULT_POP_TYPE_CHANGE_GAME = "28";
    /**
     * From here the prefix drops DEFAULT_, but the numbering continues without a break from "29"
     * to POP_TYPE_AGE_LIMITED at "42".
     */
    public static final String POP_TYPE_TICKET_REMIND_SEE = "29";
    public static final String POP_TYPE_VIP_UPGRADE_REMIND_SEE = "30";
    public static final String POP_TYPE_ANNOUNCEMENT_NORMAL_DOWN_TIPS = "31";
    public static final String POP_TYPE_ANNOUNCEMENT_FULL_SCREEN_DOWN_TIPS = "32";
    public static final String POP_TYPE_ACTIVITY_NORMAL_DOWN_TIPS = "33";
    public static final String POP_TYPE_ACTIVITY_NORMAL_CUSTOM_DOWN_TIPS = "34";
    public static final String POP_TYPE_QUIT_DOWN_TIPS = "35";
    public static final String POP_TYPE_TICKET_REMIND_SEE_DOWN_TIPS = "36";
    public static final String POP_TYPE_VIP_UPGRADE_REMIND_SEE_DOWN_TIPS = "37";
    public static final String POP_TYPE_NETWORK_ERROR_INIT = "38";
    public static final String POP_TYPE_NETWORK_ERROR_DOWNLOAD = "39";
    public static final String POP_TYPE_TICKET_REMIND_SEE_RECOVERY_TIPS = "40";
    public static final String POP_TYPE_VIP_UPGRADE_REMIND_SEE_RECOVERY_TIPS = "41";
    public static final String POP_TYPE_AGE_LIMITED = "42";
    /**
     * 代表来源为云游戏连不上的弹框
     */
    public static final String POP_SOURCE_TYPE_CLOUD_ERROR = "2";
    public static final String LOGIN_CHANNEL = "77000000";
    /**
     * DEFAULT_MODE and DEFAULT_REAL_MODE are also 0, equal to MODE_0 in value but defined
     * separately, so changing MODE_0 does not move them.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final String LOGIN_CANCEL_EVENT = "E15";
    public static final String REAL_NAME_CANCEL_EVENT = "E25";
    public static final String NOTIFY_CLICK_TYPE_1 = "1";
    public static final String NOTIFY_CLICK_TYPE_2 = "2";
    public static final String NOTIFY_CLICK_TYPE_3 = "3";
    public static final String NOTIFY_CLICK_TYPE_4 = "4";
    /**
     * Same 0/1/2 layout as COMMUNITY_JUMP_*: 0 for multi-window success, 1 for normal success, 2
     * for error. DEEPLINK_JUMP_TYPE_* repeats the first two values.
     */
    public static final int PULL_GC_MULTI_WINDOW_SUCCESS = 0;
    public static final int PULL_GC_NORMAL_SUCCESS = 1;
    public static final int PULL_GC_ERROR = 2;
    /**
     * Separate from GAME_CONTROL_HEART_DEFAULT_FREQUENCY, which is 60. The keys
     * CORE_HEART_FREQUENCY and GAME_CONTROL_HEART_FREQUENCY carry the matching names.
     */
    public static final int HEART_DEFAULT_FREQUENCY = 600;
    /**
     * The guardian codes use three bands: 0 for success, 1001 to 1003 for results, and -2 and -3
     * for the MMS cases. 2000 lies above every other value in this group, so it overlaps none of
     * them.
     */
    public static final int GUARDIAN_AUTH_ERROR_CODE_START = 2000;
    public static final int GUARDIAN_AUTH_ERROR_CODE_SUCCESS = 0;
    public static final int GUARDIAN_AUTH_RESULT_INVALID_LAUNCH = 1001;
    public static final int GUARDIAN_AUTH_RESULT_UNEXPECTED_DESTROY = 1002;
    public static final int GUARDIAN_AUTH_RESULT_DIALOG_DISMISSED = 1003;
    public static final int GUARDIAN_AUTH_RESULT_MMS_ACCOUNT_ERROR = -2;
    public static final int GUARDIAN_AUTH_RESULT_MMS_GUARDIAN_ERROR = -3;

    public static final int IS_REALNAME = 1;
    public static final int IS_NOT_REALNAME = 0;

    /**
     * Declared in descending order. CHANGE_ACCOUNT_BUTTON_TYPE is "1" and BACK_GAME_BUTTON_TYPE is
     * "2".
     */
    public static final String BACK_GAME_BUTTON_TYPE = "2";
    public static final String CHANGE_ACCOUNT_BUTTON_TYPE = "1";

    public static final int KEEP_DOWNLOAD_BASE_APK_VERSION_CODE = 90700100;
    /**
     * The exit click codes are spread out: "2" here, and "6", "7" and "8" for the checkbox and
     * abnormal cases below. LOOK_DETAIL "3", ENTER_GAME "4" and CANCEL "5" fill the values in
     * between.
     */
    public static final String EXIT_CLICK_TYPE = "2";

    /**
     * Plain message texts rather than codes, so any match against them depends on the exact
     * wording and case.
     */
    public static final String CP_INSTALL_CANCEL_MSG = "Cancel the installation";
    public static final String HS_INSTALL_CANCEL_MSG = "HONOR ID cancel the installation";
    public static final String HS_INSTALL_FILED_MSG = "HONOR ID filed the installation";

    public static final String GAME_CENTER_PKG = "com.hihonor.gamecenter";

    public static final String CLOUD_GAME_SOURCE_GAMECENTER = "gamecenter";
    public static final String CLOUD_GAME_SOURCE_APPMARKET = "appmarket";
    /**
     * Init steps are numbered "1" to "4" in the order the names list them: request, plugin, SDK,
     * first frame.
     */
    public static final String CLOUD_GAME_INIT_STEP_REQUEST = "1";
    public static final String CLOUD_GAME_INIT_STEP_PLUGIN = "2";
    public static final String CLOUD_GAME_INIT_STEP_SDK = "3";
    public static final String CLOUD_GAME_INIT_STEP_FIRST_FRAME = "4";

    /**
     * A String "0", whereas SUCCESS_DEFAULT_RESULT_CODE is the int 0. The two cannot be compared
     * with each other directly.
     */
    public static final String PAY_SUCCESS = "0";

    /**
     * EXIT_SHOW_CONTROL_TYPE_SHOW reuses "1", the value of NO_CHECKED. A bare "1" cannot tell them
     * apart; which meaning applies depends on the field it was read from.
     */
    public static final String EXIT_SHOW_CONTROL_TYPE_NULL = "0";
    public static final String EXIT_SHOW_CONTROL_TYPE_NO_CHECKED = "1";
    public static final String EXIT_SHOW_CONTROL_TYPE_CHECKED = "2";
    public static final String EXIT_SHOW_CONTROL_TYPE_SHOW = "1";

    /**
     * Same value, 1, as ANNOUNCEMENT_SHIELDLOGIC_TYPE_ONE_DAY and
     * ACTIVITY_SHIELDLOGIC_TYPE_ONE_DAY, but each is defined on its own.
     */
    public static final int EXIT_CONTROL_ONE_DAY = 1;

    public static final String PRIVACY_DISAGREE = "1";
    public static final String PRIVACY_UPDATE = "2";
    /**
     * One of four prefix strings ending in an underscore: GCSDK_, GCP_ (GCSDK_PROXY), GCIPC_ and
     * GCORE_. JS_HANDLE_NAME_OBTAIN_APP_INFO and JS_HANDLE_NAME_BRIDGE_* spell out the GCSDK_
     * prefix as a literal instead of building it from this constant.
     */
    public static final String GCSDK_PIX = "GCSDK_";
    public static final String GRS_HA_SERVER_NAME = "com.hihonor.hianalytics";
    public static final String GRS_BIZ_NAME = "gcjointsdk";
    public static final String GRS_KEY = "ROOT";
    public static final String GRS_REQUEST_SERVER_NAME = "com.hihonor.app.gamecenter.server";
    public static final String DEFAULT_COUNTRY_CODE = "MY";
    public static final String DEFAULT_UNKNOWN_COUNTRY_CODE = "CN";
    /**
     * The SP_KEY_* values all start with sp_key_. SP_KEY_IS_ACCOUNT_FIRST_LOGIN_OUT is the
     * exception to the name-to-value pattern: its value, sp_key_account_first_login_out, has no
     * is_ segment. Always use the constant rather than a string built from its name.
     */
    public static final String SP_FILE_NAME = "gc_sdk_sp_name";
    public static final String SDK_CLIENT_PACKAGE_NAME = "client_package_name";
    public static final String SDK_CLIENT_VERSION_CODE = "client_version_code";
    public static final String SDK_CLIENT_VERSION_NAME = "client_version_name";
    public static final String SP_KEY_IS_EXIST_HONOR_SERVICE = "sp_key_is_exist_honor_service";
    public static final String SP_KEY_INIT_SUCCESS_TIME = "sp_key_init_success_time";
    public static final String SP_KEY_CANCEL_UPDATE_TIME = "sp_key_cancel_update_time";
    public static final String SP_KEY_FORCE_UPDATE_SHOW_TIME = "sp_key_force_update_show_time";
    public static final String SP_KEY_HONOR_NEW_VERSION = "sp_key_honor_new_version";
    public static final String SP_KEY_IS_INSTALL = "sp_key_is_install";
    public static final String SP_KEY_IS_ACCOUNT_FIRST_LOGIN_OUT = "sp_key_account_first_login_out";

    /**
     * Values "1" and "2" also appear in DL_TYPE_GC "1" and DL_TYPE_MARKET "2", so download codes
     * from the two groups collide when compared as plain strings.
     */
    public static final String DL_TYPE_DOWNLOAD = "1";//下载包
    public static final String DL_TYPE_UPDATE = "2";//更新包
    public static final String TAG_REPORT_SOURCE_PLUGIN_CORE = "plugin_core";
    public static final String TAG_REPORT_SOURCE_PLUGIN = "plugin";
    public static final String TAG_REPORT_SOURCE_CORE_AAR = "core";
    public static final String TAG_REPORT_SOURCE_SDK_AAR = "sdk_core";
    public static final String TAG_REPORT_SOURCE_SDK_AAR_CLOUD_GAME = "sdk_cloud_game";
    public static final String TAG_REPORT_SOURCE_SDK_AAR_FALLBACK = "sdk_fallback";
    public static final String TAG_REPORT_SOURCE_SDK_AAR_PROXY = "sdk_proxy";

    /**
     * Init-source report codes "1" to "4" are here. REPORT_SDK_INIT_FORM_PLUGIN_CORE_NOT_MMS
     * through REPORT_SDK_INIT_FORM_PROXY continue with "5" to "8" further down.
     */
    public static final String REPORT_SDK_INIT_FORM_CORE = "1";
    public static final String REPORT_SDK_INIT_FORM_NOT_MMS = "2";
    public static final String REPORT_SDK_INIT_FORM_BIND_MMS_FAIL = "3";
    public static final String REPORT_SDK_INIT_FORM_PLUGIN_CORE = "4";

    public static final String SDK_ACTIVITY_WINDOW_MODE = "sdk_activity_window_mode";
    public static final String SDK_GAME_TOKEN = "game_sdk_token";
    public static final String SDK_GAME_OPENID = "game_sdk_openid";
    public static final String SDK_GAME_USER_CLICK_INIT = "game_sdk_user_click_init";

    public static final String CORE_ACTIVITY_INTENT_TASK_QUEUE_KEY = "task_queue_key";
    /**
     * Fully qualified class names stored as Strings, not class literals. Moving or renaming those
     * classes gives no compile error here, so the values must be updated by hand.
     */
    public static final String CORE_ACTIVITY_NAME = "com.hihonor.gamecenter.gamesdk.core.dialog.DialogActivity";
    public static final String FALLBACK_ACTIVITY_NAME = "com.hihonor.gamecenter.fallback.core.dialog.DialogActivity";
    public static final String CORE_SERVICE_NAME = "com.hihonor.gamecenter.gamesdk.core.service.GameService";
    public static final String CORE_WEB_ACTIVITY_INTENT_KEY = "web_activity_intent_key";
    public static final String CORE_WELCOME_FINISHED = "welcome_has_finished";
    public static final String CORE_IS_FIRST_INIT = "isFirstInit";
    public static final String CORE_IS_GAME_UPDATE_CANCEL = "isGameUpdateCanceled";
    public static final String CORE_NOTIFY_FINISHED = "hasNotifyFinished";
    public static final String UNION_SDK_DB_NAME = "com.hihonor.gamecenter.gamesdk.core.db";
    public static final String FALLBACK_UNION_SDK_DB_NAME = "com.hihonor.gamecenter.newfallback.core.db";
    public static final String MONITOR_DB_NAME = "com.hihonor.gamecenter.gamesdk.core.monitor.db";
    public static final String HA_HW_OAID_PARAMETER = "hw_oaid";
    public static final String HA_OAID_PARAMETER = "oaid";
    public static final String HA_TRACKING_PARAMETER = "trackingParameter";
    /**
     * String codes "1" for full screen and "2" for normal. The int constants
     * ANNOUNCEMENT_FULL_SCREEN_TYPE (4) and ANNOUNCEMENT_NORMAL_TYPE (3) number the same pair
     * differently.
     */
    public static final String HA_ANNOUNCEMENT_TYPE_FULL_SCREEN_DIALOG = "1";
    public static final String HA_ANNOUNCEMENT_TYPE_NORMAL_DIALOG = "2";
    /**
     * Int codes 0 to 3: cancel, exit, detail, and not configured.
     */
    public static final int DIALOG_EXIT_CLICK_TYPE_CANCEL = 0;
    public static final int DIALOG_EXIT_CLICK_TYPE_EXIT = 1;
    public static final int DIALOG_EXIT_CLICK_TYPE_DETAIL = 2;
    public static final int DIALOG_EXIT_CLICK_NOT_CONFIGURED = 3;
    public static final String SDK_H5_CONFIG = "sdk_h5_activity_config";
    public static final String REPORT_FROM_FOREGROUND = "foreground";
    public static final String REPORT_FROM_LOGIN = "login";
    public static final String REPORT_FROM_1 = "1";
    public static final String REPORT_FROM_2 = "2";
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_REAL_MODE = 0;
    public static final String H5_LOADING_TIME_SCENE = "15";
    public static final String TOAST_SHOW_TIME_SCENE = "16";
    /**
     * String form of the window mode: "0" for normal and "1" for multi.
     */
    public static final String ACTIVITY_MODE_NORMAL = "0";
    public static final String ACTIVITY_MODE_MULTI = "1";
    public static final String IMAGE_CLICK_TYPE = "1";
    public static final String ACTIVITY_TIME_SCENE = "9";
    public static final String COUPON_OBTAIN_TIME_SCENE = "17";
    public static final String COUPON_USE_TIME_SCENE = "18";
    public static final String LOGIN_TIME_SCENE = "7";
    public static final String REAL_NAME_TIME_SCENE = "8";
    public static final String ANNOUNCEMENT_TIME_SCENE = "6";
    public static final String PLUGIN_UPDATE_DOWNLOAD_TIME_SCENE = "5";
    public static final String GAME_UPDATE_DOWNLOAD_TIME_SCENE = "3";
    /**
     * Together with ACTIVITY_NORMAL_TYPE (1) and ACTIVITY_WEBVIEW_TYPE (2), the announcement types
     * 3 and 4 give four distinct ints. ACTIVITY_NORMAL_TYPE_FIXED (0) and
     * ACTIVITY_NORMAL_TYPE_CUSTOM (1) are a separate sub-type scale, and CUSTOM happens to equal
     * ACTIVITY_NORMAL_TYPE.
     */
    public static final int ANNOUNCEMENT_FULL_SCREEN_TYPE = 4;
    public static final int ANNOUNCEMENT_SHIELDLOGIC_TYPE_ONE_DAY = 1;
    public static final int ANNOUNCEMENT_NORMAL_TYPE = 3;
    public static final int ACTIVITY_NORMAL_TYPE = 1;
    public static final int ACTIVITY_NORMAL_TYPE_FIXED = 0;
    public static final int ACTIVITY_NORMAL_TYPE_CUSTOM = 1;
    public static final int ACTIVITY_WEBVIEW_TYPE = 2;
    public static final int ACTIVITY_SHIELDLOGIC_TYPE_ONE_DAY = 1;
    /**
     * COMMON_CLICK_NORMAL_TYPE and COMMON_CLICK_ABNORBAL_TYPE are the ints 1 and 2.
     * COMMON_CLICK_FIRST_TYPE and COMMON_CLICK_SECOND_TYPE are the Strings "1" and "2".
     */
    public static final int COMMON_CLICK_NORMAL_TYPE = 1;
    public static final int COMMON_CLICK_ABNORBAL_TYPE = 2;
    public static final String COMMON_CLICK_FIRST_TYPE = "1";
    public static final String COMMON_CLICK_SECOND_TYPE = "2";
    public static final int GAME_CENTER_RECOVER_SUCCESS = 0;
    public static final int GAME_CENTER_RECOVER_ERROR = 1;
    public static final int COMMUNITY_JUMP_MULTI_WINDOW_SUCCESS = 0;
    public static final int COMMUNITY_JUMP_NORMAL_SUCCESS = 1;
    public static final int COMMUNITY_JUMP_ERROR = 2;
    public static final int COMMUNITY_CLICK_RECOVER_OK = 0;
    public static final int COMMUNITY_CLICK_RECOVER_CANCEL = 1;
    /**
     * Consecutive ints 0 to 8, one per recovery source. A new source would take 9.
     */
    public static final int FROM_COMMUNITY_RECOVER = 0;
    public static final int FROM_ANNOUNCEMENT_NORMAL_RECOVER = 1;
    public static final int FROM_ANNOUNCEMENT_FULL_SCREEN_RECOVER = 2;
    public static final int FROM_ACTIVITY_NORMAL_RECOVER = 3;
    public static final int FROM_ACTIVITY_NORMAL_CUSTOM_RECOVER = 4;
    public static final int FROM_QUIT_GAME_RECOVER = 5;
    public static final int FROM_TICKET_REMIND_SEE_RECOVER = 6;
    public static final int FROM_VIP_UPGRADE_REMIND_SEE_RECOVER = 7;
    public static final int FROM_UPGRADE_GAME_RECOVER = 8;
    /**
     * Consecutive ints 1 to 4, with no 0.
     */
    public static final int INVISIBLE_TYPE_FINISH_ALL = 1;
    public static final int INVISIBLE_TYPE_CLOSE_RECEIVE = 2;
    public static final int INVISIBLE_TYPE_PROCESS_DIED = 3;
    public static final int INVISIBLE_TYPE_PROCESS_CHANGE = 4;
    public static final String EXPAND_TYPE_0 = "0";
    public static final String EXPAND_TYPE_1 = "1";
    public static final String EXPAND_TYPE_2 = "2";
    /**
     * CLICK_TYPE_INSTALL and CLICK_TYPE_ENABLE are both "1", and CLICK_TYPE_CANCEL and
     * CLICK_TYPE_DISABLE are both "2". Only the context of the read tells them apart.
     */
    public static final String CLICK_TYPE_INSTALL = "1";
    public static final String CLICK_TYPE_CANCEL = "2";
    public static final String CLICK_TYPE_ENABLE = "1";
    public static final String CLICK_TYPE_DISABLE = "2";
    /**
     * The key whose values are the two NOTIFICATION_*_TYPE codes declared next: "1" for updating
     * and "2" for update complete.
     */
    public static final String NOTIFICATION_PARAMS_TYPE = "notification_type";
    /**
     * 正在更新中
     */
    public static final String NOTIFICATION_UPDATING_TYPE = "1";
    /**
     * 下载完成提醒更新
     */
    public static final String NOTIFICATION_UPDATE_COMPLETE_TYPE = "2";
    /**
     * 用户点击
     */
    public static final String NOTIFICATION_CLICK_TYPE = "1";
    /**
     * 访问H5活动超时
     */
    public static final String CLICK_TYPE_H5_ACTIVITY_TOO_SLOW = "11";
    /**
     * 访问H5活动失败
     */
    public static final String CLICK_TYPE_H5_ACTIVITY_FAIL = "12";
    public static final String MESSAGE_BODY_DATA = "msg_body_data";
    public static final int GAME_CONTROL_HEART_DEFAULT_FREQUENCY = 60;
    /**
     * Dialog type strings "1" to "3". DIALOG_HOST_TYPE below is the key name, not a value from
     * this set.
     */
    public static final String DIALOG_TYPE_IS_FORCE = "1";
    public static final String DIALOG_TYPE_NOT_FORCE = "2";
    public static final String DIALOG_TYPE_RECOVER = "3";
    public static final String DIALOG_HOST_TYPE = "dialog_host_type";
    public static final String DIALOG_CLICK_TYPE_UPDATE = "1";
    public static final String DIALOG_CLICK_TYPE_CANCEL = "2";
    /**
     * Equal to LOGIN_TYPE_ACCOUNT_PASSWORD_TYPE (1) but declared separately.
     */
    public static final int LOGIN_TYPE = 1;
    public static final String DL_TYPE_GC = "1";
    public static final String DL_TYPE_BROWSER = "3";
    public static final String DL_TYPE_MARKET = "2";
    public static final String MARKET_DL_TYPE_DEEPLINK = "1";
    public static final String MARKET_DL_TYPE_SDK = "2";
    public static final String DIALOG_DL_TYPE = "2";
    public static final String CANCEL_CLICK_TYPE = "5";
    public static final String ENTER_GAME_CLICK_TYPE = "4";
    public static final String LOOK_DETAIL_CLICK_TYPE = "3";
    public static final String EXIT_CLICK_TYPE_CHECK_CHECKBOX = "7";
    public static final String EXIT_CLICK_TYPE_UNCHECK_CHECKBOX = "6";
    public static final String EXIT_CLICK_TYPE_ABNORBAL = "8";
    public static final String ALLOW_TYPE_ACTIVITY_DIALOG_SHOW = "1";
    /**
     * Time types are declared out of order: PLUGIN "1", FALLBACK "2", MMS_CORE "3".
     */
    public static final String MMS_CORE_TIME_TYPE = "3";
    public static final String PLUGIN_TIME_TYPE = "1";
    public static final String FALLBACK_TIME_TYPE = "2";
    public static final String SDK_INIT_TOTAL_TIME_SCENE = "11";
    public static final String PRIVACY_CHANGE_TIME_SCENE = "2";
    /**
     * Activity click codes are not consecutive: "2", "7", "9", "10". A new code must avoid these
     * values and the codes other groups share.
     */
    public static final String ACTIVITY_CLICK_TYPE_PICTURE = "10";
    public static final String ACTIVITY_CLICK_TYPE_CUSTOM_BUTTON = "7";
    /**
     * 屏蔽点击
     */
    public static final String ACTIVITY_CLICK_TYPE_SHIELD = "9";
    public static final String ACTIVITY_CLICK_TYPE_CANCEL = "2";
    public static final String ACTIVITY_CHECKBOX_STATUS_CHECKED = "1";
    public static final String ACTIVITY_CHECKBOX_STATUS_UNCHECK = "0";
    /**
     * DEEPLINK_SCHEME_HOST begins with this scheme followed by "://", but it is a separate
     * literal, so changing the scheme does not change the host string.
     */
    public static final String DEEPLINK_SCHEME = "gamecenter";
    public static final String DEEPLINK_SCHEME_HOST = "gamecenter://contents";
    public static final String DEEPLINK_APP_DETAIL =
        "gamecenter://contents?pageid=1002&apkname=%1s&thirdsourceid=%2s&autodownload=%3s";
    /**
     * Fills three slots in call order into a pipe-separated string. For example, the arguments
     * "a", "b", "c" give a|src_channel=unionsdk|src_pg=00|src_ssd=b|src_pos=00|src_type=c. A null
     * argument is written as the text "null".
     */
    public static final String DEEPLINK_SCHEME_HOST_GAMECENTER_PARAM = "%1s|src_channel=unionsdk|"
        + "src_pg=00|src_ssd=%2s|src_pos=00|src_type=%3s";
    public static final String DEEPLINK_SCHEME_HOST_GAMECENTER_PARAM_SOURCEINFO = "sourceInfo";
    /**
     * Starts with "&", so it can only be appended to a URL that already has a query part.
     */
    public static final String URL_DEEPLINK_PARAM = "&linkType=13";
    public static final String CHANNEL_ID = "HONOR_01";
    public static final String AFTER_LOGIN_REMIND_DELAY_CONFIG = "after_login_remind_delay_config";
    public static final String FACE_VALID_FAILED_FREQUENCY = "face_valid_failed_frequency";
    public static final String PRIVACY_TITLE = "privacy_title";
    public static final String PRIVACY_URL = "privacy_url";
    /**
     * The value carries a _v2 suffix that the name lacks; lookups use the value.
     */
    public static final String CORE_EXIT_CONFIG = "exit_config_v2";
    public static final String GAME_CENTER_DOWNLOAD_URL = "game_center_download_url";
    public static final String FALLBACK_GCJOINT_BINDER_KEY = "fallback_gcjoint_binder_key";
    public static final String CORE_EXTENDED_DATA = "extended_data";
    public static final int GAME_CENTER_DOWNLOAD_VERSION_CODE = 160007100;
    /**
     * Default limits that rise in order: 3, then 5, then 15.
     */
    public static final int FACE_VALID_FRQ_DEFAULT_PER_LOGIN = 3;
    public static final int FACE_VALID_FRQ_DEFAULT_PER_DAY = 5;
    public static final int FACE_VALID_FRQ_DEFAULT_TOTAL_PER_DAY = 15;
    // debug_error_code 参数
    public static final String SANDBOX_CONFIG = "debug_error_code";
    public static final String SDK_VERSION_CODE_KEY = "game_sdk_version_code";
    public static final String SDK_VERSION_NAME_KEY = "game_sdk_version_name";
    public static final String SDK_REPORT_DATA_SESSION_ID = "sdk_report_data_session_id";
    public static final String SDK_REPORT_DATA_UNION_ID = "sdk_report_data_union_id";
    public static final String REALAUTH_POPUPS_CONFIG = "realauth_popups_config";
    public static final String REAL_NAME_ACTIVITY_TYPE = "1";
    public static final String REAL_NAME_NOT_ACTIVITY_TYPE = "2";
    /**
     * The bridge names must match the web page's strings exactly. Most are snake_case, while a few
     * carry the GCSDK_ prefix.
     */
    public static final String JS_HANDLE_NAME_METHOD_CALL_NATIVE_TO_H5 = "call_native_to_h5";
    public static final String JS_HANDLE_NAME_METHOD_CALL_H5_TO_NATIVE = "call_h5_to_native";
    public static final String JS_HANDLE_NAME_OBTAIN_APP_INFO = "GCSDK_ObtainAppInformation";
    /**
     * Success is "0" and failure is "1", the same success value as PAY_SUCCESS.
     */
    public static final String JS_HANDLE_NAME_METHOD_CALL_FAIL = "1";
    public static final String JS_HANDLE_NAME_METHOD_CALL_SUCCESS = "0";
    public static final String JS_HANDLE_NAME_GET_DEVICE_INFO = "get_device_info";
    public static final String JS_HANDLE_NAME_BRIDGE_IS_READY = "GCSDK_bridge_is_ready";
    public static final String JS_HANDLE_NAME_BRIDGE_OPEN_BROWSER = "GCSDK_bridge_open_browser";
    public static final String JS_HANDLE_NAME_DIALOG_ONCLICK_CHECKBOX = "dialog_onclick_checkbox";
    public static final String JS_HANDLE_NAME_DIALOG_ONCLICK_CANCEL = "dialog_onclick_cancel";
    public static final String JS_HANDLE_NAME_REQUEST_ACTIVITIES_CONFIG = "request_activities_config";
    public static final String JS_HANDLE_NAME_REQUEST_RISK_CONTROL_PARAMS = "request_risk_control_params";
    public static final String JS_HANDLE_NAME_NATIVE_SCREEN_ORIENTATION_CHANGE = "native_screen_orientation_change";
    public static final String JS_HANDLE_NAME_REQUEST_CLIENT_CALLER_INFO = "request_client_caller_info";
    public static final String JS_HANDLE_NAME_THEME_MODE_CHANGED = "theme_mode_changed";
    public static final String TOAST_SHOW_FLAG_AUTHENTICATION_COMPLETE = "authentication_complete";
    public static final String TOAST_SHOW_FLAG_ATTEND_ACTIVITY_ACTION = "attend_activity_action";
    public static final String TOAST_TYPE_TICKET_TIPS_MESSAGE = "4";
    public static final String JS_HANDLE_NAME_ORIENTATION_TYPE_VERTICAL_SCREEN = "1";
    public static final String JS_HANDLE_NAME_ORIENTATION_TYPE_LANDSCAPE_SCREEN = "2";
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_PHONE = "1";
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_SMALL_FOLDING_SCREEN = "2";
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_FOLDING_SCREEN = "3";
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_TABLET = "4";
    public static final String JS_HANDLE_NAME_DEVICE_NOT_FOLD = "notFoldDevice";
    public static final String JS_HANDLE_NAME_DEVICE_FOLD_OPEN = "open";
    public static final String JS_HANDLE_NAME_DEVICE_FOLD_CLOSE = "close";
    public static final int DEEPLINK_JUMP_TYPE_MULTI_WINDOW = 0;
    public static final int DEEPLINK_JUMP_TYPE_ACTIVITY = 1;
    /**
     * Two-digit, zero-padded strings. Compared as Strings, "1" does not equal "01".
     */
    public static final String JUMP_GAME_CENTER_TYPE_ANNOUNCEMENT = "01";
    public static final String JUMP_GAME_CENTER_TYPE_FULL_SCREEN_ANNOUNCEMENT = "02";
    public static final String JUMP_GAME_CENTER_TYPE_COUPON_VIP_REMIND = "03";
    public static final String JUMP_GAME_CENTER_TYPE_COMMUNITY = "04";
    /**
     * Declared out of order, these ints fill 9 to 16 between the String pop-up codes. Game-control
     * types take the odd values (9, 11, 13, 15), and child-recognition types take the even ones
     * (10, 12, 14, 16).
     */
    public static final int POP_TYPE_CHILD_RECOGNITION_MORE_FAILURE_THAN_5_TIMES = 14;
    public static final int POP_TYPE_CHILD_RECOGNITION_MORE_THAN_3_TIMES = 12;
    public static final int POP_TYPE_GAME_CONTROL_MORE_FAILURE_THAN_5_TIMES = 13;
    public static final int POP_TYPE_CHILD_RECOGNITION_COUNT_MORE_THAN_10_TIMES = 16;
    public static final int POP_TYPE_CHILD_RECOGNITION = 10;
    public static final int POP_TYPE_GAME_CONTROL_COUNT_MORE_THAN_10_TIMES = 15;
    public static final int POP_TYPE_GAME_CONTROL = 9;
    public static final int POP_TYPE_GAME_CONTROL_MORE_THAN_3_TIMES = 11;
    public static final String LOGIN_DETAINMENT_ACTIVITY_YES = "1";
    public static final String LOGIN_DETAINMENT_ACTIVITY_NO = "2";
    /**
     * Two-digit string positions "00", "09", "11", "12", "21" and "28". As with the jump types,
     * the leading zero is part of the value.
     */
    public static final String PIT_POSITION_COMPONENT_ANNOUNCEMENT = "12";
    public static final String PIT_POSITION_COMPONENT_QUIT = "21";
    public static final String PIT_POSITION_COMPONENT_COUPON = "28";
    public static final String PIT_POSITION_TICKET_TIPS = "00";
    public static final String PIT_POSITION_COMPONENT_NATIVE_ACTIVITY = "09";
    public static final String PIT_POSITION_COMPONENT_UPDATE = "11";

    /**
     * 2, the same value as LOGIN_TYPE_SILENT, not LOGIN_TYPE_TOKEN_REFRESH, which is 3.
     */
    public static final int TOKEN_REFRESH_TYPE = 2;

    public static final int SDK_VERSION_CODE = 20015301;

    public static final String SDK_VERSION_NAME = "2.0.15.301";

    public static final int SUCCESS_DEFAULT_RESULT_CODE = 0;

    /**
     * Holds the same literal as SDK_PACKAGE_NAME, with no link between the two.
     */
    public static final String HA_GAME_SDK_APP_ID = "com.hihonor.gamecenter.gcjointsdk";

    public static final String H5_VERSION_NAME = "2.0.0.120";

    public static final int H5_VERSION_CODE = 20000120;

    public static final String PROXY_VERSION_NAME = "2.0.15.100";

    public static final int PROXY_VERSION_CODE = 20015100;

    public static final String PLUGIN_VERSION_NAME = "2.0.8.302";

    public static final int PLUGIN_VERSION_CODE = 20008302;
    // 7 天（毫秒）
    public static final int UPDATE_DIALOG_SHOW_TIME = 604800000;

    public static final String MMS_BIND_SERVICE = "com.hihonor.android.mms.CHANNEL_SERVICE";

    /**
     * Both delays are longs. The kill-process value (450) is 50 less than the disconnect value
     * (500).
     */
    public static final long DELAY_NOTIFY_SDK_DISCONNECT_DURATION = 500;

    public static final long DELAY_NOTIFY_SDK_KILL_PROCESS_DURATION = 450;

    public static final String SET_ACTIVITY_WATCHER = "android.permission.SET_ACTIVITY_WATCHER";

    public static final String BACKUP_IP_LIST = "backup_ip_list";

    public static final String DOM_STORAGE_ENABLED = "is_dom_storage_enabled";

    public static final String GCSDK_PROXY = "GCP_";

    public static final String CORE_HEART_FREQUENCY = "heartbeat_frequency";

    public static final String CORE_EXIT_CONTROL_TODAY_REMINDER = "exit_control_today_reminder";

    public static final String TEENAGER_CONTROL = "teenager_control";

    /**
     * Starts with the same text as GS_APK_PACKAGE_NAME, followed by ".gameservice", but it is a
     * separate literal.
     */
    public static final String AGREE_AMS_GAME_SERVICE = "com.hihonor.gameassistant.gameservice";

    public static final String GCIPC_PIX = "GCIPC_";

    public static final String GCORE_PIX = "GCORE_";

    public static final int INIT_VERSION_CODE = 1;

    public static final String INIT_VERSION_NAME = "";

    public static final String PROXY = "proxy";

    /**
     * DEFAULT_CLICK_TYPE_CONFIRM and DEFAULT_CLICK_TYPE_CANCEL are defined from _1 and _2, so they
     * follow those constants' values. OPEN_GAME "9" and INSTALL_GAME "10" skip "8".
     */
    public static final String DEFAULT_CLICK_TYPE_1 = "1";
    public static final String DEFAULT_CLICK_TYPE_2 = "2";
    public static final String DEFAULT_CLICK_TYPE_CONFIRM = DEFAULT_CLICK_TYPE_1;
    public static final String DEFAULT_CLICK_TYPE_CANCEL = DEFAULT_CLICK_TYPE_2;

    public static final String DEFAULT_CLICK_TYPE_3 = "3";
    public static final String DEFAULT_CLICK_TYPE_4 = "4";
    public static final String DEFAULT_CLICK_TYPE_OPEN_GAME = "9";
    public static final String DEFAULT_CLICK_TYPE_INSTALL_GAME = "10";

    public static final String DEFAULT_CLICK_TYPE_5 = "5";
    public static final String DEFAULT_CLICK_TYPE_6 = "6";
    public static final String DEFAULT_CLICK_TYPE_7 = "7";

    public static final boolean DEFAULT_IS_CHILD = false;

    public static final int CP_INSTALL_REQUEST_CODE = 302;

    public static final String MISAREL_SDK_SWITCH = "misarel_sdk_switch";

    public static final String MISAREL_SWITCH_OPEN = "open";

    public static final String MISAREL_SWITCH_CLOSE = "close";

    /**
     * Continues the init-source report codes from "4" above with "5" to "8".
     */
    public static final String REPORT_SDK_INIT_FORM_PLUGIN_CORE_NOT_MMS = "5";

    public static final String REPORT_SDK_INIT_FORM_PLUGIN_CORE_BIND_MMS_FAIL = "6";

    public static final String REPORT_SDK_INIT_FORM_CLOUD_GAME = "7";

    public static final String REPORT_SDK_INIT_FORM_PROXY = "8";

    /**
     * Login types 1 to 4 are declared out of numeric order.
     */
    public static final int LOGIN_TYPE_SILENT = 2;

    public static final int LOGIN_TYPE_ACCOUNT_PASSWORD_TYPE = 1;

    public static final int LOGIN_TYPE_TOKEN_REFRESH = 3;

    public static final int LOGIN_TYPE_AUTHORIZATION = 4;

    public static final String REAL_AUTH_HELPER_URL = "real_auth_helper_url";

    public static final String GAME_CONTROL_HEART_FREQUENCY = "gamectrl_heartbeat_frequency";

    public static final int LOAD_H5_ACTIVITY_PROGRESS = 80;

    public static final long LOAD_H5_ACTIVITY_TIME_OUT_TIME = 3000;

    public static final String LIFECYCLE_DESTROY = "LIFECYCLE_DESTROY";

    /**
     * A compile-time true constant, so javac drops code inside if (!RELEASE_VERSION) blocks.
     */
    public static final boolean RELEASE_VERSION = true;

    /**
     * Starts as false by the Java default for a boolean field, because it has no initializer.
     */
    private static boolean SUPPORT_ECDH;

    /**
     * Starts as true and changes only through setSUPPORT_GRS.
     */
    private static boolean SUPPORT_GRS = true;

    /**
     * Replaced only through setACCESS_TOKEN. That setter does no check, so a null argument is
     * stored and returned as is.
     */
    private static String ACCESS_TOKEN = "";

    private Constants() {}

    /**
     * An instance method that returns a static field, so every caller reads the one process-wide
     * value through INSTANCE.
     */
    public final boolean getSUPPORT_ECDH() {
        return SUPPORT_ECDH;
    }

    /**
     * Writes the static field, so every later getSUPPORT_ECDH call in the process sees the new
     * value.
     */
    public final void setSUPPORT_ECDH(boolean bL) {
        SUPPORT_ECDH = bL;
    }

    public final boolean getSUPPORT_GRS() {
        return SUPPORT_GRS;
    }

    /**
     * Overwrites the initial true; the change holds for the rest of the process, since nothing
     * here restores it.
     */
    public final void setSUPPORT_GRS(boolean bL) {
        SUPPORT_GRS = bL;
    }

    /**
     * Returns whatever setACCESS_TOKEN last stored, which may be null.
     */
    public final String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public final void setACCESS_TOKEN(String sAccessToken) {
        ACCESS_TOKEN = sAccessToken;
    }
}
