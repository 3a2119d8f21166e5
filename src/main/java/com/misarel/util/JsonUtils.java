package com.misarel.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {

    public static boolean isEmpty(JSONObject jsonObject){
        return jsonObject == null || jsonObject.length() <= 0;
    }

    public static final boolean isEmpty(JSONArray jsonArray){
        return jsonArray == null || jsonArray.length()<= 0;
    }


    public static JSONObject optNonEmptyObject(JSONObject jsonObject, String name) {
        JSONObject jsonObject2 = null;
        try {
            jsonObject2 = jsonObject.optJSONObject(name);
            if (jsonObject2 == null || jsonObject2.length() <= 0) {
                return null;
            }
        } catch (Exception exception) {
            AppLogger.logError("JSONUtil", (Object)exception.getMessage());
        }
        return jsonObject2;
    }

    public static boolean isJsonArray(final String result) {
        return !TextUtils.isEmpty(result) && result.startsWith("[");
    }


    public static JSONArray optNonEmptyArray(JSONObject jsonObject, String name) {
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.optJSONArray(name);
            if (jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
        } catch (Exception e) {
            return jsonArray;
        }
        return jsonArray;
    }

}
