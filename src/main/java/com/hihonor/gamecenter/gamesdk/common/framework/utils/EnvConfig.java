/*
 * Holds the SDK's fixed environment setting and a set of metadata key names as a singleton. The
 * environment is the constant "prod".
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import android.text.TextUtils;

public final class EnvConfig {

    public final static EnvConfig INSTANCE = new EnvConfig();

    private static final String iapTag = "IAP";

    private static final String versionNameKey = "com.hihonor.gamecenter.gamesdk.version_name";
    private static final String versionCodeKey = "com.hihonor.gamecenter.gamesdk.version_code";
    private static final String appIdKey = "com.hihonor.gamecenter.gamesdk.appid";
    private static final String cpIdKey = "com.hihonor.gamecenter.gamesdk.cpid";
    private static final String environment = "prod";
    private static final String mcsAppIdKey = "com.hihonor.mcs.client.appid";
    private static final String mcsDeveloperIdKey = "com.hihonor.mcs.client.developerid";
    private static final String iapVersionCodeKey = "com.hihonor.iap.core.version_code";

    private EnvConfig() {}

    private static String cachedValue = "";


    /**
     * True only for "qa" or "dev", so with "prod" it returns false. IpcLogger.debug checks it,
     * which means debug lines are not written.
     */
    public final boolean isNonProduction() {
        return TextUtils.equals("qa", environment) || TextUtils.equals("dev", environment);
    }

}
