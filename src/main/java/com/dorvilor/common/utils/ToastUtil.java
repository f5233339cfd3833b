/*
 * Shows short or long toasts. The overloads without a Context fall back to
 * MyApplication.getContext(), so callers holding no Activity can still use them, and each call
 * builds and shows a new Toast.
 */
package com.dorvilor.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.dorvilor.application.MyApplication;

/**
 * 吐司工具：不传 Context 时使用应用的 Context
 */
public class ToastUtil {

    public static void showShort(String msg) {
        showShort(MyApplication.getContext(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast.makeText looks resId up as a string resource, so an int passed here is never shown as
     * a number.
     */
    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
