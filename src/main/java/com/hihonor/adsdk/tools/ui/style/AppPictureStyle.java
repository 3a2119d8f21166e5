/*
 * Direct style variant with its size category fixed at 10.
 */
package com.hihonor.adsdk.tools.ui.style;

public class AppPictureStyle extends DirectStyle {
    @Override
    public int getSizeCategory() {
        return 10;
    }
}
