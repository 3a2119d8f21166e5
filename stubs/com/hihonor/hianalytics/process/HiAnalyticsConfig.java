// Stand-in for Honor HiAnalytics (outside code): the collector settings. Nothing is sent from this machine; the
// URL is only kept.
package com.hihonor.hianalytics.process;

public final class HiAnalyticsConfig {
    final String collectUrl;
    final int autoReportThreshold;

    private HiAnalyticsConfig(Builder builder) {
        this.collectUrl = builder.collectUrl;
        this.autoReportThreshold = builder.autoReportThreshold;
    }

    public static final class Builder {
        private String collectUrl;
        private int autoReportThreshold;

        public Builder setCollectURL(String url) {
            this.collectUrl = url;
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            return this;
        }

        public Builder setUdid(String udid) {
            return this;
        }

        public Builder setOAID(String oaid) {
            return this;
        }

        public Builder setOAIDTracking(boolean tracking) {
            return this;
        }

        public Builder setHonorOAID(String oaid) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setAutoReportThreshold(int threshold) {
            this.autoReportThreshold = threshold;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
