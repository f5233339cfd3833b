/*
 * Thin wrappers over android.util.Log: the one-argument d uses the fixed tag "dorvilor", and the
 * others pass the caller's tag through.
 */
package com.dorvilor.common.utils;

import android.util.Log;

/**
 * 日志工具：不带 tag 的调用统一使用默认 tag
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "dorvilor";

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
