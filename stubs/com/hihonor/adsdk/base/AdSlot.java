/* Stand-in for the Honor ad SDK's AdSlot (the SDK isn't served): the slot id and load options of one ad request. */
package com.hihonor.adsdk.base;

public class AdSlot {
    private final String slotId;
    private final int loadType;
    private final long timeOutMillis;

    private AdSlot(Builder builder) {
        slotId = builder.slotId;
        loadType = builder.loadType;
        timeOutMillis = builder.timeOutMillis;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;
        private int loadType;
        private long timeOutMillis;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setLoadType(int loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setTimeOutMillis(long timeOutMillis) {
            this.timeOutMillis = timeOutMillis;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
