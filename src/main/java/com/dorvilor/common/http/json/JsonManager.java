/*
 * Forwards parsing and serialising to a replaceable JsonHandler, starting with the shared
 * GsonHandler. getInstance returns one lazily created manager, but the public constructor also
 * allows separate instances.
 */
package com.dorvilor.common.http.json;

public class JsonManager implements JsonHandler {
    private JsonHandler mJsonHandler;

    private static JsonManager INSTANCE;
    public static JsonManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JsonManager();
        }
        return INSTANCE;
    }


    public JsonManager() {
        if (mJsonHandler == null) {
            mJsonHandler = GsonHandler.getInstance();
        }
    }

    /**
     * Affects only this instance; passing null makes later parseJson and toJson calls throw
     * NullPointerException.
     */
    public void setJsonHandler(JsonHandler mJsonHandler) {
        this.mJsonHandler = mJsonHandler;
    }

    @Override
    public <T> T parseJson(String jsonData, Class<T> type) {
        return mJsonHandler.parseJson(jsonData,type);
    }

    @Override
    public String toJson(Object t) {
        return mJsonHandler.toJson(t);
    }
}
