package com.hihonor.adsdk.tools.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * 点位样式
 */

public abstract class AdStyleCatalog {


    private AdTemplate.Template[] placementTypes = new AdTemplate.Template[]{
            AdTemplate.Template.DOWNLOAD, // 下载类模板
            AdTemplate.Template.POPULARIZE, // 推广类模板
            AdTemplate.Template.DIRECT, // 直投类模板
            AdTemplate.Template.MINI_APP,
            AdTemplate.Template.QUICK, // 快应用类模板
    };

    private AdTemplate.Template[] fallbackPlacementTypes = new AdTemplate.Template[]{
            AdTemplate.Template.DIRECT,
            AdTemplate.Template.DOWNLOAD,
    };

    private AdTemplate.Template[] orientations = new AdTemplate.Template[]{
            AdTemplate.Template.HORIZONTAL,
            AdTemplate.Template.VERTICAL,
    };

    private AdTemplate.Template[] feedStyles = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_BIG_PICTURE,
            AdTemplate.Template.STYLE_SMALL_PICTURE,

            AdTemplate.Template.STYLE_THREE_PICTURE,


            AdTemplate.Template.STYLE_APP_PICTURE,

            AdTemplate.Template.STYLE_HORIZONTAL_VIDEO,

            AdTemplate.Template.STYLE_VERTICAL_VIDEO,
    };


    private AdTemplate.Template[] verticalStyles = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_VERTICAL_OPEN, // 竖版启屏
            AdTemplate.Template.STYLE_HORIZONTAL_VIDEO, // 横版视频
            AdTemplate.Template.STYLE_VERTICAL_VIDEO, // 竖版视频
    };

    private AdTemplate.Template[] rewardStyles = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_REWARD_VIDEO,  // 激励视频
    };

    private AdTemplate.Template[] interstitialStyles = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_INTERSTITIAL_VIDEO, // 插屏视频
            AdTemplate.Template.STYLE_INTERSTITIAL_PIC, // 插屏图片
    };

    private AdTemplate.Template[] bannerStyles = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_BANNER_PICTURE, // banner图片样板
    };


    private AdTemplate.Template[] sizes = new AdTemplate.Template[]{
            // 尺寸码-984_422
            AdTemplate.Template.STYLE_SIZE_984_422,
            // 尺寸码-258_258
            AdTemplate.Template.STYLE_SIZE_258_258,
            // 尺寸码-608_608
            AdTemplate.Template.STYLE_SIZE_608_608,
            // 尺寸码-1280_720
            AdTemplate.Template.STYLE_SIZE_1280_720,
            // 尺寸码-1280_640
            AdTemplate.Template.STYLE_SIZE_1280_640,
    };


    private AdTemplate.Template[] landscapeSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_1280_720,
            AdTemplate.Template.STYLE_SIZE_984_422,
    };

    private AdTemplate.Template[] thumbnailSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_225_150,
    };


    private AdTemplate.Template[] squareSizes = new AdTemplate.Template[]{
            // 尺寸码-258_258
            AdTemplate.Template.STYLE_SIZE_258_258,
    };

    private AdTemplate.Template[] landscapeOnlySizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_1280_720,
    };

    private AdTemplate.Template[] portraitSizes = new AdTemplate.Template[]{
            // 尺寸码-720_1280
            AdTemplate.Template.STYLE_SIZE_720_1280,

    };

    private AdTemplate.Template[] fullscreenSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_1080_1920,
            AdTemplate.Template.STYLE_SIZE_1080_1620,
    };

    private AdTemplate.Template[] thumbnailFallbackSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_225_150,
    };

    private AdTemplate.Template[] landscapeFallbackSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_1280_720,
    };

    private AdTemplate.Template[] portraitFallbackSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_720_1280,
    };

    private AdTemplate.Template[] mixedFallbackSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_720_1280,
            AdTemplate.Template.STYLE_SIZE_1280_720,

    };

    private AdTemplate.Template[] allFallbackSizes = new AdTemplate.Template[]{
            AdTemplate.Template.STYLE_SIZE_720_1280,
            AdTemplate.Template.STYLE_SIZE_1280_720,
    };

    public List<String[]> getPlacementOptions() {
        AdTemplate.Template[] templates;
        int category = getCategory();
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
        AdTemplate.Template[] templates;
        int sizeCategory = getSizeCategory();
        templates = new AdTemplate.Template[]{};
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
        AdTemplate.Template[] templates;
        int category = getCategory();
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

    private List<String[]> toOptions(AdTemplate.Template[] templates) {
        List<String[]> options = new ArrayList<>(templates.length);
        int i = 0;
        while (i < templates.length) {
            options.add(new String[]{
                    templates[i].getLabel(),
                    templates[i].getKey(),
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
        return 2;
    }

    /**
     * 广告尺寸类别，决定可选的尺寸列表
     */
    public int getSizeCategory() {
        return 7;
    }
}
