/*
 * Size category 11 like HorizontalVideoAlt, but with category 2 from DirectStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

public class HorizontalVideoStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 11;
    }
}
