package com.eltetix.basiclib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for logging objects as JSON and reading stored or passed-on JSON.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
