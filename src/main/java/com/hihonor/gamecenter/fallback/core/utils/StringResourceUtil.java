/*
 * Looks up a string by resource name through ResourceUtil, passing a compile-time id alongside,
 * and reads it from the application context held by AppContextHolder.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.content.res.Resources;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

// 用于根据资源名称动态获取字符串资源的工具类。
public final class StringResourceUtil {

    public static final StringResourceUtil INSTANCE = new StringResourceUtil();

    private StringResourceUtil() {
    }

    // 根据字符串资源的名称获取本地化的字符串内容。
    public final String getStringByName(String stringResourceName, int id) {
        Intrinsics.checkNotNullParameter(stringResourceName, "stringResourceName");
        // 通过应用上下文获取 Resources 实例。
        Resources resources = AppContextHolder.INSTANCE.getAppContext().getResources();
        // 使用 ResourceUtil 动态查找字符串资源的 ID。
        Context appContext = AppContextHolder.INSTANCE.getAppContext();
        // The name and id go to ResourceUtil together; whatever id it returns is read directly,
        // and Resources.getString throws if that id does not exist.
        int resourceId = ResourceUtil.INSTANCE.getStringId(appContext, stringResourceName, id);
        // 返回直接从 Resources 中获取的字符串表示。
        String result = resources.getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(result, "AppContextProvider.sAppC…ourceName, id)\n         )");
        return result;
    }
}
