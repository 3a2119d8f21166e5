/*
 * Maps business-type strings for outbound responses to numeric message codes, so that the convert
 * methods inherited from CloudGameMessageConverter stamp response messages with the right code. It
 * recognizes only the 11 response constants and returns -1 for every other string, including
 * request business types.
 */
package com.hihonor.gamecenter.cloudgame.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pick this subclass when replying; the request subclass would return -1 for these same strings.
 */
public final class CloudGameResponseMessageConverter extends CloudGameMessageConverter {
    @Override
    public int convertToCloudMessageType(String businessType) {
        Intrinsics.checkParameterIsNotNull(businessType, "businessType");
        // Intrinsics.areEqual compares the strings with equals and treats a null on either side
        // without throwing. The checks run in order and the first match returns its code.
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_INIT_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_INIT_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_REPORT_DATA_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_REPORT_DATA_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE.getCode();
        }
        // Any string not matched above, including the business type of any request constant,
        // returns -1, the same value the base class returns for an unknown type.
        return Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE.getBusinessType()) ? CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE.getCode() : -1;
    }
}
