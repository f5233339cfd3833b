/*
 * Gives code that holds no Context of its own the application's Resources, through
 * MyApplication.getContext().
 */
package com.dorvilor.common.utils;

import android.content.res.Resources;

import com.dorvilor.application.MyApplication;

/**
 * 界面相关的工具
 */
public class UIUtils {

    /**
     * 应用的资源
     */
    public static Resources getResources() {
        return MyApplication.getContext().getResources();
    }
}
