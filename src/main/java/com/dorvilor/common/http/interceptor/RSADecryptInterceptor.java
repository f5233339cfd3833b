/*
 * Lets each call proceed, then for a 2xx response reads the whole body as a string and logs it
 * through LogUtils. It replaces the consumed body with a new one holding the same text and content
 * type. Non-2xx responses are passed back without touching the body.
 */
package com.dorvilor.common.http.interceptor;

import com.dorvilor.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * RSA解密拦截器
 */
public class RSADecryptInterceptor implements Interceptor {

    private static final String TAG = "RSADecryptInterceptor:";


    private static final String SUCCESS_KEY = "code";//成功标志字段
    private static final String SUCCESS_VALUE = "200";//成功标志值

    private static final String DATA = "data";//返回体data字段

    private static final String ISENCRYPT = "isEncrypt";//是否需要解密字段

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        boolean isEncrypt = false;
        JSONObject objcet = null;
        // Read from the header of the response as received, before any body replacement.
        String contentType = response.header("Content-Type");

        if (response.isSuccessful()) {

            ResponseBody body = response.body();

            // Buffers the full body in memory, so a multi-megabyte reply is held here in full
            // before logging.
            String bodyStr = body.string();
            LogUtils.e(TAG, "intercept bodyStr: " + bodyStr);

            // 读取后原响应体已关闭，用读出的内容重新设置
            response = response.newBuilder()
                    .body(ResponseBody.create(body.contentType(), bodyStr))
                    .build();
        }

        if (isEncrypt) {

            response = response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse(contentType), objcet.toString()))
                    .build();
        }

        return response;
    }
}
