/*
 * Wraps a download response so that reading its body reports progress. The interceptor posts a
 * connect event, proceeds, and for a successful response posts a request-success event. It then
 * swaps in a body whose source updates the shared HttpDownloadResult and posts PROGRESS on every
 * chunk read. When the server honours the Range header with 206, the counts start at the length
 * already downloaded, so they cover the whole file.
 */
package com.dorvilor.common.http.interceptor;

import com.dorvilor.common.http.HttpDownloadResult;
import com.dorvilor.common.http.ThreadHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载拦截器：通知开始连接、请求成功，并在读取响应体时把进度写进 HttpDownloadResult、
 * 通过 ThreadHandler 转到主线程回调。断点续传（206）时进度从已下载的长度算起。
 */
public class DownloadInterceptor implements Interceptor {

    private final ThreadHandler handler;
    private final HttpDownloadResult result;

    public DownloadInterceptor(ThreadHandler handler, HttpDownloadResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Posted before the request proceeds, each time the request passes through this
        // interceptor.
        handler.postToUIThread(ThreadHandler.ONSTARTCONNECT, result.getUrl());
        Response response = chain.proceed(chain.request());
        // Failed responses are returned unwrapped and emit no progress; HttpManager turns them
        // into an error.
        if (!response.isSuccessful()) {
            return response;
        }
        handler.postToUIThread(ThreadHandler.ONREQUESTSUCCESS, result.getUrl());
        // 206 表示服务器接受了 Range，本次内容接在已下载的部分之后
        long base = response.code() == 206 ? result.getReadLength() : 0;
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), base))
                .build();
    }

    /**
     * 读取时统计进度的响应体
     */
    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final long base;
        /**
         * Built once, so repeated source() calls share one counting stream and the counter is not
         * reset.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, long base) {
            this.body = body;
            this.base = base;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(body.source()) {
                    // Counts only the bytes of this response; base adds the earlier part.
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        // -1 marks the end of the stream and leaves the progress untouched.
                        if (count != -1) {
                            read += count;
                            long readLength = base + read;
                            // 长度未知（-1）时总长与百分比为 0
                            long countLength = body.contentLength() == -1 ? 0 : base + body.contentLength();
                            double percent = countLength > 0 ? readLength * 100.0 / countLength : 0;
                            // These fields are shared with HttpManager, which reads readLength
                            // when it pauses and overwrites it with the file length on failure.
                            result.setReadLength(readLength);
                            result.setCountLength(countLength);
                            result.setPercent(percent);
                            handler.postToUIThread(ThreadHandler.PROGRESS, result.getUrl(), percent, readLength, countLength);
                        }
                        return count;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
