/*
 * Rewrites caching for requests that pass through this interceptor. Online, a response without
 * Cache-Control takes the request's cache policy, so it can be stored; a server-supplied header is
 * kept. Offline, the request is forced to the cache and the response is marked usable for up to
 * four weeks past expiry.
 */
package com.dorvilor.common.http.interceptor;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.HttpUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器：有网络时，响应没有 Cache-Control 就按请求的（如 max-age=3600）缓存；
 * 没有网络时只从缓存读取，缓存过期 4 周内仍可使用。
 */
public class NetwokInterceptor implements Interceptor {

    /**
     * 无网络时缓存可用的最长过期时间（秒）：4 周
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Checked once, so the same answer decides both the request rewrite and the response
        // rewrite.
        boolean reachable = HttpUtil.isNetworkReachable(MyApplication.getContext());
        if (!reachable) {
            // FORCE_CACHE never reaches the network; with nothing cached, OkHttp answers with a
            // 504 response.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (reachable) {
            if (response.header("Cache-Control") != null) {
                // 服务器给了缓存头（如 no-store）就照它的
                return response;
            }
            // 服务器一般不给缓存头，用请求上声明的缓存策略
            return response.newBuilder()
                    .header("Cache-Control", request.cacheControl().toString())
                    .removeHeader("Pragma")
                    .build();
        }
        // Offline responses come from the cache, and this header lets stale entries be reused.
        return response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                .removeHeader("Pragma")
                .build();
    }
}
