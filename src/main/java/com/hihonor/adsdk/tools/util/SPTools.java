package com.hihonor.adsdk.tools.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 测试工具的本地存储（选中的推广目的与广告位）
 */
public class SPTools {
    private static final String SP_NAME = "honor_ad_tools";
    private static volatile SPTools instance;

    private final SharedPreferences sp;

    private SPTools(Application application) {
        sp = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPTools getInstance(Application application) {
        if (instance == null) {
            synchronized (SPTools.class) {
                if (instance == null) {
                    instance = new SPTools(application);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
