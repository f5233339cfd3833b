/*
 * Builds a client like NormalClientFactory, with logging and a connect timeout. Through the add
 * hook it appends a DownloadInterceptor made from the handler and result passed to the
 * constructor.
 */
package com.dorvilor.common.http.okhttpfactory;

import com.dorvilor.common.http.HttpDownloadResult;
import com.dorvilor.common.http.ThreadHandler;
import com.dorvilor.common.http.interceptor.DownloadInterceptor;

import okhttp3.OkHttpClient;

/**
 * 创建网络实例，带下载功能，不带缓存
 */

public class DownloadClientFactory extends NormalClientFactory {

    ThreadHandler threadHandler;
    HttpDownloadResult result;

    /**
     * 初始化下载handler
     */
    public DownloadClientFactory(ThreadHandler threadHandler, HttpDownloadResult result) {
        super();
        this.threadHandler = threadHandler;
        this.result = result;
    }


    @Override
    public OkHttpClient.Builder add(OkHttpClient.Builder builder) {
        // Added after the logging interceptor, so it runs inside it in the chain; each
        // createClient call makes a new interceptor sharing the same handler and result.
        return builder.addInterceptor(new DownloadInterceptor(threadHandler, result));
    }
}
