/*
 * Defines the strings that name each cross-process message: client_ types and server_ types. They
 * appear as constants on a runtime-retained annotation and again as identical constants in the
 * nested Companion class. These strings are the keys APILevel looks up to find a type's required
 * level. The annotation declares no elements, so applying it carries no values of its own. RUNTIME
 * retention keeps it visible to reflection.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 跨端通信消息的类型
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageType {
    /**
     * Points at the single Companion instance, so the same constants can also be reached through
     * an object.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Constants in an annotation type are implicitly public, static and final. Each TO_CLIENT_
     * value begins with client_, and each TO_SERVER_ value begins with server_.
     */
    String TO_CLIENT_APP_MARKET_DETAIL_JUMP = "client_app_market_detail_jump";
    String TO_CLIENT_DISCONNECT = "client_disconnect";
    String TO_CLIENT_GET_SP = "client_get_sp";
    String TO_CLIENT_GET_TRACKING_INFO = "client_get_tracking_info";
    String TO_CLIENT_GET_VERSION = "client_get_version";
    String TO_CLIENT_INSTALL_PACKAGE_NORMAL = "client_install_package_normal";
    String TO_CLIENT_INTENT_START_ACTIVITY = "client_intent_start_activity";
    String TO_CLIENT_KILL_PROCESS = "client_kill_process";
    String TO_CLIENT_LOGIN_HONOR_ACCOUNT = "client_login_honor_account";
    String TO_CLIENT_OPEN_HONOR_ACCOUNT = "client_open_honor_account";
    String TO_CLIENT_PUT_SP = "client_put_sp";
    String TO_CLIENT_RUN_ON_VISIBLE = "client_run_on_visible";
    String TO_CLIENT_SAVE_EXIT_DIALOG_DATA = "client_save_exit_dialog_data";
    String TO_CLIENT_SHOW_TOAST = "client_show_toast";
    String TO_CLIENT_START_DIALOG_ACTIVITY = "client_start_dialog_activity";
    String TO_CLIENT_START_DOWNLOAD = "client_start_download";
    /**
     * Every value listed here has an APILevel entry except server_query_keep_live_switch and
     * server_unapply_res. APILevel.Companion.getRequireApiLevel returns Integer.MAX_VALUE for
     * those two.
     */
    String TO_SERVER_CONNECT = "server_connect";
    String TO_SERVER_DOWNLOAD_MANAGER = "server_download_manager";
    String TO_SERVER_GET_VERSION = "server_get_version";
    /**
     * Names and values do not always match word for word: HEART_BEAT is heartbeat,
     * JUMP_TO_COMMUNITY drops TO, and KEEP_LIVE_SWITCH adds query. Trace a type by its value
     * string, not its constant name.
     */
    String TO_SERVER_HEART_BEAT = "server_heartbeat";
    String TO_SERVER_INIT = "server_init";
    String TO_SERVER_JUMP_TO_COMMUNITY = "server_jump_community";
    String TO_SERVER_KEEP_LIVE_SWITCH = "server_query_keep_live_switch";
    String TO_SERVER_NOTICE_PAY_FINISH = "server_notice_pay_finish";
    String TO_SERVER_NOTICE_PAY_PULL_UP = "server_notice_pay_pull_up";
    String TO_SERVER_REPORT_DATA = "server_report_data";
    String TO_SERVER_REPORT_GAME_INFO = "server_report_game_info";
    String TO_SERVER_RUN_BACKGROUND_INVISIBLE = "server_run_background_invisible";
    String TO_SERVER_SDK_INITIATE = "server_sdk_initiate";
    String TO_SERVER_SHOW_GAME_EXIT_DIALOG = "server_show_game_exit_dialog";
    String TO_SERVER_SHOW_GAME_OVER_DIALOG = "server_show_game_over_dialog";
    String TO_SERVER_UNAPPLY_RES = "server_unapply_res";

    /**
     * Repeats every constant above as separate literals. Nothing links the two copies, so adding
     * or renaming a type means editing both, and APILevel's map as well.
     */
    final class Companion {
        /**
         * Created once when Companion is initialized. The private constructor prevents any other
         * instance.
         */
        static final Companion INSTANCE = new Companion();

        public static final String TO_CLIENT_APP_MARKET_DETAIL_JUMP = "client_app_market_detail_jump";
        public static final String TO_CLIENT_DISCONNECT = "client_disconnect";
        public static final String TO_CLIENT_GET_SP = "client_get_sp";
        public static final String TO_CLIENT_GET_TRACKING_INFO = "client_get_tracking_info";
        public static final String TO_CLIENT_GET_VERSION = "client_get_version";
        public static final String TO_CLIENT_INSTALL_PACKAGE_NORMAL = "client_install_package_normal";
        public static final String TO_CLIENT_INTENT_START_ACTIVITY = "client_intent_start_activity";
        public static final String TO_CLIENT_KILL_PROCESS = "client_kill_process";
        public static final String TO_CLIENT_LOGIN_HONOR_ACCOUNT = "client_login_honor_account";
        public static final String TO_CLIENT_OPEN_HONOR_ACCOUNT = "client_open_honor_account";
        public static final String TO_CLIENT_PUT_SP = "client_put_sp";
        public static final String TO_CLIENT_RUN_ON_VISIBLE = "client_run_on_visible";
        public static final String TO_CLIENT_SAVE_EXIT_DIALOG_DATA = "client_save_exit_dialog_data";
        public static final String TO_CLIENT_SHOW_TOAST = "client_show_toast";
        public static final String TO_CLIENT_START_DIALOG_ACTIVITY = "client_start_dialog_activity";
        public static final String TO_CLIENT_START_DOWNLOAD = "client_start_download";
        public static final String TO_SERVER_CONNECT = "server_connect";
        public static final String TO_SERVER_DOWNLOAD_MANAGER = "server_download_manager";
        public static final String TO_SERVER_GET_VERSION = "server_get_version";
        public static final String TO_SERVER_HEART_BEAT = "server_heartbeat";
        public static final String TO_SERVER_INIT = "server_init";
        public static final String TO_SERVER_JUMP_TO_COMMUNITY = "server_jump_community";
        public static final String TO_SERVER_KEEP_LIVE_SWITCH = "server_query_keep_live_switch";
        public static final String TO_SERVER_NOTICE_PAY_FINISH = "server_notice_pay_finish";
        public static final String TO_SERVER_NOTICE_PAY_PULL_UP = "server_notice_pay_pull_up";
        public static final String TO_SERVER_REPORT_DATA = "server_report_data";
        public static final String TO_SERVER_REPORT_GAME_INFO = "server_report_game_info";
        public static final String TO_SERVER_RUN_BACKGROUND_INVISIBLE = "server_run_background_invisible";
        public static final String TO_SERVER_SDK_INITIATE = "server_sdk_initiate";
        public static final String TO_SERVER_SHOW_GAME_EXIT_DIALOG = "server_show_game_exit_dialog";
        public static final String TO_SERVER_SHOW_GAME_OVER_DIALOG = "server_show_game_over_dialog";
        public static final String TO_SERVER_UNAPPLY_RES = "server_unapply_res";

        private Companion() {
        }
    }
}
