/*
 * Converts between SDK bean objects and the JSON text exchanged in cloud game sessions. Outgoing
 * beans are serialized on their own and placed as a string inside a CloudGameMessage. The envelope
 * also holds a header that is already a JSON string (GameHeader or IAPHeader) and a
 * BusinessParameters object, and the whole envelope is then serialized again. Incoming text is
 * parsed back into the envelope, and its header string is parsed a second time to recover the
 * header type. Message codes come from convertToCloudMessageType for string types or from
 * CloudMessageType.getCode for enum types, and convertToBusinessType maps a received code back to
 * its business type string.
 */
package com.hihonor.gamecenter.cloudgame.data;

import android.content.Context;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil;

import kotlin.jvm.internal.Intrinsics;

public class CloudGameMessageConverter {
    /**
     * Builds the outgoing message for a string message type. The code comes from
     * convertToCloudMessageType, which returns -1 in this class, so the message carries -1 unless
     * a subclass overrides it. The Kotlin checks below throw on any null required argument; t
     * itself is not checked.
     */
    public final <T> String convertSDKBeanToMessage(String messageType, int messageCode, T t, String openid, String token, String unionId, String sessionId, String clientPackageName, String clientVersionName, String clientVersionCode, String gameSdkVersionName, String gameSdkVersionCode, String messageId) {
        Intrinsics.checkParameterIsNotNull(messageType, "messageType");
        Intrinsics.checkParameterIsNotNull(openid, "openid");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(unionId, "unionId");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Intrinsics.checkParameterIsNotNull(clientPackageName, "clientPackageName");
        Intrinsics.checkParameterIsNotNull(clientVersionName, "clientVersionName");
        Intrinsics.checkParameterIsNotNull(clientVersionCode, "clientVersionCode");
        Intrinsics.checkParameterIsNotNull(gameSdkVersionName, "gameSdkVersionName");
        Intrinsics.checkParameterIsNotNull(gameSdkVersionCode, "gameSdkVersionCode");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        // The bean is serialized first and handed over as a string, so it ends up as JSON text
        // nested inside the outer JSON and a reader must parse twice. The identity fields openid,
        // token, unionId, sessionId and client package and version go into both the header and the
        // business parameters.
        return JsonUtil.INSTANCE.toJson(new CloudGameMessage(convertToCloudMessageType(messageType), messageCode, createMessageHeader(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, gameSdkVersionName, gameSdkVersionCode), JsonUtil.INSTANCE.toJson(t), createMessageBusinessParameters(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, messageId)));
    }

    /**
     * Same assembly as the string overload, but the code is read straight from the enum, so this
     * path does not depend on convertToCloudMessageType being overridden.
     */
    public final <T> String convertSDKBeanToMessage(CloudMessageType cloudMessageType, int messageCode, T t, String openid, String token, String unionId, String sessionId, String clientPackageName, String clientVersionName, String clientVersionCode, String gameSdkVersionName, String gameSdkVersionCode, String messageId) {
        Intrinsics.checkParameterIsNotNull(cloudMessageType, "cloudMessageType");
        Intrinsics.checkParameterIsNotNull(openid, "openid");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(unionId, "unionId");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Intrinsics.checkParameterIsNotNull(clientPackageName, "clientPackageName");
        Intrinsics.checkParameterIsNotNull(clientVersionName, "clientVersionName");
        Intrinsics.checkParameterIsNotNull(clientVersionCode, "clientVersionCode");
        Intrinsics.checkParameterIsNotNull(gameSdkVersionName, "gameSdkVersionName");
        Intrinsics.checkParameterIsNotNull(gameSdkVersionCode, "gameSdkVersionCode");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        return JsonUtil.INSTANCE.toJson(new CloudGameMessage(cloudMessageType.getCode(), messageCode, createMessageHeader(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, gameSdkVersionName, gameSdkVersionCode), JsonUtil.INSTANCE.toJson(t), createMessageBusinessParameters(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, messageId)));
    }

    /**
     * msgString is not null-checked here, so for null or malformed input the caller gets whatever
     * JsonUtil.parse returns.
     */
    public final <T> T convertMessageToSDKBean(String msgString, Class<T> type) {
        JsonUtil jsonUtil = JsonUtil.INSTANCE;
        return jsonUtil.parse(msgString, type);
    }

    /**
     * Payment variant: the header carries appId, cpId and packageName instead of the user
     * identity. The business parameters get empty strings for openid, token, unionId, sessionId
     * and both client version fields, with packageName in the client package slot and messageId
     * kept.
     */
    public final <T> String convertIAPSDKBeanToMessage(Context context, String messageType, int messageCode, T t, String appId, String cpId, String packageName, String messageId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(messageType, "messageType");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(cpId, "cpId");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        return JsonUtil.INSTANCE.toJson(new CloudGameMessage(convertToCloudMessageType(messageType), messageCode, createMessageIAPHeader(context, appId, cpId, packageName), JsonUtil.INSTANCE.toJson(t), createMessageBusinessParameters("", "", "", "", packageName, "", "", messageId)));
    }

