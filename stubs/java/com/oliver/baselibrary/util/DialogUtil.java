/*
 * Stand-in for com.oliver.baselibrary (not served on Maven Central): working replacement written
 * from this app's callers; only the members they use.
 */
package com.oliver.baselibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class DialogUtil {

    public interface IListener {
        /** 点了“确定” */
        void onClick();
    }

    /**
     * 显示一个带“确定”“取消”的对话框，内容为 message；点“确定”回调 listener
     */
    public static void show(Context context, String message, final IListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .show();
    }
}
