/*
 * Copies each outgoing request into a new builder and proceeds with the rebuilt request, which
 * carries the same headers as the original.
 */
package com.dorvilor.common.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();

        return chain.proceed(builder.build());
    }
}
