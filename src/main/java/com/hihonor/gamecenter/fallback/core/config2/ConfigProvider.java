/*
 * Caches the sections returned by the config and login requests and hands them back through
 * callbacks. The three apply methods overwrite different subsets of the eight cached responses.
 * applyLoginConfig replaces all of them and then runs dispatchSysConfig. applyConfigUpdate
 * replaces announcement, appUpdate, touristAmsCheck and sysConfig and also dispatches.
 * applyLoginData replaces only the account-bound sections and leaves sys config alone. Dispatching
 * copies recognised named sys-config entries either into fields here or onto the shared Session
 * and its exit controller. The getters answer synchronously from the cache and report 107008 while
 * nothing is stored.
 */
package com.hihonor.gamecenter.fallback.core.config2;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.bean.ConfigLoginResp;
import com.hihonor.gamecenter.fallback.core.bean.GetActivitiesConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.GetAnnouncementConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.GetAppsUpdateResp;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostBean;
import com.hihonor.gamecenter.fallback.core.bean.GetRemainSeBean;
import com.hihonor.gamecenter.fallback.core.bean.LoginRealNameActivityConfig;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUdidResp;
import com.hihonor.gamecenter.fallback.core.bean.QuerySignByUidResp;
import com.hihonor.gamecenter.fallback.core.bean.SysConfigResp;
import com.hihonor.gamecenter.fallback.core.bean.UnionPluginSysConfig;
import com.hihonor.gamecenter.fallback.core.bean.UnionPluginSysConfigValue;
import com.hihonor.gamecenter.fallback.core.exit.ExitDialogController;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.List;

import org.json.JSONObject;

public final class ConfigProvider {
    /**
     * The apply methods overwrite these response fields wholesale. A reply that omits a section
     * sets the field to null, and the matching getter then reports 107008.
     */
    private GetActivitiesConfigResp activity;
    private GetAnnouncementConfigResp announcement;
    private GetRemainSeBean antiAddictionData;
    private GetAppsUpdateResp appUpdate;
    /**
     * Stays -1, meaning unset, until a debug_error_code entry other than "0" parses as an integer.
     */
    private int debugErrorCode;
    /**
     * Holds the raw JSON text of the exit_config_v2 entry. While it is empty, applyExitConfig does
     * nothing.
     */
    private String exitConfig;
    /**
     * Set only from an sdk_h5_activity_config entry that has a non-empty downUrl.
     */
    private UnionPluginSysConfigValue h5Config;
    /**
     * Starts at 600 and is replaced by each heartbeat_frequency entry that parses as an integer.
     */
    private int heartbeatFrequency;
    private GetLoginHostBean loginData;
    /**
     * Built from the realauth_popups_config entry rather than copied directly from a response
     * section.
     */
    private LoginRealNameActivityConfig realNameActivityConfig;
    private final Session session;
    private final String TAG = "ConfigProvider";
    private QuerySignByUdidResp touristAmsCheck;
    private QuerySignByUidResp userAmsCheck;
    private SysConfigResp sysConfig;

    /**
     * Runs only for a stored, successful sys-config response. A missing or failed one leaves every
     * value set by earlier dispatches in place.
     */
    public void dispatchSysConfig() {
        SysConfigResp sysConfigResp = this.sysConfig;
        if (sysConfigResp != null && sysConfigResp.isSuccess()) {
            applySysConfig(sysConfigResp);
        }
    }

