/*
 * Extends the standard client with an OkHttp disk cache of HttpConfig.FILE_CACHE_MAXSIZE bytes, in
 * a directory named by HttpConfig.cacheFileName. It installs NetwokInterceptor both as an
 * application and as a network interceptor, and getRootFile chooses the parent directory.
 */
package com.dorvilor.common.http.okhttpfactory;

import android.content.Context;
import android.os.Environment;

import com.dorvilor.application.MyApplication;
import com.dorvilor.common.http.HttpConfig;
import com.dorvilor.common.http.interceptor.NetwokInterceptor;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 创建网络实例，带缓存
 */

public class GetCacheClientFactory extends NormalClientFactory {

    @Override
    public OkHttpClient.Builder add(OkHttpClient.Builder builder) {

        File cacheFile = new File(getRootFile(MyApplication.getContext()), HttpConfig.cacheFileName);
        Cache cache = new Cache(cacheFile, HttpConfig.FILE_CACHE_MAXSIZE);

        // These are two separate instances: the application one sees each call once, while the
        // network one is skipped when the cache answers without contacting the server.
        return builder.addInterceptor(new NetwokInterceptor())
                .addNetworkInterceptor(new NetwokInterceptor())
                .cache(cache);
    }

    public static File getRootFile(Context context) {
        File fileDir;
        // Only MEDIA_MOUNTED counts; a read-only or absent card falls back to the app's private
        // cache directory.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            fileDir = Environment.getExternalStorageDirectory();
        } else {
            fileDir = context.getCacheDir();
        }
        return fileDir;
    }
}
