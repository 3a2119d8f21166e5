/*
 * Base style whose category is always 2; subclasses supply the size category.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class DirectStyle extends AdStyleCatalog {
    @Override
    public int getCategory() {
        return 2;
    }
}
