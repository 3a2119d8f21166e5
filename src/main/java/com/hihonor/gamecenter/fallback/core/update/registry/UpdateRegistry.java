/*
 * Keeps one process-wide map from arbitrary keys to InstallResultListener instances, shared by
 * every caller through the singleton.
 */
package com.hihonor.gamecenter.fallback.core.update.registry;

import java.util.HashMap;

import com.hihonor.gamecenter.fallback.core.update.InstallResultListener;

public final class UpdateRegistry {

    public static final UpdateRegistry INSTANCE = new UpdateRegistry();

    private static final HashMap
            <Object, InstallResultListener> handlers = new HashMap();

    private UpdateRegistry() {}

    /**
     * Replaces any listener already stored under an equal key and returns the replaced one, or
     * null if there was none.
     */
    public final InstallResultListener register(Object key,
                                             InstallResultListener listener) {
        return (InstallResultListener) handlers.put(key, listener);
    }

    public final InstallResultListener unregister(Object key) {
        return handlers.remove(key);
    }

    public final InstallResultListener lookup(Object key) {
        return (InstallResultListener) handlers.get(key);
    }
}
