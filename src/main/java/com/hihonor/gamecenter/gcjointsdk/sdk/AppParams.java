/*
 * Collects the settings a game passes when it initialises the joint SDK, using a fluent Builder
 * that copies its fields into a new AppParams on build(). The Builder's constructor first tries to
 * fill appId from the host application's manifest meta-data through
 * AppContextProvider.sAppContext, so an explicit setAppId call afterwards replaces that default.
 * AppParams itself keeps every value in public, non-final fields that GCJointSdk reads when it
 * routes init and copies into the fallback SDK's parameters.
 */
package com.hihonor.gamecenter.gcjointsdk.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hihonor.gamecenter.cloudgame.CloudGameFactory;
import com.hihonor.gamecenter.fallback.init.AntiAddictionCallback;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.ExitCallback;

public class AppParams {
    public AntiAddictionCallback antiAddictionCallback;
    public ExitCallback exitCallback;
    public boolean enableLog;
    public int dialogStyle;
    public String appId;
    public String cpCloudUrl;
    public String cpId;
    public String sanBoxToken;
    public boolean isNeedProfile;
    public int resourceIdMode;
    public CloudGameFactory cloudGameFactory;

    /**
     * Copies each builder field one by one, so a field added to Builder must also be assigned here
     * or it keeps its Java default in the built object.
     */
    public AppParams(Builder builder) {
        this.antiAddictionCallback = builder.antiAddictionCallback;
        this.exitCallback = builder.exitCallback;
        this.enableLog = builder.enableLog;
        this.dialogStyle = builder.dialogStyle;
        this.appId = builder.appId;
        this.cpCloudUrl = builder.cpCloudUrl;
        this.cpId = builder.cpId;
        this.sanBoxToken = builder.sanBoxToken;
        this.isNeedProfile = builder.isNeedProfile;
        this.resourceIdMode = builder.resourceIdMode;
        this.cloudGameFactory = builder.cloudGameFactory;
    }

    public static class Builder {
        private AntiAddictionCallback antiAddictionCallback;
        private ExitCallback exitCallback;
        private boolean enableLog;
        private boolean isNeedProfile;
        /**
         * No Builder method assigns this field, so every AppParams built here carries a
         * dialogStyle of 0.
         */
        private int dialogStyle;
        private String appId;
        private String cpCloudUrl;
        private String cpId;
        private String sanBoxToken;
        private int resourceIdMode;
        private CloudGameFactory cloudGameFactory;

        /**
         * Runs on every new Builder, so the meta-data lookup happens before any setter and
         * explicit values always win.
         */
        public Builder() {
            // 从应用的meta-data获取默认AppId
            try {
                // Any failure in the lookup, including a null sAppContext or a
                // NameNotFoundException, lands in the catch below and leaves appId null.
                if (AppContextProvider.sAppContext.getPackageManager() != null) {
                    ApplicationInfo applicationInfo =
                            AppContextProvider.sAppContext
                            .getPackageManager()
                            .getApplicationInfo(
                                    AppContextProvider.sAppContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // The id is read as an int and turned into text; when the key is missing,
                        // Bundle.getInt returns 0, so appId becomes "0" rather than null.
                        this.appId =
                                String.valueOf(applicationInfo.metaData.getInt(
                                        "com.hihonor.mcs.client.appid"));
                    }
                }
            } catch (Exception e) {
                // The exception is logged without its details and the builder continues, so an
                // appId still has to be supplied by setAppId in that case.
                SDKLog.INSTANCE.e("AppParams builder() getApplicationInfo() exception");
            }
        }

        public Builder setAntiAddictionCallback(AntiAddictionCallback antiAddictionCallback) {
            this.antiAddictionCallback = antiAddictionCallback;
            return this;
        }

        public Builder setExitCallback(ExitCallback exitCallback) {
            this.exitCallback = exitCallback;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setNeedProfile(boolean isNeedProfile) {
            this.isNeedProfile = isNeedProfile;
            return this;
        }

        public Builder setDialogStyle(int dialogStyle) {
            // 不开放设置，参数被忽略
            return this;
        }

        /**
         * Overrides the meta-data default; passing null clears it, and init then copies that null
         * into Iap.sAppId.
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

        public Builder setResourceIdMode(int resourceIdMode) {
            this.resourceIdMode = resourceIdMode;
            return this;
        }

        public Builder setCloudGameFactory(CloudGameFactory cloudGameFactory) {
            this.cloudGameFactory = cloudGameFactory;
            return this;
        }

        /**
         * The new AppParams takes a snapshot of the current field values, so later setter calls on
         * this builder do not change it.
         */
        public AppParams build() {
            return new AppParams(this);
        }
    }
}
