package com.ellafen.demo.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * JSON through Gson.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    /** The object read from json, or null when json is empty or malformed. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson returns null for a null or empty string.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtils.d("JSONUtils", e.getMessage());
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** pretty: indented output for reading. */
    public static String toJson(Object obj, boolean pretty) {
        // Pretty output builds a new Gson on each call, so the shared GSON stays compact.
        return pretty ? new GsonBuilder().setPrettyPrinting().create().toJson(obj) : GSON.toJson(obj);
    }
}
