/*
 * Wraps one shared Gson instance, set to read and write dates as "yyyy-MM-dd HH:mm:ss", for
 * converting objects to JSON and back. The parse overloads return null for null or empty input.
 * They also catch parsing exceptions, log the message through IpcLogger and return null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtil {

    public final static JsonUtil INSTANCE = new JsonUtil();

    private JsonUtil() {
    }

    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public final Gson getGson() {
        return gson;
    }

    public final String toJson(Object object) {
        final String json = gson.toJson(object);
        return json;
    }

    public final <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            final String msg = e.getLocalizedMessage();
            if (msg != null) {
                IpcLogger.INSTANCE.logMessage(msg);
            }
        }
        return t;
    }

    /**
     * Use this overload for generic targets such as a list of some bean type, where a Class object
     * cannot carry the element type.
     */
    public final <T> T parse(String json, Type clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            final String msg = e.getLocalizedMessage();
            if (msg != null) {
                IpcLogger.INSTANCE.logMessage(msg);
            }
        }
        return t;
    }

    /**
     * Unlike parse, this passes the input straight to Gson, so malformed JSON throws instead of
     * yielding null.
     */
    public final <T> T jsonToBean(final String s, final Class<T> clx) {
        return gson != null ? gson.fromJson(s, clx) : null;
    }
}
