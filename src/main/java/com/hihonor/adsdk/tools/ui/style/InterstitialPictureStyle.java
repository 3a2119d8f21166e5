/*
 * Style catalog entry with size category 15 and category 5, the same category as
 * InterstitialVideoStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class InterstitialPictureStyle extends AdStyleCatalog {
    @Override
    public int getSizeCategory() {
        return 15;
    }

    @Override
    public int getCategory() {
        return 5;
    }
}
