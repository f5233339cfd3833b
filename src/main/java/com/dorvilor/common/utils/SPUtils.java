/*
 * Writes strings, ints and longs into a single private SharedPreferences file named "sp_utils"
 * through a lazily created singleton. The file is looked up through the application context on
 * every call.
 */
package com.dorvilor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvilor.application.MyApplication;

/**
 * SharedPreferences 工具，所有值存在同一个文件 "sp_utils" 中
 */
public class SPUtils {

    public static final String SP_NAME = "sp_utils";

    private static SPUtils instance;

    private SPUtils() {
    }

    /**
     * synchronized so concurrent first calls create only one instance; the instance holds no state
     * of its own.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    /**
     * The platform caches SharedPreferences by name, so this lookup on every call returns the same
     * object.
     */
    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background; writing a key again
        // with another type replaces the stored value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
