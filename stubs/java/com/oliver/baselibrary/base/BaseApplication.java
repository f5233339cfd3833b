/*
 * Stand-in for com.oliver.baselibrary (not served on Maven Central): working replacement written
 * from this app's callers; only the members they use.
 */
package com.oliver.baselibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存全局 Context
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
