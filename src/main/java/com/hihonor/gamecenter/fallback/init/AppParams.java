/*
 * Collects SDK start-up settings: a Builder gathers callbacks, flags, identifiers and modes
 * through chained setters, and build() copies them into a new AppParams whose public fields are
 * read directly. The Builder constructor first fills appId from the host application's manifest
 * meta-data through the shared application context, so that context must be set before a Builder
 * is created. Setters called afterwards replace any value filled in this way.
 */
package com.hihonor.gamecenter.fallback.init;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public class AppParams {

    public AntiAddictionCallback antiAddictionCallback;

    public ExitCallback exitCallback;

    public boolean enableLog;

    public String appId;

    public String cpId;

    public String cpCloudUrl;

    public String sanBoxToken;

    public int dialogStyle;

    public boolean isNeedProfile;

    public int resourceIdMode;

    /**
     * Copies each Builder field once, so later Builder changes do not reach an already built
     * instance, though both callback objects are shared by reference.
     */
    public AppParams(Builder b) {
        antiAddictionCallback = b.antiAddictionCallback;
        exitCallback = b.exitCallback;
        enableLog = b.enableLog;
        dialogStyle = b.dialogStyle;
        appId = b.appId;
        cpCloudUrl = b.cpCloudUrl;
        cpId = b.cpId;
        sanBoxToken = b.sanBoxToken;
        isNeedProfile = b.isNeedProfile;
        resourceIdMode = b.resourceIdMode;
    }

    public static class Builder {

        private String appId;

        private AntiAddictionCallback antiAddictionCallback;

        private ExitCallback exitCallback;

        private boolean enableLog;

        private String cpId;

        private String cpCloudUrl;

        private String sanBoxToken;

        private int dialogStyle;

        private boolean isNeedProfile;

        private int resourceIdMode;

        /**
         * The meta-data value is read as an int and turned into text, so an absent key gives "0"
         * from Bundle.getInt's default. Any exception, including one from a null context, is
         * logged and leaves appId null.
         */
        public Builder() {
            try {
                if (AppContextProvider.sAppContext.getPackageManager() != null) {
                    ApplicationInfo ai = AppContextProvider.sAppContext.getPackageManager()
                        .getApplicationInfo(AppContextProvider.sAppContext.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (ai != null && ai.metaData != null) {
                        appId = String.valueOf(ai.metaData.getInt("com.hihonor.mcs.client.appid"));
                    }
                }
            } catch (Exception e) {
                SDKLog.INSTANCE.e("AppParams builder() getApplicationInfo() exception");
            }
        }

        public Builder setAntiAddictionCallback(AntiAddictionCallback callback) {
            this.antiAddictionCallback = callback;
            return this;
        }

        public Builder setExitCallback(ExitCallback callback) {
            this.exitCallback = callback;
            return this;
        }

        public Builder setEnableLog(boolean isEnableLog) {
            this.enableLog = isEnableLog;
            return this;
        }

        public Builder setNeedProfile(boolean isNeedProfile) {
            this.isNeedProfile = isNeedProfile;
            return this;
        }

        /**
         * The argument is ignored, so dialogStyle stays 0 in every built AppParams.
         */
        public Builder setDialogStyle(int dialogStyle) {

            // 设置此参数无效，不再使用
            return this;
        }

        /**
         * Overrides the appId read from meta-data, and passing null clears it.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpCloudUrl(String cpCloudUrl) {
            this.cpCloudUrl = cpCloudUrl;
            return this;
        }

        public Builder setCpId(String cpId) {
            this.cpId = cpId;
            return this;
        }

        public Builder setSanBoxToken(String sanBoxToken) {
            this.sanBoxToken = sanBoxToken;
            return this;
        }

        public Builder setResourceIdMode(int mode) {
            this.resourceIdMode = mode;
            return this;
        }

        /**
         * Each call returns a new instance, so one Builder can produce several AppParams objects.
         */
        public AppParams build() {
            return new AppParams(this);
        }
    }
}
