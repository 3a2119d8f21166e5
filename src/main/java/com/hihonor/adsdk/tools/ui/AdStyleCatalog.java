/*
 * Builds picker options for ad styles from fixed arrays of AdType values. Each option is a
 * two-element string array holding an AdType's code and label. getCategory and getSizeCategory are
 * the hooks that choose which array is used; by default they return 2 and 7, so a subclass
 * overrides them to change what is offered. getPlacementOptions, getStyleOptions and
 * getSizeOptions each pick one array and pass it to toOptions, while getOrientationOptions always
 * uses the orientation array. Every call builds a new list, so callers may change the result
 * without affecting later calls.
 */
package com.hihonor.adsdk.tools.ui;

import com.hihonor.adsdk.tools.ui.type.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * 点位样式
 */

public abstract class AdStyleCatalog {


    /**
     * Placement types offered whenever getCategory is non-zero; the order here is the order of the
     * returned options.
     */
    private AdType[] placementTypes = new AdType[]{
            AdType.DOWNLOAD, // 下载类模板
            AdType.POPULARIZE, // 推广类模板
            AdType.DIRECT, // 直投类模板
            AdType.MINI_APP,
            AdType.QUICK, // 快应用类模板
    };

    /**
     * Narrower placement set, used only when getCategory returns 0.
     */
    private AdType[] fallbackPlacementTypes = new AdType[]{
            AdType.DIRECT,
            AdType.DOWNLOAD,
    };

    private AdType[] orientations = new AdType[]{
            AdType.HORIZONTAL,
            AdType.VERTICAL,
    };

    /**
     * Styles offered when getCategory returns 2, which is the default.
     */
    private AdType[] feedStyles = new AdType[]{
            AdType.STYLE_BIG_PICTURE,
            AdType.STYLE_SMALL_PICTURE,

            AdType.STYLE_THREE_PICTURE,


            AdType.STYLE_APP_PICTURE,

            AdType.STYLE_HORIZONTAL_VIDEO,

            AdType.STYLE_VERTICAL_VIDEO,
    };


    /**
     * Styles offered when getCategory returns 3.
     */
    private AdType[] verticalStyles = new AdType[]{
            AdType.STYLE_VERTICAL_OPEN, // 竖版启屏
            AdType.STYLE_HORIZONTAL_VIDEO, // 横版视频
            AdType.STYLE_VERTICAL_VIDEO, // 竖版视频
    };

    /**
     * Styles offered when getCategory returns 4.
     */
    private AdType[] rewardStyles = new AdType[]{
            AdType.STYLE_REWARD_VIDEO,  // 激励视频
    };

    /**
     * Catch-all styles for any category other than 1 to 4, including 0 and negative values.
     */
    private AdType[] interstitialStyles = new AdType[]{
            AdType.STYLE_INTERSTITIAL_VIDEO, // 插屏视频
            AdType.STYLE_INTERSTITIAL_PIC, // 插屏图片
    };

    /**
     * Styles offered when getCategory returns 1.
     */
    private AdType[] bannerStyles = new AdType[]{
            AdType.STYLE_BANNER_PICTURE, // banner图片样板
    };


    /**
     * Sizes offered when getSizeCategory returns 7, the default, so a subclass that does not
     * override it sees all five entries.
     */
    private AdType[] sizes = new AdType[]{
            // 尺寸码-984_422
            AdType.STYLE_SIZE_984_422,
            // 尺寸码-258_258
            AdType.STYLE_SIZE_258_258,
            // 尺寸码-608_608
            AdType.STYLE_SIZE_608_608,
            // 尺寸码-1280_720
            AdType.STYLE_SIZE_1280_720,
            // 尺寸码-1280_640
            AdType.STYLE_SIZE_1280_640,
    };


    /**
     * Sizes for size category 4.
     */
    private AdType[] landscapeSizes = new AdType[]{
            AdType.STYLE_SIZE_1280_720,
            AdType.STYLE_SIZE_984_422,
    };

    /**
     * Sizes for size category 5.
     */
    private AdType[] thumbnailSizes = new AdType[]{
            AdType.STYLE_SIZE_225_150,
    };


    /**
     * Sizes for size category 10.
     */
    private AdType[] squareSizes = new AdType[]{
            // 尺寸码-258_258
            AdType.STYLE_SIZE_258_258,
    };

    /**
     * Sizes for size category 11.
     */
    private AdType[] landscapeOnlySizes = new AdType[]{
            AdType.STYLE_SIZE_1280_720,
    };

