/*
 * Binds one SharedPreferences key to a typed default and exposes getValue and setValue in the
 * shape of Kotlin property-delegate operators, so an instance can back a delegated property. The
 * constructor opens the named preference file once from the application context. Reads choose the
 * typed getter by the runtime type of the default, and writes choose the putter by the runtime
 * type of the value. Only Long, String, Integer, Boolean and Float are supported; any other type,
 * or null, throws IllegalArgumentException.
 */
package com.hihonor.gamecenter.gamesdk.sdk.installer;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;

import kotlin.reflect.KProperty;
import kotlin.Unit;

/**
 * SP直接读写工具类
 *
 * @param <T>
 * @property fileName 可选，SP文件名，默认为"gc_sdk_sp_name"
 * @property key 必传，以key-value取值
 * @property defaultValue 必传，默认值
 * @property prefs SP引用
 * @constructor 传入SP文件名【prefName】、键【key】、默认值【defaultValue】，即可获取/设置SP中已存、或待存的数值。
 * 只有SP名【prefName】可缺省，使用默认值"gc_sdk_sp_name"。
 */
public final class PreferenceProperty<T> {
    private final String fileName;
    private final String key;
    private final T defaultValue;

    private final SharedPreferences prefs;

    /**
     * 使用默认SP文件名"gc_sdk_sp_name"的构造；若需传入自定义SP文件名，则使用下面的构造
     *
     * @param key 必传，SP对应key值
     * @param defaultValue 必传，SP对应key的默认值
     */
    public PreferenceProperty(String key, final T defaultValue) {
        this("gc_sdk_sp_name", key, defaultValue);
    }

    /**
     * 如果您要传入自定义文件名时，使用该构造【如果不需要自定义文件名，那只需使用上面的构造】
     *
     * @param fileName 可缺省，SP文件名，默认为"gc_sdk_sp_name"
     * @param key 必传，SP对应key值
     * @param defaultValue 必传，SP对应key的默认值
     */
    public PreferenceProperty(String fileName, String key, T defaultValue) {
        this.fileName = fileName;
        this.key = key;
        this.defaultValue = defaultValue;
        // AppContextProvider must already hold the application context; a null context throws
        // NullPointerException during construction.
        Context appContext = AppContextProvider.INSTANCE.getSAppContext();
        this.prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }


    /**
     * kotlin属性代理：获取SP中的值
     *
     * @param thisRef 用不上，但kotlin属性代理需要有该参数
     * @param property 用不上，但kotlin属性代理需要有该参数
     * @return 返回SP中的存值，若SP中找不到对应key的值，则返回默认值
     */
    public T getValue(Object thisRef, KProperty<?> property) {
        // The type is chosen from defaultValue, so a property built with a null default throws
        // IllegalArgumentException on every read.
        return load(key, defaultValue);
    }

    /**
     * Kotlin属性代理：设置SP值
     *
     * @param thisRef 用不上，但kotlin属性代理需要有该参数
     * @param property 用不上，但kotlin属性代理需要有该参数
     * @param value 欲存入SP的值
     */
    public void setValue(Object thisRef,
                         KProperty<?> property,
                         T value) {
        // The stored type follows the value's runtime type, so writing an Integer to a key read
        // with a Long default makes later reads throw.
        save(key, value);
    }


    /**
     * 保存数值到【SP】
     *
     * @param key key-String
     * @param value 值
     */
    private Unit save(String key, T value) {
        // Returns null rather than Unit when no editor is available; setValue discards the result
        // either way.
        SharedPreferences.Editor editor = prefs != null  ? prefs.edit() : null;
        if (editor == null) {
            return null;
        }

        if (value instanceof Long) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following getValue already sees the new value.
            editor.putLong(key, ((Number)value).longValue()).apply();
        } else if (value instanceof String) {
            editor.putString(key, (String)value).apply();
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Number)value).intValue()).apply();
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value).apply();
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Number)value).floatValue()).apply();
        } else {
            // Null values and types such as Double or Set end up here.
            throw new IllegalArgumentException("This type of data cannot be saved!");
        }
        return Unit.INSTANCE;
    }


    /**
     * 从SP中加载对应key的值；传入 < 指定类型 > 数据和待检索的key名
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 取出的值；SP不可用时返回空字符串
     */
    @SuppressWarnings("unchecked")
    private T load(String key, T defaultValue) {
        if (prefs == null) {
            return (T) "";
        }
        Object result;
        if (defaultValue instanceof Long) {
            // SharedPreferences throws ClassCastException if the key already holds a different
            // type, for example an int stored earlier and read here with a Long default.
            result = prefs.getLong(key, ((Number)defaultValue).longValue());
        } else if (defaultValue instanceof String) {
            result = prefs.getString(key, (String)defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = prefs.getInt(key, ((Number)defaultValue).intValue());
        } else if (defaultValue instanceof Boolean) {
            result = prefs.getBoolean(key, (Boolean)defaultValue);
        } else if (defaultValue instanceof Float) {
            result = prefs.getFloat(key, ((Number)defaultValue).floatValue());
        } else {
            throw new IllegalArgumentException("This type of data cannot be saved!");
        }
        return (T) result;
    }
}
