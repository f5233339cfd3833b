/*
 * Contract for any source of a ready-to-use OkHttpClient.
 */
package com.dorvilor.common.http.okhttpfactory;

import okhttp3.OkHttpClient;

/**
 * 客户端工厂接口
 */

public interface HttpClientFactory {
    public OkHttpClient createClient();

}
