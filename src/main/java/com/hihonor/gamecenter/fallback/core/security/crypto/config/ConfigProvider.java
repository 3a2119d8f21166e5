/*
 * Supplies a custom country and an app name for configuration lookups.
 */
package com.hihonor.gamecenter.fallback.core.security.crypto.config;

public interface ConfigProvider {

    /**
     * 获取国家
     */
    String getCountry();

    String getAppName();
}
