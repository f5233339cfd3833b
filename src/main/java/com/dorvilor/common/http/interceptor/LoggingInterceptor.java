/*
 * Times each call. Only while HttpConfig.PRINT_HTTP_LOG is true, it logs the request URL, method
 * and headers before sending, and the URL, method and elapsed milliseconds once the response
 * returns.
 */
package com.dorvilor.common.http.interceptor;

import android.util.Log;

import com.dorvilor.common.http.HttpConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {



    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        long t1 = System.nanoTime();
        if(HttpConfig.PRINT_HTTP_LOG) {
            Log.w("HTTP发送请求 %s %s", request.url()+"///" + request.method().toString());
            Log.e("向服务器发送的头信息", "requestHeader %" + request.headers().toString());
        }
        Response response = chain.proceed(request);

        if(HttpConfig.PRINT_HTTP_LOG) {

            long t2 = System.nanoTime();
            // Nanoseconds to milliseconds: 12,345,678 ns gives 12.345678, printed as 12.3ms by the
            // %.1f format below.
            double time = (t2 - t1) / 1e6;
            String msg = String.format("HTTP响应请求 %s %s %.1fms", response.request().url(), response.request().method(),time);
            Log.w("HTTP头信息", msg);
        }
        return response;
    }
}
