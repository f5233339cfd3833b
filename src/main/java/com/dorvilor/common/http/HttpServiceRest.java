/*
 * Declares the Retrofit endpoints. Each takes its target through @Url. Plain requests return
 * Call<String> through the scalars converter. Downloads return a streamed ResponseBody.
 */
package com.dorvilor.common.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * HttpServiceRest.java :定义网络请求接口
 */

public interface HttpServiceRest {

    /**
     * max-age=3600 allows a cached response for one hour. Whether the cache is used depends on the
     * OkHttpClient's cache setup.
     */
    @GET
    @Headers("Cache-Control: public, max-age=3600")
    Call<String> doGetCache(@Url String url);

    @GET
    Call<String> doGet(@Url String url);

    /**
     * Sends the map entries as form-urlencoded fields.
     */
    @FormUrlEncoded
    @POST
    Call<String> doPost(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Sends a caller-built RequestBody, such as JSON, as the raw body.
     */
    @POST
    Call<String> doPost(@Url String url, @Body RequestBody body);

    /**
     * 文件下载 （没有任何范围 下载）
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);

    /**
     *文件下载  （范围下载）
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("RANGE") String range,@Url String fileUrl);

    /**
     * 上传图片 或者其他
     * @param url
     * @param params
     * @return
     */
    @Multipart
    @POST
    Call<String> uploadImage(@Url String url, @PartMap Map<String, RequestBody> params);

}
