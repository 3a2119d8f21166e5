package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import android.text.TextUtils;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;
import com.s49gmc.s49gmc.s_c_306gmc;
import com.s49gmc.s49gmc.s_c_9930hnr;

import java.lang.reflect.Type;

public final class JsonUtil {

    public final static JsonUtil INSTANCE = new JsonUtil();

    private JsonUtil() {
    }

    private static final s_c_306gmc gson = new s_c_9930hnr().a("yyyy-MM-dd HH:mm:ss").a();

    public final s_c_306gmc getGson() {
        return gson;
    }

    public final String toJson(Object object) {
        final String json = gson.a(object);
        return json;
    }

    public final <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            t = gson.a(json, clazz);
        } catch (Exception e) {
            final String msg = e.getLocalizedMessage();
            if (msg != null) {
                IpcLogger.INSTANCE.logMessage(msg);
            }
        }
        return t;
    }

    public final <T> T parse(String json, Type clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            t = gson.a(json, clazz);
        } catch (Exception e) {
            final String msg = e.getLocalizedMessage();
            if (msg != null) {
                IpcLogger.INSTANCE.logMessage(msg);
            }
        }
        return t;
    }

    public final <T> T jsonToBean(final String s, final Class<T> clx) {
        return gson != null ? gson.a(s, clx) : null;
    }
}
