package com.hihonor.gamecenter.fallback.core.device;

import com.hihonor.gamecenter.fallback.core.image.ImageLoader;

// Image placeholders of the dialogs (cover, icon): the image loader's default.
public final class StringChecks {

    private StringChecks() {
    }

    public static int defaultImage() {
        return ImageLoader.DEFAULT_PLACEHOLDER;
    }

    public static int defaultImageId() {
        return defaultImage();
    }

    public static int defaultOptions() {
        return defaultImage();
    }
}
