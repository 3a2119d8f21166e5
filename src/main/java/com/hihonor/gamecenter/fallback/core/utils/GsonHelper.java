/*
 * Wraps one shared Gson instance for serializing objects and for parsing JSON into a class or into
 * a list of that class. Parsing never throws to the caller: fromJson yields null on any failure,
 * and fromJsonList returns whatever elements it had converted before a failure.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class GsonHelper {

    public static final GsonHelper INSTANCE = new GsonHelper();
    private static final Gson gson = new Gson();

    private GsonHelper() {}

    public final <T> String toJson(T obj) {
        String json = gson.toJson(obj);
        return json;
    }

    public final <T> T fromJson(String json, Class<T> clazz) {
        try {
            Result.Companion companion = Result.Companion;
            return gson.fromJson(json, clazz);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            return null;
        }
    }

    public final <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        Object result;
        ArrayList list = new ArrayList();
        try {
            Result.Companion companion = Result.Companion;
            Type type = new ListTypeToken().getType();

            // Parse into generic JSON nodes first, then convert each node to the target class
            Iterator iterator = (Iterator) ((ArrayList) gson.fromJson(json, type)).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                // Each element gets a fresh Gson rather than the shared one; if element n fails,
                // elements 0 to n-1 stay in the returned list, and a non-array input leaves it
                // empty.
                list.add(new Gson().fromJson(
                        (JsonElement) iterator.next(), clazz));
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = e;
        }
        return list;
    }

    /**
     * Subclassing TypeToken captures the full generic type ArrayList<JsonObject>, which a plain
     * class literal would lose to erasure.
     */
    public static final class ListTypeToken
            extends TypeToken<ArrayList<com.google.gson.JsonObject>> {
        ListTypeToken() {}
    }
}
