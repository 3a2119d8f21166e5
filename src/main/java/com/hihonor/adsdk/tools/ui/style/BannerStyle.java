/*
 * Style catalog entry reporting size category 7 and category 1, overriding AdStyleCatalog.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class BannerStyle extends AdStyleCatalog {
    @Override
    public int getSizeCategory() {
        return 7;
    }

    @Override
    public int getCategory() {
        return 1;
    }
}
