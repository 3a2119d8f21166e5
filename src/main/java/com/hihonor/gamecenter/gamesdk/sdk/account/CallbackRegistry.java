package com.hihonor.gamecenter.gamesdk.sdk.account;

import com.hihonor.gamecenter.gamesdk.sdk.callback.AuthorizationCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the callbacks of the Honor ID activities by key, so that the activity started for a request finds its
 * caller's callback.
 */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final ConcurrentHashMap<String, AuthorizationCallback> callbacks = new ConcurrentHashMap<>();

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String key, AuthorizationCallback callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public void unregister(String key) {
        callbacks.remove(key);
    }

    public AuthorizationCallback getCallback(String key) {
        return callbacks.get(key);
    }
}
