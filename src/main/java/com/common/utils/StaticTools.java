/*
 * Creates one shared Gson lazily; synchronized, so concurrent first calls still build only one
 * instance.
 */
package com.common.utils;

import com.google.gson.Gson;

/**
 * Shared helpers; one Gson for the bridge's json data.
 */
public class StaticTools {

    private static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