    /**
     * Entries are matched by exact name, and null or unknown names are skipped. For each
     * recognised name, an empty value is only logged, so the previous value survives. Duplicate
     * names are applied in list order, so the last usable entry wins.
     */
    private final void applySysConfig(SysConfigResp sysConfigResp) {
        List<UnionPluginSysConfig> data = sysConfigResp.getData();
        if (data != null && data.size() > 0) {
            for (UnionPluginSysConfig unionPluginSysConfig : data) {
                String name = unionPluginSysConfig.getName();
                if (name == null) {
                    continue;
                }
                switch (name) {
                    case "realauth_popups_config": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "real auth config is null");
                        } else {
                            try {
                                // If the value fails to deserialize, the failure is logged and the
                                // previously parsed popup config is kept.
                                this.realNameActivityConfig = JsonUtil.INSTANCE.jsonToBean(unionPluginSysConfig.getValue(), LoginRealNameActivityConfig.class);
                            } catch (Throwable e) {
                                SDKLog.INSTANCE.e(this.TAG, e.getMessage());
                            }
                        }
                        break;
                    }
                    case "real_auth_helper_url": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "real auth helper url is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                this.session.setRealAuthHelperUrl(configValue);
                            }
                        }
                        break;
                    }
                    case "misarel_sdk_switch": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "misarel switch is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                // Only the exact lowercase "open" turns the switch on. Any other
                                // non-empty value, such as "Open" or "closed", turns it off.
                                this.session.setMisarelSdkSwitch(configValue.equals("open"));
                                SDKLog.INSTANCE.i(this.TAG, "misarel switch is " + configValue);
                            }
                        }
                        break;
                    }
                    case "debug_error_code": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "sandbox config is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                // "0" is logged but not stored, so debugErrorCode keeps its
                                // earlier value, which is -1 on a fresh provider. For example,
                                // "12" stores 12, while a non-number such as "x" is logged and
                                // ignored.
                                if (configValue.equals("0")) {
                                    SDKLog.INSTANCE.i(this.TAG, "sandbox config value:0");
                                } else {
                                    try {
                                        this.debugErrorCode = Integer.parseInt(configValue);
                                    } catch (Throwable e) {
                                        SDKLog.INSTANCE.e(this.TAG, e.getMessage());
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "sdk_h5_activity_config": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "sdk h5 config is null");
                        } else {
                            // The value is kept only if it parses to an object with a non-empty
                            // downUrl. Otherwise h5Config keeps whatever it held before.
                            UnionPluginSysConfigValue unionPluginSysConfigValue = GsonHelper.INSTANCE.fromJson(unionPluginSysConfig.getValue(), UnionPluginSysConfigValue.class);
                            String downUrl = unionPluginSysConfigValue == null ? null : unionPluginSysConfigValue.getDownUrl();
                            if (downUrl == null || downUrl.length() == 0) {
                                SDKLog.INSTANCE.i(this.TAG, "sdk h5 downUrl is null");
                            } else {
                                this.h5Config = unionPluginSysConfigValue;
                            }
                        }
                        break;
                    }
                    case "exit_config_v2": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "core exit config is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                // Stored as raw text. It is parsed later, in applyExitConfig.
                                this.exitConfig = configValue;
                            }
                        }
                        break;
                    }
                    case "exit_control_today_reminder": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "game exit control is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                try {
                                    // Boolean.parseBoolean is true only for "true" in any letter
                                    // case. Values like "1" or "yes" therefore disable the
                                    // reminder.
                                    this.session.getExitController().setReminderEnabled(Boolean.parseBoolean(configValue));
                                } catch (Throwable e) {
                                    SDKLog.INSTANCE.e(this.TAG, e.getMessage());
                                }
                            }
                        }
                        break;
                    }
                    case "heartbeat_frequency": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "core heart frequency is null");
                        } else {
                            try {
                                String configValue = unionPluginSysConfig.getValue();
                                // A parse failure, for example on "10m", is caught and leaves
                                // heartbeatFrequency unchanged. There is no range check, so "0" is
                                // stored as 0.
                                this.heartbeatFrequency = configValue == null ? 600 : Integer.parseInt(configValue);
                            } catch (Throwable e) {
                                SDKLog.INSTANCE.e(this.TAG, e.getMessage());
                            }
                        }
                        break;
                    }
                    case "game_center_download_url": {
                        String value = unionPluginSysConfig.getValue();
                        if (value == null || value.length() == 0) {
                            SDKLog.INSTANCE.i(this.TAG, "game center url is null");
                        } else {
                            String configValue = unionPluginSysConfig.getValue();
                            if (configValue != null) {
                                this.session.setGameCenterDownloadUrl(configValue);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Answers from the cached h5Config only. Error 107008 means no sdk_h5_activity_config entry
     * with a downUrl has been applied yet.
     */
    public final void getH5ActivityConfig(ResultCallback<UnionPluginSysConfigValue> configListener) {
        UnionPluginSysConfigValue unionPluginSysConfigValue = this.h5Config;
        if (unionPluginSysConfigValue != null) {
            configListener.onSuccess(unionPluginSysConfigValue);
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * Never fails. It reports 600 until a heartbeat_frequency entry has been applied.
     */
    public final void getHeartbeatFrequency(ResultCallback<Integer> configListener) {
        configListener.onSuccess(Integer.valueOf(this.heartbeatFrequency));
    }

    /**
     * Has an effect only after a dispatch has stored exit_config_v2, because exitConfig starts
     * empty. If "materials" is absent, optString yields an empty string, and that empty string is
     * still passed to the exit controller. Malformed JSON throws, and the exception is only
     * logged.
     */
    public final void applyExitConfig() {
        if (this.exitConfig.length() > 0) {
            try {
                String exitConfigMaterials = new JSONObject(this.exitConfig).optString("materials");
                ExitDialogController exitDialogController = this.session.getExitController();
                Session session = this.session;
                exitDialogController.handleExitConfigMaterials(session, exitConfigMaterials);
            } catch (Throwable e) {
                SDKLog.INSTANCE.e(this.TAG, "parse exitConfig failed:" + e.getMessage());
            }
        }
    }

    /**
     * The unset value itself is passed as the error code, so callers receive onError(-1, "").
     */
    public final void getDebugErrorCode(ResultCallback<Integer> configListener) {
        int i = this.debugErrorCode;
        // -1 means no debug error code has been configured
        if (i != -1) {
            configListener.onSuccess(Integer.valueOf(i));
        } else {
            configListener.onError(i, "");
        }
    }

    /**
     * Replaces all eight cached responses, writing null for any section the reply lacks, and
     * stamps the login time with SystemClock.uptimeMillis. sysConfig has to be assigned before
     * dispatchSysConfig runs, because dispatch reads the field rather than the argument.
     */
    public final void applyLoginConfig(ConfigLoginResp t) {
        this.activity = t.getActivity();
        this.announcement = t.getAnnouncement();
        this.antiAddictionData = t.getAntiAddictionData();
        this.appUpdate = t.getAppUpdate();
        this.loginData = t.getLoginData();
        this.touristAmsCheck = t.getTouristAmsCheck();
        this.userAmsCheck = t.getUserAmsCheck();
        this.sysConfig = t.getSysConfig();
        this.session.setLoginTime(SystemClock.uptimeMillis());
        dispatchSysConfig();
    }

    /**
     * Keeps activity, antiAddictionData, loginData and userAmsCheck from the last login and leaves
     * the login time alone. It still re-dispatches the new sys config.
     */
    public final void applyConfigUpdate(ConfigLoginResp t) {
        this.announcement = t.getAnnouncement();
        this.appUpdate = t.getAppUpdate();
        this.touristAmsCheck = t.getTouristAmsCheck();
        this.sysConfig = t.getSysConfig();
        dispatchSysConfig();
    }

    /**
     * Replaces the four account-bound responses and the login time. It keeps the current sysConfig
     * and does not re-run dispatchSysConfig.
     */
    public final void applyLoginData(ConfigLoginResp t) {
        this.activity = t.getActivity();
        this.antiAddictionData = t.getAntiAddictionData();
        this.loginData = t.getLoginData();
        this.userAmsCheck = t.getUserAmsCheck();
        this.session.setLoginTime(SystemClock.uptimeMillis());
    }

    /**
     * This is the three-way pattern shared by the section getters. Nothing cached gives 107008, a
     * cached but unsuccessful response passes on its own code and message, and only a successful
     * response reaches onSuccess. The callback runs before this method returns.
     */
    public final void getActivitiesConfig(ResultCallback<GetActivitiesConfigResp> configListener) {
        GetActivitiesConfigResp getActivitiesConfigResp = this.activity;
        if (getActivitiesConfigResp != null) {
            if (getActivitiesConfigResp.isSuccess()) {
                configListener.onSuccess(getActivitiesConfigResp);
            } else {
                configListener.onError(getActivitiesConfigResp.getErrorCode(), getActivitiesConfigResp.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    public final void getAnnouncementConfig(ResultCallback<GetAnnouncementConfigResp> configListener) {
        GetAnnouncementConfigResp getAnnouncementConfigResp = this.announcement;
        if (getAnnouncementConfigResp != null) {
            if (getAnnouncementConfigResp.isSuccess()) {
                configListener.onSuccess(getAnnouncementConfigResp);
            } else {
                configListener.onError(getAnnouncementConfigResp.getErrorCode(), getAnnouncementConfigResp.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    public final void getRemainSeConfig(ResultCallback<GetRemainSeBean> configListener) {
        GetRemainSeBean getRemainSeBean = this.antiAddictionData;
        if (getRemainSeBean != null) {
            if (getRemainSeBean.isSuccess()) {
                configListener.onSuccess(getRemainSeBean);
            } else {
                configListener.onError(getRemainSeBean.getErrorCode(), getRemainSeBean.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    public final void getAppsUpdateConfig(ResultCallback<GetAppsUpdateResp> configListener) {
        GetAppsUpdateResp getAppsUpdateResp = this.appUpdate;
        if (getAppsUpdateResp != null) {
            if (getAppsUpdateResp.isSuccess()) {
                configListener.onSuccess(getAppsUpdateResp);
            } else {
                configListener.onError(getAppsUpdateResp.getErrorCode(), getAppsUpdateResp.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * loginData is written by both applyLoginConfig and applyLoginData, so this returns whichever
     * ran last.
     */
    public final void getLoginHostConfig(ResultCallback<GetLoginHostBean> configListener) {
        GetLoginHostBean getLoginHostBean = this.loginData;
        if (getLoginHostBean != null) {
            if (getLoginHostBean.isSuccess()) {
                configListener.onSuccess(getLoginHostBean);
            } else {
                configListener.onError(getLoginHostBean.getErrorCode(), getLoginHostBean.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * touristAmsCheck is written by applyLoginConfig and applyConfigUpdate, but not by
     * applyLoginData.
     */
    public final void getQuerySignByUdidConfig(ResultCallback<QuerySignByUdidResp> configListener) {
        QuerySignByUdidResp querySignByUdidResp = this.touristAmsCheck;
        if (querySignByUdidResp != null) {
            if (querySignByUdidResp.isSuccess()) {
                configListener.onSuccess(querySignByUdidResp);
            } else {
                configListener.onError(querySignByUdidResp.getErrorCode(), querySignByUdidResp.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * userAmsCheck is written by applyLoginConfig and applyLoginData, but not by
     * applyConfigUpdate.
     */
    public final void getQuerySignByUidConfig(ResultCallback<QuerySignByUidResp> configListener) {
        QuerySignByUidResp querySignByUidResp = this.userAmsCheck;
        if (querySignByUidResp != null) {
            if (querySignByUidResp.isSuccess()) {
                configListener.onSuccess(querySignByUidResp);
            } else {
                configListener.onError(querySignByUidResp.getErrorCode(), querySignByUidResp.getErrorMessage());
            }
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * Unlike the section getters, there is no isSuccess check here. Any popup config that has been
     * parsed counts as success.
     */
    public final void getRealNameActivityConfig(ResultCallback<LoginRealNameActivityConfig> configListener) {
        LoginRealNameActivityConfig loginRealNameActivityConfig = this.realNameActivityConfig;
        if (loginRealNameActivityConfig != null) {
            configListener.onSuccess(loginRealNameActivityConfig);
        } else {
            configListener.onError(107008, "config data is empty");
        }
    }

    /**
     * Starts with heartbeat 600, an empty exit config so applyExitConfig does nothing, and a debug
     * code of -1 meaning unset. All cached responses start null.
     */
    public ConfigProvider(Session session) {
        this.session = session;
        this.heartbeatFrequency = 600;
        this.exitConfig = "";
        this.debugErrorCode = -1;
    }
}
