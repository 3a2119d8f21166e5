// Stand-in for the Honor GRS (global route service) client, outside code: the query's app and country.
package com.hihonor.framework.network.grs;

import android.content.Context;

public class GrsBaseInfo {
    private final Context context;
    private String appName;
    private String serCountry;

    public GrsBaseInfo(Context context) {
        this.context = context;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIssueCountry() {
        return GrsApp.getInstance().getIssueCountryCode(context);
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }
}
