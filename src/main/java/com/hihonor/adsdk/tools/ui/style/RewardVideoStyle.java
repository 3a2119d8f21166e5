/*
 * Style catalog entry reporting size category 13 and category 4, overriding both AdStyleCatalog
 * values.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class RewardVideoStyle extends AdStyleCatalog {
    @Override
    public int getSizeCategory() {
        return 13;
    }

    @Override
    public int getCategory() {
        return 4;
    }
}
