/*
 * Builds a language code, optionally joined by a delimiter to a region, from the system locale,
 * limited to the languages and regions listed in the SDK's string-array resources. Those arrays
 * are loaded once when the class is first initialized. getLanguageCountryCode does the matching:
 * for most listed languages it tries the system locale's country first, then the device country
 * code passed in, and finally the first entry of that language's region list. getLocaleForCountry
 * reuses that result through the default-argument bridge to build a Locale whose language comes
 * from the code and whose country is the device country code.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageHelper {

    public static final LanguageHelper INSTANCE = new LanguageHelper();
    private static final Resources resources;
    /**
     * languages and regions work as parallel arrays: the index where the system language is found
     * in languages picks its region from regions, so the two must stay aligned in order and
     * length.
     */
    private static final String[] languages;
    private static final String[] regions;
    /**
     * In each per-language region list, entry 0 is the fallback region.
     */
    private static final String[] hantRegions;
    private static final String[] enRegions;
    private static final String[] frRegions;
    private static final String[] ptRegions;
    private static final String[] esRegions;
    private static final String[] myRegions;
    private static final String[] latinAmericaRegions;
    private static final String[] europeRegions;

    private LanguageHelper() {}

    static {
        // Every array is read from the app context's resources during class initialization, so the
        // app context must already be obtainable the first time LanguageHelper is used; an
        // exception here fails class initialization.
        Resources resources2 = AppContextHolder.INSTANCE.getAppContext().getResources();
        resources = resources2;
        String[] stringArray = resources2.getStringArray(R.array.game_sdk_languages);
        languages = stringArray;
        String[] stringArray2 = resources2.getStringArray(R.array.game_sdk_regions);
        regions = stringArray2;
        String[] stringArray3 = resources2.getStringArray(R.array.Game_Sdk_Hant);
        hantRegions = stringArray3;
        String[] stringArray4 = resources2.getStringArray(R.array.game_sdk_en);
        enRegions = stringArray4;
        String[] stringArray5 = resources2.getStringArray(R.array.game_sdk_fr);
        frRegions = stringArray5;
        String[] stringArray6 = resources2.getStringArray(R.array.game_sdk_pt);
        ptRegions = stringArray6;
        String[] stringArray7 = resources2.getStringArray(R.array.game_sdk_es);
        esRegions = stringArray7;
        String[] stringArray8 = resources2.getStringArray(R.array.game_sdk_my);
        myRegions = stringArray8;
        String[] stringArray9 = resources2.getStringArray(R.array.Game_Sdk_Latin_America);
        latinAmericaRegions = stringArray9;
        String[] stringArray10 = resources2.getStringArray(R.array.Game_Sdk_Europe_Market);
        europeRegions = stringArray10;
    }

    /**
     * Returns the user's top-preference locale: below API level 24 that is the single default
     * Locale, and from 24 on it is the first entry of the system LocaleList.
     */
    public final Locale getSystemLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = Locale.getDefault();
        } else {
            locale = LocaleList.getDefault().get(0);
        }
        return locale;
    }

    public final Locale getLocaleForCountry(String deviceCountryCode) {
        // Flags 6 sets bits 2 and 4, so the delimiter defaults to "-" and regionFlag to false; the
        // null passed for the delimiter is ignored.
        String lowerCase = getLanguageCountryCode$default(this, deviceCountryCode, null,
                false, 6, null).toLowerCase();
        // Only the part before the first "-" is kept as the language, so a result of "zh-TW"
        // lowercases to "zh-tw" and yields Locale("zh", deviceCountryCode). Because regionFlag is
        // false, other listed languages come back without a region and are used whole.
        return new Locale(lowerCase.split("-")[0], deviceCountryCode);
    }

    /**
     * Default-argument bridge: each set bit in flags swaps the matching parameter for its default
     * before delegating, with bit 2 controlling the delimiter ("-") and bit 4 controlling
     * regionFlag (false).
     */
    public static /* synthetic */ String getLanguageCountryCode$default(LanguageHelper helper,
                                                        String deviceCountryCode,
                                                        String delimiter, boolean regionFlag, int flags,
                                                        Object marker) {
        if ((flags & 2) != 0) {
            delimiter = "-";
        }
        if ((flags & 4) != 0) {
            regionFlag = false;
        }
        return helper.getLanguageCountryCode(deviceCountryCode, delimiter, regionFlag);
    }

    public final String getLanguageCountryCode(String deviceCountryCode,
                                               String delimiter, boolean regionFlag) {
        String result;
        // Language, script and country all come from the system locale; deviceCountryCode only
        // serves as the second-choice region.
        Locale systemLocale = LanguageHelper.INSTANCE.getSystemLocale();
        String language = systemLocale.getLanguage();
        String script = systemLocale.getScript();
        String country = systemLocale.getCountry();
        // Filipino is looked up under the Tagalog code
        if (language.equals("fil")) {
            language = "tl";
        }
        // A language missing from languages, including an empty one, falls through to the English
        // default at the end.
        int index = ArraysKt.indexOf(languages, language);
        if (index >= 0) {
            if (language.equals("zh")) {
                Locale locale2 = Locale.ROOT;
                String lowerScript = script.toLowerCase(locale2);
                // Scripts are lowercased with Locale.ROOT so the check does not depend on the
                // default locale's case rules; the simplified script maps straight to CN.
                if (Intrinsics.areEqual(lowerScript, "hans")) {
                    result = "zh" + delimiter + "CN";
                } else {
                    Locale locale3 = Locale.ROOT;
                    String lowerScript2 = script.toLowerCase(locale3);
                    if (Intrinsics.areEqual(lowerScript2, "hant")) {
                        // For the traditional script, the system country wins if it is listed in
                        // hantRegions, otherwise the device code if listed, otherwise the first
                        // listed region.
                        if (ArraysKt.contains(hantRegions, country)) {
                            result = "zh" + delimiter + country;
                        } else if (ArraysKt.contains(hantRegions,
                                deviceCountryCode)) {
                            result = "zh" + delimiter + deviceCountryCode;
                        } else {
                            result = "zh" + delimiter + hantRegions[0];
                        }
                    } else {
                        // Chinese with no script, or with any script other than the two above, is
                        // treated as simplified.
                        result = "zh" + delimiter + "CN";
                    }
                }
            } else if (language.equals("en")) {
                // English, French and Portuguese all follow the same three-step choice: system
                // country, then device country, then entry 0 of their own region list.
                if (ArraysKt.contains(enRegions, country)) {
                    result = "en" + delimiter + country;
                } else if (ArraysKt.contains(enRegions,
                        deviceCountryCode)) {
                    result = "en" + delimiter + deviceCountryCode;
                } else {
                    result = "en" + delimiter + enRegions[0];
                }
            } else if (language.equals("fr")) {
                if (ArraysKt.contains(frRegions, country)) {
                    result = "fr" + delimiter + country;
                } else if (ArraysKt.contains(frRegions,
                        deviceCountryCode)) {
                    result = "fr" + delimiter + deviceCountryCode;
                } else {
                    result = "fr" + delimiter + frRegions[0];
                }
            } else if (language.equals("pt")) {
                if (ArraysKt.contains(ptRegions, country)) {
                    result = "pt" + delimiter + country;
                } else if (ArraysKt.contains(ptRegions,
                        deviceCountryCode)) {
                    result = "pt" + delimiter + deviceCountryCode;
                } else {
                    result = "pt" + delimiter + ptRegions[0];
                }
            } else if (language.equals("es")) {
                // An unmatched system country is replaced by the device code if that code is
                // Spanish, Latin American or US, and otherwise by entry 0 of esRegions. In this
                // check deviceCountryCode.equals runs when the first two lookups miss, so a null
                // device code throws here.
                if (!(ArraysKt.contains(esRegions, country) ||
                        ArraysKt.contains(latinAmericaRegions, country) ||
                        country.equals("US"))) {
                    if (ArraysKt.contains(esRegions,
                            deviceCountryCode) ||
                            ArraysKt.contains(latinAmericaRegions,
                                    deviceCountryCode) ||
                            deviceCountryCode.equals("US")) {
                        country = deviceCountryCode;
                    } else {
                        country = esRegions[0];
                    }
                }
                // Latin American regions share the US Spanish variant
                if (country.equals(esRegions[0]) ||
                        country.equals("US") ||
                        !ArraysKt.contains(latinAmericaRegions,
                                country)) {
                    // The country is kept as is when it is entry 0 of esRegions, US, or any
                    // country not in latinAmericaRegions; every other Latin American country ends
                    // at "es" + delimiter + "US".
                    result = "es" + delimiter + country;
                } else {
                    result = "es" + delimiter + "US";
                }
            } else if (language.equals("my")) {
                String lowerScript3 = script.toLowerCase();
                String myCode;
                // The qaag script maps to entry 1 of myRegions whatever the country is, so that
                // array needs at least two entries; other scripts use the usual three-step choice
                // with entry 0 as fallback.
                if (lowerScript3.equals("qaag")) {
                    myCode = "my" + delimiter + myRegions[1];
                } else {
                    if (ArraysKt.contains(myRegions, country)) {
                        myCode = "my" + delimiter + country;
                    } else if (ArraysKt.contains(myRegions,
                            deviceCountryCode)) {
                        myCode = "my" + delimiter + deviceCountryCode;
                    } else {
                        myCode = "my" + delimiter + myRegions[0];
                    }

                }
                result = myCode;
            } else {
                String code;
                // For any other listed language, the region comes from regions at the same index
                // only when regionFlag is set; otherwise only the bare language code is returned.
                if (regionFlag) {
                    code = language + delimiter + regions[index];
                } else {
                    code = language;
                }
                result = code;
            }
        } else {
            // Unlisted languages fall back to English with the first English region.
            result = "en" + delimiter + enRegions[0];
        }
        // Every path, fallbacks included, logs the chosen code before returning it.
        SDKLog.INSTANCE.d("LanguageHelper", "getLanguageCountryCode:" + result);
        return result;
    }
}
