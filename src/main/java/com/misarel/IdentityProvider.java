package com.misarel;

import android.content.Context;

/**
 * Holds who and where the monitor runs: the app context, the device's OAIDs, the player's ids and the report host.
 */
public class IdentityProvider {

    public static IdentityProvider instance;

    private Context context;
    private String oaid;
    private String hwOaid;
    private String openId;
    private String unionId;
    private String host;

    public static synchronized IdentityProvider getInstance() {
        if (instance == null) {
            instance = new IdentityProvider();
        }
        return instance;
    }

    public synchronized void init(Context context, String oaid, String hwOaid, String host) {
        this.context = context.getApplicationContext();
        this.oaid = oaid;
        this.hwOaid = hwOaid;
        this.host = host;
    }

    public synchronized void setAccount(String openId, String unionId) {
        this.openId = openId;
        this.unionId = unionId;
    }

    public Context getContext() {
        return context;
    }

    public String getOaid() {
        return oaid;
    }

    public String getHwOaid() {
        return hwOaid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getHost() {
        return host;
    }
}
