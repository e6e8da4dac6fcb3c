package com.obrinor.jsykt.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON in and out of the SDK's requests, replies and stored settings.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
