/*
 * Direct style variant with its size category fixed at 6.
 */
package com.hihonor.adsdk.tools.ui.style;

public class ThreePictureStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 6;
    }
}
