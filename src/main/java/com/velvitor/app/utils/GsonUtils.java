/*
 * Parses JSON into the given class with a single shared Gson instance; Gson is thread-safe, so one
 * instance can be reused.
 */
package com.velvitor.app.utils;

import com.google.gson.Gson;

/**
 * 共用一个 Gson 解析 JSON
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
