/*
 * Enumerates the numeric error codes the SDK reports, each paired with a fixed message. The
 * constants are not in numeric order and no lookup by code is shown, so finding a constant from a
 * number needs a scan of values(). Codes are unique but messages are not: DEFAULT and
 * GAME_STATE_CALLBACK_NULL share one text, so branch on getCode rather than on the message.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

public enum ErrorCode {

    /**
     * This message is English while several below are Chinese, so getMessage text is not in one
     * language.
     */
    NO_ACTIVITY_FAILED(10007,
            "The initialization time should be after onResume"),
    NO_NETWORK_FAILED(10008, "网络未连接"),
    SDK_LOAD_FAILED(10009, "sdk加载失败"),
    GRS_INIT_FAILED(10011, "grs初始化失败"),
    PROTOCOL_INIT_FAILED(10021, "隐私协议初始化失败，隐私协议未签署"),
    REAL_NAME_INIT_CANCEL(107021, "实名认证取消"),

    SDK_STATE_NO_SUPPORT(107006, "The current region does not support this service"),
    ACCESS_SERVER_RETURN_ERROR(107007, "access server return error"),
    SDK_FINISH_ALL_ACTIVITY(10031, "game destroy by finish all activity"),

    SIGN_IN_AUTH(202002, ""),
    /**
     * 游戏状态：未登录账号
     */
    GAME_STATE_NOT_LOGIN(207013, "Not logged into the Honor account"),

    REMOVE_ACCOUNT(207014,"remove Honor account"),
    NotExist_Account_Center(207015,"Account center activity does not exist"),

    Not_installed_honorId(207016,"not installed honorid"),

    GAME_CANCEL_LOGIN(307009, "game cancel login"),
    REMOVE_ACCOUNT_WELCOME(207010, "welcome remove Honor account"),

    SDK_TOKEN_INVALID(307001, "sdk token is invalid"),
    SDK_TOKEN_EXPIRED(307002, "sdk token has expired"),
    SDK_TOKEN_LOGIN_INVALID(307003, "sdk login status invalid"),
    UNDERAGE_NOT_GAME_PERIOD(307004, "Underage users are prohibited from playing during the time period"),
    GAME_STATE_NOT_APPROVED(307005, "The current application has not been approved"),
    GAME_STATE_FAILED(307008, "Common game interface failure"),
    GAME_STATE_CALLBACK_NULL(307013, "Data returns empty"),
    SERVICE_ERROR_BIND_SERVICE(307020,"Bind service error"),
    SERVICE_ERROR_SERVICE_DISCONNECTED(307021,"Service disconnected error timeout"),
    SERVICE_ERROR_SERVICE_TIME_OUT(307022,"Bind service timeout"),
    /**
     * The only negative code, so it cannot collide with any other value here.
     */
    DEFAULT(-1, "Data returns empty"),
    SERVICE_NOT_SUPPORT(599, "Service not supported"),

    FREQUENTLY_CALLING_METHOD_ERROR(307023,"Please do not call this method frequently"),
    NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY(307024,"The current version does not support jumping to game community"),
    NO_GAME_COMMUNITY_CONFIGURED(307025,"The game has no game community configured"),
    SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED(307026,"Service disconnected error is dead");

    private final int code;
    private final String message;

    /**
     * Both fields are final and set once per constant, so getCode and getMessage never change at
     * run time.
     */
    private ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }
}
