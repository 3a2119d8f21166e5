/*
 * Size category 9 and category 3; the Alt video styles inherit this category.
 */
package com.hihonor.adsdk.tools.ui.style;

import com.hihonor.adsdk.tools.ui.AdStyleCatalog;

public class VerticalOpenStyle extends AdStyleCatalog {
    @Override
    public int getSizeCategory() {
        return 9;
    }

    @Override
    public int getCategory() {
        return 3;
    }
}
