// Stand-in for Honor IAP's country helper, outside code: the device locale's country.
package com.hihonor.iap.sdk.utils;

import java.util.Locale;

public final class CountryUtils {
    public static final CountryUtils INSTANCE = new CountryUtils();

    private CountryUtils() {
    }

    public String getGrsCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
