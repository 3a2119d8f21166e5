/*
 * Shared constants for the tools UI: display names of the six ad formats, size labels, and numeric
 * type, mode, orientation and result codes. All are compile-time constants, so Java copies their
 * values into the classes that use them, and changing one needs those classes to be recompiled.
 */
package com.hihonor.adsdk.tools.ui;

public interface AdConstants {
    public static final String bannerName = "横幅广告";
    public static final String infoFlowName = "信息流";
    public static final String interstitialName = "插屏广告";
    public static final String nativeName = "原生广告";
    public static final String rewardName = "激励广告";
    public static final String splashName = "开屏广告";

    public interface AdSpecSize {
        /**
         * Size labels are display strings of two numbers separated by " x ", not parsed values.
         */
        public static final String sizeBannerShort = "984 x 222";
        public static final String sizeBannerTall = "984 x 422";
        public static final String sizeFullPortrait = "1080 x 1920";
        public static final String sizeLandscape640 = "1280 x 640";
        public static final String sizeLandscape720 = "1280 x 720";
        public static final String sizePortrait1620 = "1080 x 1620";
        public static final String sizePortrait720 = "720 x 1280";
        public static final String sizeSmallIcon = "225 x 150";
        public static final String sizeSquareLarge = "608 x 608";
        public static final String sizeSquareSmall = "258 x 258";
    }

    public interface AdUnitType {
        public static final int typeCode10 = 10;
        public static final int typeCode11 = 11;
        public static final int typeCode12 = 12;
        public static final int typeCode13 = 13;
        public static final int typeCode14 = 14;
        public static final int typeCode15 = 15;
        public static final int typeCode4 = 4;
        public static final int typeCode5 = 5;
        public static final int typeCode6 = 6;
        public static final int typeCode7 = 7;
        public static final int typeCode9 = 9;
    }

    public interface Mode {
        public static final int mode0 = 0;
        public static final int mode1 = 1;
        public static final int mode2 = 2;
        public static final int mode3 = 3;
        public static final int mode4 = 4;
        public static final int mode5 = 5;
    }

    /**
     * These two labels equal sizeLandscape720 and sizePortrait720 in AdSpecSize; keep them in step
     * if either one changes.
     */
    public interface OrientationSize {
        public static final String landscapeSize = "1280 x 720";
        public static final String portraitSize = "720 x 1280";
    }

    public interface OrientationType {
        public static final int orientationPortrait = 0;
        public static final int orientationLandscape = 1;
    }

    public interface ResultCode {
        /**
         * Callers comparing results should use these names: 0 means success and 1 means failure,
         * and the other codes are kept by number only.
         */
        public static final int resultCode103 = 103;
        public static final int resultCode2 = 2;
        public static final int resultCode3 = 3;
        public static final int resultFailed = 1;
        public static final int resultOk = 0;
    }
}
