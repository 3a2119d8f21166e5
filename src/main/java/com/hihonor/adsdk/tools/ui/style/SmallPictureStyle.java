/*
 * Direct style variant with its size category fixed at 5.
 */
package com.hihonor.adsdk.tools.ui.style;

public class SmallPictureStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 5;
    }
}
