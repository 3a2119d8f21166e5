/* Stand-in for the Honor ad SDK's HnAdConfig (the SDK isn't served): the settings the app hands to HnAds.init. */
package com.hihonor.adsdk.base.init;

public class HnAdConfig {
    private final String appId;
    private final String appKey;
    private final boolean useTestTools;
    private final boolean supportMultiProcess;
    private final HnCustomController customController;
    private boolean useMock;

    private HnAdConfig(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        useTestTools = builder.useTestTools;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isUseMock() {
        return useMock;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean useTestTools;
        private boolean supportMultiProcess;
        private HnCustomController customController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder useTestTools(boolean useTestTools) {
            this.useTestTools = useTestTools;
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setCustomController(HnCustomController customController) {
            this.customController = customController;
            return this;
        }

        public HnAdConfig build() {
            return new HnAdConfig(this);
        }
    }
}
