/*
 * Size category 12 like VerticalVideoStyle, but with category 3 from VerticalOpenStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

public class VerticalVideoAlt extends VerticalOpenStyle {
    @Override
    public int getSizeCategory() {
        return 12;
    }
}
