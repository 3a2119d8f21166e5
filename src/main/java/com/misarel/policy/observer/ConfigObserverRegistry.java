package com.misarel.policy.observer;

import android.os.Handler;

import com.misarel.request.ValueHolder;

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

    // Hands a server answer to every listener, on its handler.
    public static void notifySuccess(final ValueHolder valueHolder) {
        List<Object[]> current;
        synchronized (observers) {
            current = new ArrayList<>(observers);
        }
        for (Object[] observer : current) {
            final ConfigChangeListener listener = (ConfigChangeListener) observer[0];
            Handler handler = (Handler) observer[1];
            if (handler == null) {
                listener.onSuccess(valueHolder);
            } else {
                handler.post(() -> listener.onSuccess(valueHolder));
            }
        }
    }
}
