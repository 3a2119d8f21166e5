// Stand-in for Honor IAP's request message, outside code: an event type ("msg_consume_product", ...) and the
// request body (the caller's description it is given is not kept).
package com.hihonor.iap.framework.aidl;

import android.os.Bundle;

public class IapMessage {
    private final String eventType;
    private final Bundle body;

    public IapMessage(String eventType, String callerInfo, Bundle body) {
        this.eventType = eventType;
        this.body = body;
    }

    public String getEventType() {
        return eventType;
    }

    public Bundle getBody() {
        return body;
    }
}
