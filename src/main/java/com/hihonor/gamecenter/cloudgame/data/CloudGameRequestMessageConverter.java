/*
 * Maps business-type strings for outbound requests to numeric message codes, so that the convert
 * methods inherited from CloudGameMessageConverter stamp request messages with the right code. It
 * recognizes only the 11 request constants and returns -1 for every other string, including
 * response business types.
 */
package com.hihonor.gamecenter.cloudgame.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pick this subclass when sending requests; the response subclass would return -1 for these same
 * strings.
 */
public final class CloudGameRequestMessageConverter extends CloudGameMessageConverter {
    @Override
    public int convertToCloudMessageType(String businessType) {
        Intrinsics.checkParameterIsNotNull(businessType, "businessType");
        // Intrinsics.areEqual compares the strings with equals and treats a null on either side
        // without throwing. The first match in this chain decides the code.
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_INIT_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_INIT_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_REPORT_DATA_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_REPORT_DATA_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_REQUEST.getCode();
        }
        if (Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_REQUEST.getBusinessType())) {
            return CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_REQUEST.getCode();
        }
        // Any string not matched above, including the business type of any response constant,
        // returns -1, the same value the base class returns.
        return Intrinsics.areEqual((Object) businessType, (Object) CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_REQUEST.getBusinessType()) ? CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_REQUEST.getCode() : -1;
    }
}
