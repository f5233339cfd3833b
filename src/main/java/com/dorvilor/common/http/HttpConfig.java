package com.dorvilor.common.http;

/**
 * HttpConfig.java : 配置策略  或者是否打印 OkhttpClient 的 日志
 */

public class HttpConfig {

    /**
     * 缓存策略 的 缓存文件上限 10 * 1024 * 1024  表示10M
     */
    public static long FILE_CACHE_MAXSIZE=10*1024*1024;

    /**
     * Like every field here, not final, so any code can change it at runtime.
     */
    public static boolean PRINT_HTTP_LOG=true;

    /**
     * 超时时间 8秒
     */
    public static int HTTP_TIME_OUT=8;

    /**
     * 缓存文件的名字
     */
    public static String cacheFileName="cache.file";


}
