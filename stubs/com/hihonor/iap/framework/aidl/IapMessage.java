// Stand-in for Honor IAP's request message, outside code: an event type ("msg_consume_product", ...), the caller's
// description and the request body.
package com.hihonor.iap.framework.aidl;

import android.os.Bundle;

public class IapMessage {
    private final String eventType;
    private final String callerInfo;
    private final Bundle body;

    public IapMessage(String eventType, String callerInfo, Bundle body) {
        this.eventType = eventType;
        this.callerInfo = callerInfo;
        this.body = body;
    }

    public String getEventType() {
        return eventType;
    }

    public String getCallerInfo() {
        return callerInfo;
    }

    public Bundle getBody() {
        return body;
    }
}
