/*
 * Maps each cross-process message type string to the minimum API level it needs. The levels sit in
 * a static LinkedHashMap that is filled once when the class loads and is read only through
 * Companion.getRequireApiLevel.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能API等级
 */
public final class APILevel {
    public static final Companion Companion = new Companion();
    /**
     * Keyed by the same message type text that MessageType defines. The map is never changed after
     * the static block, and the lookup here does not depend on its insertion order.
     */
    private static final Map<String, APILevel> apiLevels;
    private final int requireApiLevel;

    public APILevel(int requireApiLevel) {
        this.requireApiLevel = requireApiLevel;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the stored level: "server_jump_community" gives 20011100 and "server_init" gives
         * 20008100. A type with no entry, null included, falls through to Integer.MAX_VALUE, the
         * highest requirement possible. MessageType's "server_query_keep_live_switch" and
         * "server_unapply_res" have no entry, so they get Integer.MAX_VALUE.
         */
        public final int getRequireApiLevel(String messageType) {
            APILevel level = (APILevel) APILevel.apiLevels.get(messageType);
            return level != null ? level.requireApiLevel : Integer.MAX_VALUE;
        }
    }

    static {
        // The map is assigned to the static field before the puts. Every entry except
        // server_jump_community shares the level 20008100.
        Map<String, APILevel> map = new LinkedHashMap<>();
        apiLevels = map;
        map.put("server_connect", new APILevel(20008100));
        map.put("server_init", new APILevel(20008100));
        map.put("server_download_manager", new APILevel(20008100));
        map.put("server_report_game_info", new APILevel(20008100));
        map.put("server_show_game_over_dialog", new APILevel(20008100));
        map.put("server_show_game_exit_dialog", new APILevel(20008100));
        map.put("server_run_background_invisible", new APILevel(20008100));
        map.put("server_report_data", new APILevel(20008100));
        map.put("server_notice_pay_finish", new APILevel(20008100));
        map.put("server_notice_pay_pull_up", new APILevel(20008100));
        map.put("server_sdk_initiate", new APILevel(20008100));
        map.put("server_heartbeat", new APILevel(20008100));
        map.put("server_get_version", new APILevel(20008100));
        map.put("server_jump_community", new APILevel(20011100));
        map.put("client_start_dialog_activity", new APILevel(20008100));
        map.put("client_disconnect", new APILevel(20008100));
        map.put("client_run_on_visible", new APILevel(20008100));
        map.put("client_start_download", new APILevel(20008100));
        map.put("client_install_package_normal", new APILevel(20008100));
        map.put("client_login_honor_account", new APILevel(20008100));
        map.put("client_app_market_detail_jump", new APILevel(20008100));
        map.put("client_get_sp", new APILevel(20008100));
        map.put("client_put_sp", new APILevel(20008100));
        map.put("client_open_honor_account", new APILevel(20008100));
        map.put("client_kill_process", new APILevel(20008100));
        map.put("client_get_tracking_info", new APILevel(20008100));
        map.put("client_intent_start_activity", new APILevel(20008100));
        map.put("client_save_exit_dialog_data", new APILevel(20008100));
        map.put("client_get_version", new APILevel(20008100));
        map.put("client_show_toast", new APILevel(20008100));
    }
}
