/*
 * Converts between JSON text and objects of type T.
 */
package com.dorvilor.common.http;

/**
 * 序列化或者反序列化的 接口
 */

public interface JsonDeserializer<T> {

    T fromJson(String msg, Class<T> clazz);

    String toJson(Object msg);
}
