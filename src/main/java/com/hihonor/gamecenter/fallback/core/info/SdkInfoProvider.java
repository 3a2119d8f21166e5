/*
 * Supplies configuration values to the crypto config layer: the country comes from the device
 * locale helper, and the app name is always an empty string.
 */
package com.hihonor.gamecenter.fallback.core.info;

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.security.crypto.config.ConfigProvider;

public final class SdkInfoProvider implements ConfigProvider {
    @Override
    public String getCountry() {
        return LocaleDisplayUtils.INSTANCE.getCountryCode();
    }

    @Override
    public String getAppName() {
        return "";
    }
}
