/*
 * Holds one application-wide Context in a static field behind a singleton; setAppContext and
 * setSAppContext write the same field, so the last call wins.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;

/**
 * appContext provider
 */
public final class AppContextProvider {
    public static Context sAppContext;
    public static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    /**
     * Returns null until one of the setters has been called.
     */
    public Context getSAppContext() {
        return sAppContext;
    }

    public void setSAppContext(Context sAppContext) {
        AppContextProvider.sAppContext = sAppContext;
    }
    public void setAppContext(Context context) {
        setSAppContext(context);
    }
}
