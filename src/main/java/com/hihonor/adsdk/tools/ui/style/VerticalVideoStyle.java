/*
 * Size category 12, with category 2 inherited from DirectStyle.
 */
package com.hihonor.adsdk.tools.ui.style;

public class VerticalVideoStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 12;
    }
}
