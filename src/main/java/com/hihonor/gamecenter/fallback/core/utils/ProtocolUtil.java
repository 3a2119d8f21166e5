/*
 * Builds the user-agreement or privacy-statement URL for the current device country. A base URL is
 * read from string resources resolved by name through ResourceUtil. Language and region query
 * parameters are then appended, with the region chosen by a chain of CountryChecker lookups. The
 * country code from LocaleDisplayUtils goes through LanguageHelper twice: once for the language
 * parameter and once for the Locale whose country picks the region.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

// 用于构建动态协议（用户协议/隐私声明）URL 的工具类。
public final class ProtocolUtil {

    public static final ProtocolUtil INSTANCE = new ProtocolUtil();

    private ProtocolUtil() {
    }

    // 获取根据国家和环境（当前为生产环境）适配的协议 URL。
    // @param type 协议类型：0 为用户协议，1 为隐私声明。
    public final String getProtocolUrl(int type, Context context) {
        // type 0 selects the user agreement and type 1 the privacy statement; any other value
        // leaves protocol empty, and the method returns "".
        String url;
        Intrinsics.checkNotNullParameter(context, "context");
        String protocol = "";

        // 根据国家代码获取适配后的 Locale。
        Locale localeForCountry = LanguageHelper.INSTANCE.getLocaleForCountry(LocaleDisplayUtils.INSTANCE.getCountryCode());

        // 检查当前环境是否为 "prod"（生产）。
        if (Intrinsics.areEqual("prod", "prod")) {
            if (type == 0) {
                // 生产环境用户协议 URL 资源 ID 获取。
                url = context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context,
                        "game_sdk_prod_user_agreement_url", R.string.game_sdk_prod_user_agreement_url));
                Intrinsics.checkNotNullExpressionValue(url, "context.resources.getStr…prod_user_agreement_url))");
                protocol = url;
            } else if (type == 1) {
                // 生产环境隐私声明 URL 资源 ID 获取。
                url = context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context,
                        "game_sdk_prod_privacy_statement_url", R.string.game_sdk_prod_privacy_statement_url));
                Intrinsics.checkNotNullExpressionValue(url, "context.resources.getStr…d_privacy_statement_url))");
                protocol = url;
            }
        } else {
            // 处理非生产环境（UAT 测试环境）。
            if (type == 0) {
                // UAT 环境用户协议 URL 资源 ID 获取。
                url = context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context,
                        "game_sdk_uat_user_agreement_url", R.string.game_sdk_uat_user_agreement_url));
                Intrinsics.checkNotNullExpressionValue(url, "context.resources.getStr…_uat_user_agreement_url))");
                protocol = url;
            } else if (type == 1) {
                // UAT 环境隐私声明 URL 资源 ID 获取。
                url = context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context,
                        "game_sdk_uat_privacy_statement_url", R.string.game_sdk_uat_privacy_statement_url));
                Intrinsics.checkNotNullExpressionValue(url, "context.resources.getStr…t_privacy_statement_url))");
                protocol = url;
            }
        }

        // 如果协议 URL 为空（无效类型或资源缺失），则返回空字符串。
        if (Intrinsics.areEqual(protocol, "")) {
            // An empty base URL, from an unknown type or an empty resource value, returns ""
            // before any parameters are added.
            return "";
        } else {
            // 附加查询参数，构建最终的动态 URL。
            StringBuilder stringBuilder = new StringBuilder(protocol);
            // The parameters start with "&", so the resource URL is expected to already carry a
            // query string. The result has the shape <base>&branchId=0&langCode=<code joined by
            // LanguageHelper with "-">&country=<region>.
            stringBuilder.append("&branchId=0");
            stringBuilder.append("&langCode=");
            // 附加语言代码（语言-国家代码格式）。
            stringBuilder.append(LanguageHelper.INSTANCE.getLanguageCountryCode(LocaleDisplayUtils.INSTANCE.getCountryCode(),
                    "-", true));
            stringBuilder.append("&country=");

            // 确定 'country' 参数。
            String country = localeForCountry.getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "adaptedCountry.country");
            // Uppercased because CountryChecker matches case-sensitively against its resource
            // arrays.
            String upperCountry = country.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCountry, "this as java.lang.String).toUpperCase()");

            // 根据国家代码对用户进行地区分类，并附加相应的标识。
            if (CountryChecker.INSTANCE.isAmsCountry(upperCountry)) {
                if (CountryChecker.INSTANCE.isAsiaAfricaLatinAmerica(upperCountry)) {
                    stringBuilder.append("aala");
                } else if (CountryChecker.INSTANCE.isEuropeCountry(upperCountry)) {
                    stringBuilder.append("euro");
                } else if (CountryChecker.INSTANCE.isChinaCountry(upperCountry)) {
                    stringBuilder.append("cn");
                } else if (CountryChecker.INSTANCE.isRussiaCountry(upperCountry)) {
                    stringBuilder.append("ru");
                } else {
                    stringBuilder.append("global");
                }
            } else {
                stringBuilder.append("global");
            }

            String result = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
            // The complete URL is logged at debug level before it is returned.
            SDKLog.INSTANCE.d("ProtocolUtil", result);
            return result;
        }
    }
}
