/*
 * Builds Retrofit instances. The shared builder has a fixed base url, a scalars converter so that
 * bodies map to String, and an RxJava2 call adapter. getRetrofit picks the client factory, using
 * NormalClientFactory unless one was set. It then sets a freshly created OkHttpClient on the
 * builder and builds. Call setHttpClient before getRetrofit for a custom factory to take effect.
 */
package com.dorvilor.common.http;

import com.dorvilor.common.http.okhttpfactory.HttpClientFactory;
import com.dorvilor.common.http.okhttpfactory.NormalClientFactory;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * HttpFramWork.java : 获取Retrofit对象
 */

public class HttpFramWork {

    /**
     * This one builder is reused by every getRetrofit call. Each call overwrites its client and
     * then builds.
     */
    private Retrofit.Builder retrofitClient = new Retrofit.Builder();
    private HttpClientFactory factory;
    private String baseUrl="http://api.znds.com/openapi/";
    public HttpFramWork(){
        retrofitClient
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * 获取Retrofit 对象
     * @return
     */
    public Retrofit getRetrofit() {
        if(factory==null){
            factory=new NormalClientFactory();
        }
         // factory.createClient() runs on every getRetrofit call, not once per instance.
         OkHttpClient okHttpClient = factory.createClient();
         return retrofitClient.client(okHttpClient).build();
    }

    public HttpFramWork setHttpClient(HttpClientFactory factory) {
       // A null factory is ignored, so the previous one, or the lazily created default, stays in
       // use. The method returns this so calls can be chained.
       if(factory!=null){
           this.factory=factory;
       }
        return this;
    }


    private class CookiesManager implements CookieJar {
        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return null;
        }
    }



}
