package com.hihonor.gamecenter.cloudgame.data;

/**
 * The message codes of the cloud-game channel. A request and its response share one business type,
 * under which MessageDispatcher registers and finds the handler; the IAP business types are the
 * Honor IAP event types that IapProxyApi sends.
 */
public enum CloudMessageType {
    GCSDK_INIT_REQUEST(1001, "server_init"),
    GCSDK_INIT_RESPONSE(2001, "server_init"),
    GCSDK_REPORT_DATA_REQUEST(1002, "server_report_game_info"),
    GCSDK_REPORT_DATA_RESPONSE(2002, "server_report_game_info"),
    GCSDK_JUMP_TO_COMMUNITY_REQUEST(1003, "server_jump_community"),
    GCSDK_JUMP_TO_COMMUNITY_RESPONSE(2003, "server_jump_community"),
    GCSDK_STATUS_FIRST_FRAME_ARRIVAL_REQUEST(1004, "message_status_first_frame_arrival"),
    GCSDK_STATUS_FIRST_FRAME_ARRIVAL_RESPONSE(2004, "message_status_first_frame_arrival"),
    GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST(1101, "msg_pms_launch_pay_flow"),
    GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_RESPONSE(2101, "msg_pms_launch_pay_flow"),
    GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST(1102, "msg_price_launch_pay_flow"),
    GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_RESPONSE(2102, "msg_price_launch_pay_flow"),
    GCSDK_IAP_CONSUME_PRODUCT_REQUEST(1103, "msg_consume_product"),
    GCSDK_IAP_CONSUME_PRODUCT_RESPONSE(2103, "msg_consume_product"),
    GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_REQUEST(1104, "msg_get_owned_purchase_record"),
    GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE(2104, "msg_get_owned_purchase_record"),
    GCSDK_IAP_GET_PRODUCT_INFO_REQUEST(1105, "msg_get_product_info"),
    GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE(2105, "msg_get_product_info"),
    GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_REQUEST(1106, "msg_cancel_subscription_product"),
    GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE(2106, "msg_cancel_subscription_product"),
    GCSDK_IAP_GET_OWNED_PURCHASED_REQUEST(1107, "msg_get_owned_purchased"),
    GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE(2107, "msg_get_owned_purchased");

    private final int code;
    private final String businessType;

    CloudMessageType(int code, String businessType) {
        this.code = code;
        this.businessType = businessType;
    }

    public final int getCode() {
        return code;
    }

    public final String getBusinessType() {
        return businessType;
    }
}
