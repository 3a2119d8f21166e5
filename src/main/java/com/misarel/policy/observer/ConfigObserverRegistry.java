package com.misarel.policy.observer;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of the server's config answers, each with the handler to be told on (null: any thread).
 */
public abstract class ConfigObserverRegistry {

    private static final List<Object[]> observers = new ArrayList<>();

    public static void register(ConfigChangeListener listener, Handler handler) {
        if (listener == null) {
            return;
        }
        synchronized (observers) {
            observers.add(new Object[]{listener, handler});
        }
    }
}