    /**
     * Sizes for size category 12.
     */
    private AdType[] portraitSizes = new AdType[]{
            // 尺寸码-720_1280
            AdType.STYLE_SIZE_720_1280,

    };

    /**
     * Sizes for size category 9.
     */
    private AdType[] fullscreenSizes = new AdType[]{
            AdType.STYLE_SIZE_1080_1920,
            AdType.STYLE_SIZE_1080_1620,
    };

    /**
     * Sizes for size category 6.
     */
    private AdType[] thumbnailFallbackSizes = new AdType[]{
            AdType.STYLE_SIZE_225_150,
    };

    private AdType[] landscapeFallbackSizes = new AdType[]{
            AdType.STYLE_SIZE_1280_720,
    };

    private AdType[] portraitFallbackSizes = new AdType[]{
            AdType.STYLE_SIZE_720_1280,
    };

    /**
     * Sizes for size category 13.
     */
    private AdType[] mixedFallbackSizes = new AdType[]{
            AdType.STYLE_SIZE_720_1280,
            AdType.STYLE_SIZE_1280_720,

    };

    /**
     * Shared by size categories 14 and 15.
     */
    private AdType[] allFallbackSizes = new AdType[]{
            AdType.STYLE_SIZE_720_1280,
            AdType.STYLE_SIZE_1280_720,
    };

    public List<String[]> getPlacementOptions() {
        AdType[] templates;
        int category = getCategory();
        // Only 0 selects the fallback pair. Any other value, including ones with no other meaning,
        // gets all five placement types.
        if (category != 0) {
            templates = placementTypes;
        } else {
            templates = fallbackPlacementTypes;
        }
        return toOptions(templates);
    }

    public List<String[]> getOrientationOptions() {
        return toOptions(orientations);
    }

    public List<String[]> getSizeOptions() {
        AdType[] templates;
        int sizeCategory = getSizeCategory();
        // The array starts empty, so an unmatched size category such as 0 or 8 falls through the
        // switch and yields an empty list rather than null.
        templates = new AdType[]{};
        switch (sizeCategory) {
            case 7:
                templates = sizes;
                break;
            case 4:
                templates = landscapeSizes;
                break;
            case 5:
                templates = thumbnailSizes;
                break;
            case 10:
                templates = squareSizes;
                break;
            case 9:
                templates = fullscreenSizes;
                break;
            case 12:
                templates = portraitSizes;
                break;
            case 14:
                templates = allFallbackSizes;
                break;
            case 15:
                templates = allFallbackSizes;
                break;
            case 6:
                templates = thumbnailFallbackSizes;
                break;
            case 13:
                templates = mixedFallbackSizes;
                break;
            case 11:
                templates = landscapeOnlySizes;
                break;
        }
        return toOptions(templates);
    }

    public List<String[]> getStyleOptions() {
        AdType[] templates;
        int category = getCategory();
        // Tested in order from 1 to 4. With the default category of 2, this returns the six feed
        // styles.
        if (category == 1) {
            templates = bannerStyles;
        } else if (category == 2) {
            templates = feedStyles;
        } else if (category == 3) {
            templates = verticalStyles;
        } else if (category == 4) {
            templates = rewardStyles;
        } else {
            templates = interstitialStyles;
        }
        return toOptions(templates);
    }

    private List<String[]> toOptions(AdType[] templates) {
        // The list is presized to the array length and keeps the array order. For example,
        // orientations gives two entries: the HORIZONTAL code and label, then the VERTICAL code
        // and label.
        List<String[]> options = new ArrayList<>(templates.length);
        int i = 0;
        while (i < templates.length) {
            options.add(new String[]{
                    templates[i].getCode(),
                    templates[i].getLabel(),
            });
            i++;
        }
        return options;
    }

    /**
     * 广告类别
     * <p>
     * 1-横幅；2-信息流；3-竖版启屏及视频；4-激励；其他-插屏；为0时推广类型仅含直投与下载
     */
    public int getCategory() {
        // Subclasses override this. The default of 2 makes getStyleOptions return feed styles and
        // getPlacementOptions return all five placement types.
        return 2;
    }

    /**
     * 广告尺寸类别，决定可选的尺寸列表
     */
    public int getSizeCategory() {
        // The default of 7 selects the full five-entry sizes array. Values with no switch case
        // give an empty option list.
        return 7;
    }
}
