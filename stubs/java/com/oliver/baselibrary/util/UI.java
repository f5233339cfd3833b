/*
 * Stand-in for com.oliver.baselibrary (not served on Maven Central): working replacement written
 * from this app's callers; only the members they use.
 */
package com.oliver.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.oliver.baselibrary.base.BaseApplication;

/**
 * 界面小工具：吐司、跳转页面
 */
public class UI {

    /** 用应用的 Context 弹出短吐司 */
    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void jump2Activity(Context context, Class<?> cls) {
        jump2Activity(context, cls, null);
    }

    /** 打开 cls 页面，bundle 不为 null 时作为 extras */
    public static void jump2Activity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
