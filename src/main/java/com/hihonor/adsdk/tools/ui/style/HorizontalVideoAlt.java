/*
 * Size category 11, with category 3 inherited from VerticalOpenStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

public class HorizontalVideoAlt extends VerticalOpenStyle {
    @Override
    public int getSizeCategory() {
        return 11;
    }
}
