/*
 * Style catalog entry with size category 14 and category 5, shared with InterstitialPictureStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class InterstitialVideoStyle extends AdStyleCatalog {
    @Override
    public int getSizeCategory() {
        return 14;
    }

    @Override
    public int getCategory() {
        return 5;
    }
}
