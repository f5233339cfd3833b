/*
 * Contract for turning JSON text into typed objects and back.
 */
package com.dorvilor.common.http.json;

public interface JsonHandler {
    <T> T parseJson(String jsonData, Class<T> type);

    String toJson(Object t);
}
