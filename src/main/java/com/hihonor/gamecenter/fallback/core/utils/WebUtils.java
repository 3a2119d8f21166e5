package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;

// Web page helpers: the language, country and theme a page is shown in.
public final class WebUtils {

    private WebUtils() {
    }

    public static String appendCommonParams(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("lang", LocaleDisplayUtils.INSTANCE.getLanguageTag())
                .appendQueryParameter("country", LocaleDisplayUtils.INSTANCE.getCountryCode())
                .appendQueryParameter("themeName", isDarkMode(context) ? "dark" : "light")
                .build().toString();
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
