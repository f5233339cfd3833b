/*
 * Implements JsonHandler by handing both directions to one default-configured Gson. That Gson
 * lives in a single instance created on the first getInstance call and reused afterwards.
 */
package com.dorvilor.common.http.json;

import com.google.gson.Gson;

public class GsonHandler implements JsonHandler {
    private Gson mGson;
    private static GsonHandler INSTANCE;

    public static GsonHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GsonHandler();
        }
        return INSTANCE;
    }
    private GsonHandler() {
        this.mGson = new Gson();
    }

    @Override
    public <T> T parseJson(String jsonData, Class<T> type) {
        return mGson.fromJson(jsonData,type);
    }

    @Override
    public String toJson(Object t) {
        return mGson.toJson(t);
    }
}
