/*
 * Direct style variant with its size category fixed at 4.
 */
package com.hihonor.adsdk.tools.ui.style;

public class BigPictureStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 4;
    }
}
