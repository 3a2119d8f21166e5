/*
 * Checks only the shape of an 18-character ID string with a regular expression; check digit, dates
 * and region codes are not examined.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 用于验证中国大陆居民身份证号码格式的工具类。
public final class IdCardValidator {

    public static final IdCardValidator INSTANCE = new IdCardValidator();

    private IdCardValidator() {
    }

    // 检查给定的字符串是否符合 18 位中国身份证号码的基本格式。
    // 验证规则：前17位为数字，第18位为数字或大写/小写X。
    public final boolean isValidIdCard(String idCard) {
        // 检查字符串是否为 null 或空。
        if (TextUtils.isEmpty(idCard)) {
            return false;
        } else {
            // 定义正则表达式模式。
            String regex = "^\\d{17}(\\d|X|x)$";
            // 编译模式并创建匹配器。
            Pattern pattern = Pattern.compile(regex);
            // Example: 17 digits followed by "x" matches. 17 digits alone fails, and so do 18
            // digits plus a trailing space, because matches() needs the whole input to fit.
            Matcher matcher = pattern.matcher(idCard);
            // 检查整个字符串是否匹配正则表达式。
            return matcher.matches();
        }
    }
}
