package com.hihonor.gamecenter.fallback.core.device.utils;

import com.hihonor.gamecenter.fallback.core.device.StringChecks;

// Image placeholder of the announcement dialog.
public final class ImageDefaults {

    private ImageDefaults() {
    }

    public static int defaultImage() {
        return StringChecks.defaultImage();
    }
}
