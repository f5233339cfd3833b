/*
 * Builds a client with logging and a connect timeout of HttpConfig.HTTP_TIME_OUT seconds. It then
 * passes the builder through add, the hook subclasses override to attach further interceptors or a
 * cache before build.
 */
package com.dorvilor.common.http.okhttpfactory;

import com.dorvilor.common.http.HttpConfig;
import com.dorvilor.common.http.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 创建标准网络实例，不带缓存
 */

public class NormalClientFactory implements HttpClientFactory {


    @Override
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new LoggingInterceptor())
                .connectTimeout(HttpConfig.HTTP_TIME_OUT, TimeUnit.SECONDS);

        return add(builder).build();
    }

    /**
     * The base version returns the builder unchanged; overrides must return the builder that
     * build() is called on.
     */
    public OkHttpClient.Builder add(OkHttpClient.Builder builder) {
        return builder;
    }
}