    /**
     * Returns the header already serialized, so the envelope stores it as a string; the parse
     * methods below read it back through getBusinessHeader and a second parse.
     */
    private final String createMessageHeader(String openid, String token, String unionId, String sessionId, String clientPackageName, String clientVersionName, String clientVersionCode, String gameSdkVersionName, String gameSdkVersionCode) {
        return JsonUtil.INSTANCE.toJson(new GameHeader(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, gameSdkVersionName, gameSdkVersionCode));
    }

    /**
     * Unlike the headers, this is kept as an object and is serialized only as part of the
     * envelope.
     */
    private final BusinessParameters createMessageBusinessParameters(String openid, String token, String unionId, String sessionId, String clientPackageName, String clientVersionName, String clientVersionCode, String messageId) {
        return new BusinessParameters(openid, token, unionId, sessionId, clientPackageName, clientVersionName, clientVersionCode, messageId);
    }

    /**
     * Serializes only the three identifiers into the header string that parseCloudGameIAPHeader
     * later reads back as an IAPHeader.
     */
    private final String createMessageIAPHeader(Context context, String appId, String cpId, String packageName) {
        return JsonUtil.INSTANCE.toJson(new IAPHeader(appId, cpId, packageName));
    }

    /**
     * Parses only the envelope; the header and the bean stay as JSON strings inside it.
     */
    public final CloudGameMessage parseCloudGameMessage(String msgString) {
        Intrinsics.checkParameterIsNotNull(msgString, "msgString");
        return JsonUtil.INSTANCE.parse(msgString, CloudGameMessage.class);
    }

    /**
     * Two-stage parse: the envelope first, then its header string as a GameHeader. If the envelope
     * parse gives null, null is passed to the second parse, so the result for unparsable input
     * depends on how JsonUtil.parse treats null.
     */
    public final GameHeader parseCloudGameMessageHeader(String msgString) {
        Intrinsics.checkParameterIsNotNull(msgString, "msgString");
        CloudGameMessage cloudGameMessage = JsonUtil.INSTANCE.parse(msgString, CloudGameMessage.class);
        return JsonUtil.INSTANCE.parse(cloudGameMessage == null ? null : cloudGameMessage.getBusinessHeader(), GameHeader.class);
    }

    /**
     * Same two-stage parse, reading the header as an IAPHeader; this matches messages built by
     * convertIAPSDKBeanToMessage.
     */
    public final IAPHeader parseCloudGameIAPHeader(String msgString) {
        Intrinsics.checkParameterIsNotNull(msgString, "msgString");
        CloudGameMessage cloudGameMessage = JsonUtil.INSTANCE.parse(msgString, CloudGameMessage.class);
        return JsonUtil.INSTANCE.parse(cloudGameMessage == null ? null : cloudGameMessage.getBusinessHeader(), IAPHeader.class);
    }

    /**
     * Overload for an envelope that is already parsed, such as one from parseCloudGameMessage, so
     * the full string is not parsed again.
     */
    public final IAPHeader parseCloudGameIAPHeader(CloudGameMessage cloudGameMessage) {
        Intrinsics.checkParameterIsNotNull(cloudGameMessage, "cloudGameMessage");
        return JsonUtil.INSTANCE.parse(cloudGameMessage.getBusinessHeader(), IAPHeader.class);
    }

    // Subclasses map business types to message codes; -1 means unknown.
    public int convertToCloudMessageType(String businessType) {
        Intrinsics.checkParameterIsNotNull(businessType, "businessType");
        return -1;
    }

    /**
     * Reverse lookup from a message code to its business type, comparing the code against each
     * listed CloudMessageType constant in turn. The first match wins. For example, a message whose
     * code equals GCSDK_INIT_RESPONSE.getCode() returns GCSDK_INIT_RESPONSE.getBusinessType(). A
     * code that matches no listed constant gives an empty string.
     */
    public final String convertToBusinessType(CloudGameMessage message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        int messageCode = message.getMessageCode();
        // Only the constants checked here are mapped; a constant added to CloudMessageType needs
        // its own check here, or its messages map to an empty string.
        if (messageCode == CloudMessageType.GCSDK_INIT_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_INIT_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_INIT_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_INIT_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_REPORT_DATA_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_REPORT_DATA_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_REPORT_DATA_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_REPORT_DATA_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_JUMP_TO_COMMUNITY_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_STATUS_FIRST_FRAME_ARRIVAL_RESPONSE.getBusinessType();
        }
        // The payment request and response codes are compared against the same messageCode as the
        // game SDK codes above, so all the codes share one space.
        if (messageCode == CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_PMS_LAUNCH_PAY_FLOW_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_PRICE_LAUNCH_PAY_FLOW_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASE_RECORD_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_GET_PRODUCT_INFO_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_REQUEST.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE.getCode()) {
            return CloudMessageType.GCSDK_IAP_CANCEL_SUBSCRIPTION_PRODUCT_RESPONSE.getBusinessType();
        }
        if (messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_REQUEST.getCode()) {
            return CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_REQUEST.getBusinessType();
        }
        // The last pair is folded into a ternary, and the fallback is an empty string, not null.
        return messageCode == CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE.getCode() ? CloudMessageType.GCSDK_IAP_GET_OWNED_PURCHASED_RESPONSE.getBusinessType() : "";
    }
}
