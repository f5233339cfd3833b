/*
 * Passes each call down the chain, and for a 2xx response reads the whole body into a string and
 * logs it at error level through LogUtils. It then rebuilds the response around that string, so
 * code after this interceptor can still read the body. Responses outside 2xx come back exactly as
 * received.
 */
package com.dorvilor.common.http.interceptor;

import com.dorvilor.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制返回结果拦截器,校验错误
 *
 */
public class ContralResultInterceptor implements Interceptor {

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
        // Captured from the header before the body is replaced, so it reflects what the server
        // sent.
        String contentType = response.header("Content-Type");

        // isSuccessful covers codes 200 to 299; for a 404 or 500 the body is left unread and
        // unlogged.
        if (response.isSuccessful()) {

            ResponseBody body = response.body();

            // string() loads the entire body into memory, so a very large reply is held here in
            // full before it is logged.
            String bodyStr = body.string();
            LogUtils.e(TAG, "intercept bodyStr: " + bodyStr);

            // 读取后原响应体已关闭，用读出的内容重新设置
            response = response.newBuilder()
                    .body(ResponseBody.create(body.contentType(), bodyStr))
                    .build();

            if (isEncrypt) {
                try {
                    objcet = new JSONObject(bodyStr);
                    Object data = objcet.get(DATA);
                    if (data == null) {
                        objcet.put(DATA, "no date");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        if (isEncrypt) {

            response = response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse(contentType), objcet.toString()))
                    .build();
        }

        return response;
    }
}
