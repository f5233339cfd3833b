/*
 * Helpers for networking and downloads. They create time-based file names, append a response body
 * to a file, check connectivity, and save or read a download's read length per url in the
 * SharedPreferences file "test".
 */
package com.dorvilor.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvilor.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 网络请求的 工具类
 */

public class HttpUtil {

    /**
     * 创建一个文件名
     */
    public static String createFileName() {
        // nextInt(1000) + 9000 gives a number from 9000 to 9999. The name is therefore the
        // 14-digit yyyyMMddHHmmss time followed by four digits, such as 9123, for 18 digits in
        // all.
        int random = new Random().nextInt(1000) + 9000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        String time = sdf.format(now);
        return time + String.valueOf(random);
    }

    /**
     * 将下载操作返回的 responseBody 保存
     *
     */
    public static String saveFileAtDisk(ResponseBody body, String path, String fileName, HttpUtil.StreamListener listener) throws IOException {
        File destDir = new File(path);
        if (!(destDir.exists() && destDir.isDirectory())) {
            destDir.mkdir();
        }
        // The directory and name are joined with no separator, so fileName must start with "/".
        // For example, "dir" + "/a.apk" gives "dir/a.apk".
        File destFile = new File(destDir + fileName);
        // appendingSink appends bytes after any existing content, so an existing file grows
        // instead of being replaced.
        BufferedSink sink = Okio.buffer(Okio.appendingSink(destFile));
        Buffer buffer = sink.buffer();
        long total = 0;
        long len;
        int bufferSize = 1024 * 200;
        BufferedSource source = body.source();
        try {
            // Each round reads up to 200 KB into the sink's buffer, and emit() writes those bytes
            // to the file.
            while ((len = source.read(buffer, bufferSize)) != -1) {
                sink.emit();
                total += len;
            }
        } finally {
            source.close();
            sink.close();
        }
        // listener is called without a null check, after the file is fully written.
        listener.onFinish();
        return destFile.getAbsolutePath();
    }

    /**
     * 流 事件监听
     */
    public interface StreamListener {
        void onFinish();
    }

    /**
     * 检查 网络是否 可用
     */
    public static Boolean isNetworkReachable(Context applicationContext) {
        ConnectivityManager cm =
                (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unreachable.
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }

    /**
     * 保存 下载的 进度  到 sp 中
     * @param result
     * @return
     */
    public static long saveProgressAtSp(HttpDownloadResult result) {
        // The read length is stored with the download url as its key. commit() writes
        // synchronously before returning.
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("test", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long saveLength = result.getReadLength();
        editor.putLong(result.getUrl(), saveLength);
        editor.commit();
        return saveLength;
    }

    /**
     * 从sp 中取出 对应的 下载进度
     * @param pathUrl
     * @return
     */
    public static long getProgressAtSp(String pathUrl) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("test", Context.MODE_PRIVATE);
        // Returns 0 when the url has no stored entry.
        long progress = sp.getLong(pathUrl, 0);
        return progress;
    }

}
