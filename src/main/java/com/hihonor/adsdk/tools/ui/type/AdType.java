/*
 * Fixed set of ad kinds, display styles, image and video sizes and orientations, each holding a
 * string code and a human-readable label. The int constructor turns integer codes into strings,
 * and the size entries use the dimension text as both code and label. Codes are not unique across
 * constants, so a code alone does not identify a single entry.
 */
package com.hihonor.adsdk.tools.ui.type;

/**
 * 广告类型
 */
public enum AdType {
    /** 应用下载 */
    DOWNLOAD(0, "应用下载"),
    /** 网页推广 */
    POPULARIZE(1, "网页推广"),
    /** 应用直达 */
    DIRECT(2, "应用直达"),
    /** 小程序推广 */
    MINI_APP(3, "小程序推广"),
    /** 快应用推广 */
    QUICK(103, "快应用推广"),

    /** 大图文 */
    STYLE_BIG_PICTURE(4, "大图文"),
    /** 小图文 */
    STYLE_SMALL_PICTURE(5, "小图文"),
    /** 三图文 */
    STYLE_THREE_PICTURE(6, "三图文"),
    /** 横幅（Banner） */
    STYLE_BANNER_PICTURE(7, "横幅（Banner）"),
    /** 竖版图片 */
    STYLE_VERTICAL_OPEN(9, "竖版图片"),
    /** 应用图文 */
    STYLE_APP_PICTURE(10, "应用图文"),
    /** 横板视频 */
    STYLE_HORIZONTAL_VIDEO(11, "横板视频"),
    /** 竖版视频 */
    STYLE_VERTICAL_VIDEO(12, "竖版视频"),
    /** 激励视频 */
    STYLE_REWARD_VIDEO(13, "激励视频"),
    /** 插屏视频 */
    STYLE_INTERSTITIAL_VIDEO(14, "插屏视频"),
    /** 插屏图片 */
    STYLE_INTERSTITIAL_PIC(15, "插屏图片"),

    /** 尺寸 */
    STYLE_SIZE_225_150("225 x 150", "225 x 150"),
    STYLE_SIZE_258_258("258 x 258", "258 x 258"),
    STYLE_SIZE_608_608("608 x 608", "608 x 608"),
    STYLE_SIZE_720_1280("720 x 1280", "720 x 1280"),
    STYLE_SIZE_984_222("984 x 222", "984 x 222"),
    STYLE_SIZE_984_422("984 x 422", "984 x 422"),
    STYLE_SIZE_1080_1920("1080 x 1920", "1080 x 1920"),
    STYLE_SIZE_1080_1620("1080 x 1620", "1080 x 1620"),
    STYLE_SIZE_1280_640("1280 x 640", "1280 x 640"),
    STYLE_SIZE_1280_720("1280 x 720", "1280 x 720"),
    /**
     * These share their codes with STYLE_SIZE_720_1280 and STYLE_SIZE_1280_720; only the labels
     * tell them apart.
     */
    STYLE_VIDEO_SIZE_720_1280("720 x 1280", "竖版视频"),
    STYLE_VIDEO_SIZE_1280_720("1280 x 720", "横版视频"),
    /**
     * Codes "1" and "0" also belong to POPULARIZE and DOWNLOAD.
     */
    HORIZONTAL(1, "横向"),
    VERTICAL(0, "竖向");

    /**
     * 编码
     */
    private final String code;

    /**
     * 描述
     */
    private final String label;

    AdType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    /**
     * String.valueOf keeps getCode uniform as text, so QUICK's 103 becomes "103".
     */
    AdType(int code, String label) {
        this.code = String.valueOf(code);
        this.label = label;
    }
}
