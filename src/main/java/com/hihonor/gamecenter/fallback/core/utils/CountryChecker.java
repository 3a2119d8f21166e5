/*
 * Answers region-membership questions for a country code by looking it up in string-array
 * resources, one array per region, read through the shared application context in
 * AppContextHolder. Each check re-reads its array on every call and does an exact, case-sensitive
 * match, so callers must pass codes in the same case as the resource entries; ProtocolUtil
 * uppercases its code before calling.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

// 用于检查国家代码属于哪个地理区域的工具类。
public final class CountryChecker {

    // 单例实例
    public static final CountryChecker INSTANCE = new CountryChecker();

    /**
     * Private, so INSTANCE is the only way in; the object holds no state of its own.
     */
    private CountryChecker() {
    }

    // 检查给定的国家代码是否属于 Ams 地区（根据资源文件配置）。
    public final boolean isAmsCountry(String countryCode) {
        // Throws at once on a null countryCode, before any resource access; the app context must
        // already be set in AppContextHolder for the lookup to run.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // 获取资源文件中定义的 Ams 国家代码列表。
        String[] countryCodes = AppContextHolder.INSTANCE.getAppContext().getResources()
                .getStringArray(R.array.game_sdk_ams_country_code);
        // contains() compares with equals, so "de" is not found when the array holds "DE", and an
        // empty array gives false.
        Intrinsics.checkNotNullExpressionValue(countryCodes, "AppContextProvider.sAppC…ame_sdk_ams_country_code)");
        // 检查传入的国家代码是否在列表中。
        return ArraysKt.contains(countryCodes, countryCode);
    }

    // 检查给定的国家代码是否属于亚非拉地区。
    public final boolean isAsiaAfricaLatinAmerica(String countryCode) {
        // ProtocolUtil checks this array before the Europe, China and Russia arrays, so a code
        // listed in several of them is classed here first.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // 获取资源文件中定义的亚非拉国家代码列表。
        String[] countryCodes = AppContextHolder.INSTANCE.getAppContext().getResources()
                .getStringArray(R.array.game_sdk_asia_africa_latin_america);
        Intrinsics.checkNotNullExpressionValue(countryCodes, "AppContextProvider.sAppC…sia_africa_latin_america)");
        // 检查传入的国家代码是否在列表中。
        return ArraysKt.contains(countryCodes, countryCode);
    }

    // 检查给定的国家代码是否属于欧洲地区。
    public final boolean isEuropeCountry(String countryCode) {
        // In ProtocolUtil this runs only for codes that are in the Ams array and absent from the
        // Asia-Africa-Latin America array.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // 获取资源文件中定义的欧洲国家代码列表。
        String[] countryCodes = AppContextHolder.INSTANCE.getAppContext().getResources()
                .getStringArray(R.array.game_sdk_europe);
        Intrinsics.checkNotNullExpressionValue(countryCodes, "AppContextProvider.sAppC…(R.array.game_sdk_europe)");
        // 检查传入的国家代码是否在列表中。
        return ArraysKt.contains(countryCodes, countryCode);
    }

    // 检查给定的国家代码是否属于中国地区。
    public final boolean isChinaCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // 获取资源文件中定义的中国地区代码列表。
        String[] countryCodes = AppContextHolder.INSTANCE.getAppContext().getResources()
                .getStringArray(R.array.game_sdk_china);
        Intrinsics.checkNotNullExpressionValue(countryCodes, "AppContextProvider.sAppC…y(R.array.game_sdk_china)");
        // 检查传入的国家代码是否在列表中。
        return ArraysKt.contains(countryCodes, countryCode);
    }

    // 检查给定的国家代码是否属于俄罗斯地区。
    public final boolean isRussiaCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // 获取资源文件中定义的俄罗斯国家代码列表。
        String[] countryCodes = AppContextHolder.INSTANCE.getAppContext().getResources()
                .getStringArray(R.array.game_sdk_russia);
        Intrinsics.checkNotNullExpressionValue(countryCodes, "AppContextProvider.sAppC…(R.array.game_sdk_russia)");
        // 检查传入的国家代码是否在列表中。
        return ArraysKt.contains(countryCodes, countryCode);
    }
}
