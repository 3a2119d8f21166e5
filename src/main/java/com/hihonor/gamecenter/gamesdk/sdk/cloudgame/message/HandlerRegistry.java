/*
 * Maps each business-type string to the MessageHandler that receives its messages, keeping
 * insertion order. Registering the same type again replaces the earlier handler, and unregister
 * returns the handler it removed.
 */
package com.hihonor.gamecenter.gamesdk.sdk.cloudgame.message;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HandlerRegistry {
    private final Map<String, MessageHandler> handlers = new LinkedHashMap();

    public final void register(String businessType, MessageHandler messageHandler) {
        handlers.put(businessType, messageHandler);
    }

    public final MessageHandler unregister(String businessType) {
        return handlers.remove(businessType);
    }

    public final MessageHandler getHandler(String businessType) {
        return handlers.get(businessType);
    }
}
